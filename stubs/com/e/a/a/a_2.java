package com.e.a.a;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.SystemDefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * Stand-in for an HTTP client; hands on to httpclient 4.5.14. The client b honours the standard
 * http.proxyHost/http.proxyPort system properties. The fetch runs on the caller's thread.
 * Its schemes are registered here: Android (and Robolectric's android-all) carries an old
 * org.apache.http.conn.ssl.SSLSocketFactory without the getSystemSocketFactory() that
 * SystemDefaultHttpClient's own registry calls.
 */
public class a_2 {
    /** Timeout in milliseconds; the caller sets it on b's params. */
    public int a = 10000;

    /** The underlying client. */
    public final SystemDefaultHttpClient b = new SystemDefaultHttpClient() {
        @Override
        protected ClientConnectionManager createClientConnectionManager() {
            SchemeRegistry schemes = new SchemeRegistry();
            schemes.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
            schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            return new PoolingClientConnectionManager(schemes);
        }
    };

    /** GETs the url and hands the body, parsed as a JSON array, to the handler; failures are logged. */
    public void a(String url, f handler) {
        JSONArray array;
        try {
            HttpResponse response = b.execute(new HttpGet(url));
            String body = EntityUtils.toString(response.getEntity(), "UTF-8");
            int status = response.getStatusLine().getStatusCode();
            if (status / 100 != 2) {
                Log.w("HttpClient", "GET " + url + " answered " + status);
                return;
            }
            array = new JSONArray(body);
        } catch (Exception e) {
            Log.w("HttpClient", "GET " + url + " failed", e);
            return;
        }
        handler.a(array);
    }
}
