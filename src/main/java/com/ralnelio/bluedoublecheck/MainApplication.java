/*
 * Runs process-wide setup when the application starts: first the base Application setup, then
 * ActiveAndroid, Joda-Time Android and d.a.
 */
package com.ralnelio.bluedoublecheck;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;
import com.d.a.d;

import net.danlew.android.joda.JodaTimeAndroid;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
		JodaTimeAndroid.init(this);
		d.a(this);
	}
}
