/*
 * Shows the settings screen from R.xml.settings, backed by the named preferences file that
 * FilterConversationsMethod also reads. It wires two items: turning notifications off cancels
 * scheduled notifications, and the access item opens the system access settings through
 * AccessChecker.
 */
package com.ralnelio.bluedoublecheck.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.notification.NotificationScheduler;
import com.ralnelio.bluedoublecheck.util.AccessChecker;

/**
 * Una Activity para mostrar las preferencias de los ajustes
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before addPreferencesFromResource so the loaded preferences read and write
        // this file rather than the default one.
        getPreferenceManager().setSharedPreferencesName("WhatsAppBlue");
        final SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();

        addPreferencesFromResource(R.xml.settings);

        // Both keys must exist in the resource; findPreference returns null otherwise, and setting
        // the listener then throws.
        Preference notifications = findPreference("showNotification");
        notifications.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The default true means a missing stored value never cancels notifications.
                if (!sharedPreferences.getBoolean("showNotification", true)){
                    new NotificationScheduler(SettingsActivity.this).cancel();
                }
                return true;
            }
        });

        Preference accessButton = findPreference("accessButton");
        accessButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AccessChecker.openAccessSettings(SettingsActivity.this);
                return true;
            }
        });
    }
}
