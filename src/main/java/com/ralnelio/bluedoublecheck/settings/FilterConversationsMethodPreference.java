/*
 * Builds a list preference whose entries and values come from FilterConversationsMethod, and whose
 * changes are also written through Prefs under that enum's preference key. Both constructors run
 * initEntries, so the lists are filled however the preference is created.
 */
package com.ralnelio.bluedoublecheck.settings;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.Preference;
import android.util.AttributeSet;

import com.ralnelio.bluedoublecheck.util.Prefs;

import java.util.List;

public class FilterConversationsMethodPreference extends ListPreference {


    public FilterConversationsMethodPreference(Context context) {
        super(context);
        initEntries();
    }

    public FilterConversationsMethodPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEntries();
    }

    private void initEntries() {
        List<String> titles = FilterConversationsMethod.getTitles(getContext());
        setEntries(titles.toArray(new String[titles.size()]));
        List<String> keys = FilterConversationsMethod.getKeys();
        // Keys and titles come from the same option list, so both arrays have the same length and
        // order.
        setEntryValues(keys.toArray(new String[titles.size()]));
        setDefaultValue(FilterConversationsMethod.getSelected(getContext()).key);

        // Starts from the resolved choice, so an unset or unknown stored value shows ONLY_FRIENDS
        // as selected.
        setValue(FilterConversationsMethod.getSelected(getContext()).key);

        // The %s pattern makes the summary show the text of the currently chosen entry.
        setSummary("%s");

        setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Returning true lets the list preference also keep the new value itself.
                Prefs.putString(getContext(), FilterConversationsMethod.getPrefKey(), (String) newValue);
                return true;
            }
        });

    }
}
