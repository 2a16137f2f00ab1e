/*
 * Builds the view for one tutorial page, chosen by the page index stored in the fragment's
 * arguments. Navigation is handed back to the host activity through the listener taken in
 * onAttach, so the activity, not the fragment, decides which page comes next. Page 1 sends the
 * user to the access settings, and page 2 only shows text. Page 4 lets the user pick which
 * conversations to filter, stores the choice in preferences and redraws the three choice buttons
 * from what was stored.
 */
package com.ralnelio.bluedoublecheck.ui.tutorial;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.util.AccessChecker;
import com.ralnelio.bluedoublecheck.util.Prefs;
import com.ralnelio.bluedoublecheck.util.VersionCheck;
import com.ralnelio.bluedoublecheck.settings.FilterConversationsMethod;

public final class TutorialFragment extends Fragment {
    private int pageIndex;
    TutorialPageListener listener;

    /**
     * The index goes into the arguments bundle rather than a field so it survives the system
     * recreating the fragment; onCreate reads it back under the same key.
     */
    public static TutorialFragment newInstance(int position) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt("TutorialFragment:page", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails early, with a clearer message, when the host activity cannot receive advance
        // calls; every next button below depends on this listener.
        try {
            this.listener = (TutorialPageListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TutorialPageListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance; a missing key yields 0, the first
        // page.
        pageIndex = getArguments().getInt("TutorialFragment:page");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup rootView = null;

        // Indexes 0 to 4 match the adapter's page count; any other index leaves rootView null, so
        // no view is returned.
        switch (pageIndex) {
            case 0:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_1, container, false);
                rootView.findViewById(R.id.tutorial_next_button).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.advance();
                            }
                        });
                break;
            case 1:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_2, container, false);

                TextView contactUs = (TextView) rootView.findViewById(
                        R.id.tutorial_page_2_title_contactus);
                // The string is parsed as HTML so its link markup becomes spans that the movement
                // method below can act on.
                contactUs.setText(Html.fromHtml(getString(R.string.tutorial_page_2_contactus)));
                contactUs.setMovementMethod(LinkMovementMethod.getInstance()); // make links clickable

                rootView.findViewById(R.id.tutorial_settings_button).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the access settings and shows an error toast when the
                                // service is not running. Moving on to page 2 happens in
                                // TutorialActivity.onResume.
                                AccessChecker.openAccessSettings(getActivity());
                                boolean serviceRunning = AccessChecker.isServiceRunning(getActivity());
                                // Where isNewerVersion holds, an enabled accessibility setting
                                // counts as running when the service check fails. The toast
                                // appears only if both checks fail.
                                if (!serviceRunning && VersionCheck.isNewerVersion()) {
                                    serviceRunning = AccessChecker.isAccessibilityOn(getActivity());
                                }

                                if (!serviceRunning) {
                                    Toast.makeText(getActivity(), R.string.tutorial_page_2_error_launch_settings, Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                break;
            // Page 2 has no button; TutorialActivity moves from it to page 3 by its own delay.
            case 2:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_3, container, false);

                // contactUs is the variable declared in case 1, in scope here because all cases
                // share one switch block; it is reassigned to this layout's view.
                contactUs = (TextView) rootView.findViewById(R.id.tutorial_page_2_title_contactus);
                contactUs.setText(Html.fromHtml(getString(R.string.tutorial_page_2_contactus)));
                contactUs.setMovementMethod(LinkMovementMethod.getInstance()); // make links clickable
                break;
            // Page 3 is also where advance() lands from page 0 when access is already granted.
            case 3:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_info, container, false);
                rootView.findViewById(R.id.tutorial_next_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.advance();
                    }
                });
                break;
            case 4:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_4, container, false);
                rootView.findViewById(R.id.tutorial_next_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On page 4, advance() saves the walked-through flag in the activity and
                        // opens the conversation list.
                        listener.advance();
                    }
                });

                // These views exist only in the page 4 layout, so they are looked up here and
                // captured by the listeners below.
                final Button groupButton = (Button) rootView.findViewById(R.id.group_button);
                final Button userButton = (Button) rootView.findViewById(R.id.user_button);
                final Button onlyGroupButton = (Button) rootView.findViewById(R.id.only_group_button);

                // Each button and its text label below save the same preference value, and
                // updateSelection then redraws all three buttons from storage.
                groupButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, this stores the ALL_FRIENDS_AND_GROUPS key, so the
                        // following updateSelection takes its first branch and highlights the
                        // group button.
                        Prefs.save(getActivity(), FilterConversationsMethod.getPrefKey(), FilterConversationsMethod.ALL_FRIENDS_AND_GROUPS.key);
                        updateSelection(groupButton, userButton, onlyGroupButton);
                    }
                });
                userButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Prefs.save(getActivity(), FilterConversationsMethod.getPrefKey(), FilterConversationsMethod.ONLY_FRIENDS.key);
                        updateSelection(groupButton, userButton, onlyGroupButton);
                    }
                });
                onlyGroupButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Prefs.save(getActivity(), FilterConversationsMethod.getPrefKey(), FilterConversationsMethod.ONLY_GROUPS.key);
                        updateSelection(groupButton, userButton, onlyGroupButton);
                    }
                });

                // The labels repeat the button handlers, so a tap on a text selects the same
                // choice as its button.
                final TextView groupText = (TextView) rootView.findViewById(R.id.group_text);
                final TextView userText = (TextView) rootView.findViewById(R.id.user_text);
                final TextView onlyGroupText = (TextView) rootView.findViewById(R.id.only_group_text);
                groupText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Prefs.save(getActivity(), FilterConversationsMethod.getPrefKey(), FilterConversationsMethod.ALL_FRIENDS_AND_GROUPS.key);
                        updateSelection(groupButton, userButton, onlyGroupButton);
                    }
                });
                userText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Prefs.save(getActivity(), FilterConversationsMethod.getPrefKey(), FilterConversationsMethod.ONLY_FRIENDS.key);
                        updateSelection(groupButton, userButton, onlyGroupButton);
                    }
                });
                onlyGroupText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Prefs.save(getActivity(), FilterConversationsMethod.getPrefKey(), FilterConversationsMethod.ONLY_GROUPS.key);
                        updateSelection(groupButton, userButton, onlyGroupButton);
                    }
                });

                // Initial call so the page opens showing the stored choice before any tap.
                updateSelection(groupButton, userButton, onlyGroupButton);
                break;
        }

        return rootView;
    }

    /**
     * Highlights exactly one of the three buttons and sets the other two to the off background.
     * The choice is read back from preferences rather than from which button was tapped, so the
     * display matches what was stored. ALL_FRIENDS_AND_GROUPS highlights the group button and
     * ONLY_FRIENDS the user button. Any other value, ONLY_GROUPS included, falls to the last
     * branch and highlights the only-groups button.
     */
    final void updateSelection(Button groupButton, Button userButton, Button onlyGroupButton) {
        if (FilterConversationsMethod.getSelected(getActivity()).equals(FilterConversationsMethod.ALL_FRIENDS_AND_GROUPS)) {
            groupButton.setBackgroundResource(R.drawable.on_disabled3);
            userButton.setBackgroundResource(R.drawable.radio_button_off_tutorial);
            onlyGroupButton.setBackgroundResource(R.drawable.radio_button_off_tutorial);
        } else if (FilterConversationsMethod.getSelected(getActivity()).equals(FilterConversationsMethod.ONLY_FRIENDS)) {
            groupButton.setBackgroundResource(R.drawable.radio_button_off_tutorial);
            userButton.setBackgroundResource(R.drawable.on_disabled3);
            onlyGroupButton.setBackgroundResource(R.drawable.radio_button_off_tutorial);
        } else {
            groupButton.setBackgroundResource(R.drawable.radio_button_off_tutorial);
            userButton.setBackgroundResource(R.drawable.radio_button_off_tutorial);
            onlyGroupButton.setBackgroundResource(R.drawable.on_disabled3);
        }
    }
}
