/*
 * Maps each conversation-filter choice to a display string resource and a stored key, and turns
 * the saved key back into a constant. Every list here is built from getOptions, so titles, keys
 * and the options used by getSelected share one order. That order differs from the declaration
 * order: ALL_FRIENDS_AND_GROUPS, ONLY_FRIENDS, ONLY_GROUPS.
 */
package com.ralnelio.bluedoublecheck.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnelio.bluedoublecheck.R;

import java.util.ArrayList;
import java.util.List;

public enum FilterConversationsMethod {
    ALL_FRIENDS_AND_GROUPS(R.string.settings_detect_conversations_option_all, "friendsAndGroups"),
    ONLY_GROUPS(R.string.settings_detect_conversations_option_groups_only, "onlyGroups"),
    ONLY_FRIENDS(R.string.settings_detect_conversations_option_friends_only, "onlyFriends");

    private int titleResId;
    /**
     * The string saved in preferences for this choice; getSelected compares it with equals, so a
     * stored value must match it exactly.
     */
    public String key;

    FilterConversationsMethod(int titleResId, String key) {
        this.titleResId = titleResId;
        this.key = key;
    }

    public static List<String> getKeys() {
        List<String> keys = new ArrayList<>();
        for (FilterConversationsMethod conversationsMethod : getOptions()) {
            keys.add(conversationsMethod.key);
        }

        return keys;
    }


    /**
     * Titles come out in the same order as getKeys, so index i of both lists describes the same
     * constant.
     */
    public static List<String> getTitles(Context context) {
        List<String> titles = new ArrayList<>();
        for (FilterConversationsMethod conversationsMethod : getOptions()) {
            titles.add(context.getResources().getString(conversationsMethod.titleResId));
        }

        return titles;
    }

    public static FilterConversationsMethod getSelected(Context context) {

        SharedPreferences sp = context.getSharedPreferences("WhatsAppBlue", Context.MODE_PRIVATE);
        // Read under getPrefKey from the same named preferences file that SettingsActivity uses;
        // the empty default matches no key.
        String selectedKey = sp.getString(FilterConversationsMethod.getPrefKey(), "");
        List<FilterConversationsMethod> options = FilterConversationsMethod.getOptions();

        // Trace: a stored "onlyGroups" stops the loop at index 2, giving ONLY_GROUPS; a missing or
        // unknown value runs the index up to 3, the list size, and the fallback then picks
        // ONLY_FRIENDS.
        int selectedIndex = 0;
        for (FilterConversationsMethod method : FilterConversationsMethod.getOptions()) {
            if (method.key.equals(selectedKey)) {
                break;
            }
            selectedIndex++;
        }
        // No stored match: fall back to the second option
        if (selectedIndex == options.size()) {
            selectedIndex = 1;
        }
        return options.get(selectedIndex);
    }

    public static String getPrefKey() {
        return "detectConversationsFromPrefsKey";
    }

    private static List<FilterConversationsMethod> getOptions() {
        List<FilterConversationsMethod> options = new ArrayList<>();
        options.add(ALL_FRIENDS_AND_GROUPS);
        options.add(ONLY_FRIENDS);
        options.add(ONLY_GROUPS);

        return options;
    }
}
