/*
 * Fetches a JSON array of announcements when a Boolean event arrives, picks at most one that is
 * enabled, inside an exclusive version range and shown fewer times than its limit, and shows it as
 * a dialog on the main thread. The two event handlers are linked through this instance's own bus:
 * the background handler posts an Announcement, and the main-thread handler receives it when this
 * object is registered on that bus. Per-announcement show counts live in Prefs under "dialogShown"
 * plus the id, and both handlers read and write them. The context must be an Activity for the
 * dialog to appear.
 */
package com.ralnelio.bluedoublecheck.ui.announcement;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.afollestad.materialdialogs.d;
import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.q;
import com.ralnelio.bluedoublecheck.util.Prefs;
import com.e.a.a.a_2;
import com.e.a.a.f;
import com.e.a.a.j;

import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

public class ServerAnnouncements {

	public static final String tag = ServerAnnouncements.class.getSimpleName();

	/**
	 * Separate from EventBus.getDefault(), so Announcement events posted here reach only
	 * subscribers registered on this instance.
	 */
	public EventBus bus = new EventBus();

	public Context context;

	public ServerAnnouncements(Context context) {
		this.context = context;
	}

	/**
	 * Falls back to 1 when the package lookup fails, which passes only version ranges whose lower
	 * bound is 0 or less.
	 */
	static int getVersionCode(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 1;
		}
	}

	/**
	 * The Boolean payload is ignored: any Boolean posted to a bus this object is registered with
	 * starts a check, and the EventBus method name runs it off the main thread.
	 */
	@SuppressWarnings("unused")
	public void onEventBackgroundThread(Boolean bogus) {
		try {
			// The check time is stored before the request, so it is recorded even when the request
			// or the parsing later fails.
			SharedPreferences.Editor editor = context.getSharedPreferences("WhatsAppBlue", Context.MODE_PRIVATE).edit();
			editor.putLong("timeAnnouncementLastCheck", System.currentTimeMillis());
			editor.commit();
			a_2 client = new j();
			// The same 3000 ms value is applied below to the connection-manager wait, the socket
			// read timeout and the connection setup timeout.
			client.a = 3000;
			HttpParams params = client.b.getParams();
			ConnManagerParams.setTimeout(params, client.a);
			HttpConnectionParams.setSoTimeout(params, client.a);
			HttpConnectionParams.setConnectionTimeout(params, client.a);
			client.a("https://announcements.example/projects/shh/push_notifications.json", new f() {
				@Override
				public final void a(final JSONArray arr) {
					try {
						// The first entry that qualifies is posted and the loop stops, so array
						// order sets priority; a missing key or wrong type in any entry throws to
						// the outer catch and ends the scan for all later entries.
						for (int i = 0; i < arr.length(); i += 1) {
							final JSONObject obj = arr.getJSONObject(i);
							boolean enabled = obj.getBoolean("enabled");
							String id = obj.getString("id");
							String title = obj.getString("title");
							String text = obj.getString("text");
							String uri = obj.getString("uri");
							int lessThanVersionCode = obj.getInt("lessThanVersionCode");
							int moreThanVersionCode = obj.getInt("moreThanVersionCode");
							int numTimesShowUntilOK = obj.getInt("numTimesShowUntilOK");

							String language = Locale.getDefault().getLanguage();
							// For a non-English locale such as "es", the keys "title-es" and
							// "text-es" replace the English strings; a missing key throws and is
							// swallowed, so if only "title-es" exists the title is translated and
							// the text stays English.
							if (!"en".equals(language)) {
								try {
									if (obj.getString("title-" + language) != null) title = obj.getString("title-" + language);
									if (obj.getString("text-" + language) != null) text = obj.getString("text-" + language);
								} catch (Exception e) {
									// That's all right, we just don't have the translations.
								}
							}

							boolean shouldShow;
							Log.v(tag, "Checking notification {" +
									"id=" + id + ", " +
									"enabled=" + enabled + ", " +
									"version=[" + lessThanVersionCode + "," + moreThanVersionCode + "], " +
									"numTimes: " + numTimesShowUntilOK + "}");
							if (enabled) {
								int versionCode = getVersionCode(context);
								// Both bounds are exclusive: with moreThanVersionCode 10 and
								// lessThanVersionCode 20, version codes 11 through 19 pass, while
								// 10 and 20 are skipped.
								if (versionCode > moreThanVersionCode && versionCode < lessThanVersionCode) {
									int numTimesShown = Prefs.get(context, "dialogShown" + id);
									// With a limit of 3, the entry qualifies at stored counts 0, 1
									// and 2 and is skipped from 3 on.
									if (numTimesShown < numTimesShowUntilOK) {
										Log.v(tag, "We should show the notification {id=" + id + "}");
										shouldShow = true;
									} else {
										Log.v(tag, "Skip push notification as it was already shown " + numTimesShowUntilOK + " times: {id=" + id + "}");
										shouldShow = false;
									}
								} else {
									Log.v(tag, "Skip push notification as the version code is not in the limits: {" +
											"id=" + id + ", " +
											"version=[" + lessThanVersionCode + "," + moreThanVersionCode + "]}");
									shouldShow = false;
								}
							} else {
								Log.v(tag, "Skip showing notification as it is not enabled {" +
										"id=" + id + "}");
								shouldShow = false;
							}
							if (shouldShow) {
								bus.post(new Announcement(ServerAnnouncements.this, id, title, text, uri));
								break;
							}
						}
					} catch (Exception e) {
						Log.e(tag, "Error parsing the push notification file", e);
					}
				}
			});
		} catch (Exception e) {
			Log.w(tag, "Problem during the check of server announcements", e);
		}
	}

	/**
	 * The count is raised before the dialog is built, so a failed show still uses up one of the
	 * allowed showings; if the context is not an Activity the cast throws and the catch only logs
	 * it.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(final Announcement announcement) {
		try {
			final String id = announcement.id;
			final String title = announcement.title;
			final String text = announcement.text;
			final String uri = announcement.uri;
			Prefs.set(context, "dialogShown" + id, Prefs.get(context, "dialogShown" + id) + 1);
			new d((Activity) context).d(q.a).a(title).b(text).b(android.R.string.ok).c(android.R.string.cancel).a(
					new e() {
						/**
						 * Keep repeating the push notification
						 */
						@Override
						public final void a(com.afollestad.materialdialogs.c_2 dialog) {
							// Only closes the dialog; because the count was already increased, the
							// entry comes back on later checks until its limit is reached.
							dialog.cancel();
						}

						/**
						 * Dismiss the push notification
						 */
						@Override
						public final void b(com.afollestad.materialdialogs.c_2 dialog) {
							// If it has been shown, do not show it again ever.
							Prefs.set(context, "dialogShown" + id, 99999);

							// The stored 99999 exceeds any smaller numTimesShowUntilOK, so this id
							// is skipped from then on; a null or empty uri opens nothing,
							// otherwise it is sent out as an ACTION_VIEW intent.
							if (uri != null && !uri.equals("")) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(uri));
								context.startActivity(intent);
							}
							dialog.cancel();
						}
					}).b().show();
		} catch (Exception e) {
			Log.w(tag, "Could not show the dialog", e);
		}
	}
}
