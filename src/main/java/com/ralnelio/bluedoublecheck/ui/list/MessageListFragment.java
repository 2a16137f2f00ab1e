/*
 * Shows the stored conversations in a RecyclerView, with a status panel for the loading and empty
 * states. onCreateView builds the list and starts a LoadConversationsTask. That task's result sets
 * conversations and loaded, then calls updateStatusView. A Boolean posted on the default EventBus
 * starts a reload. The hosting activity must implement ConversationSelectionListener, which row
 * taps reach through the listener field. The fragment stays registered on the bus from onAttach to
 * onDetach.
 */
package com.ralnelio.bluedoublecheck.ui.list;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ar;
import android.support.v7.widget.w;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnelio.bluedoublecheck.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class MessageListFragment extends Fragment {
    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    ConversationSelectionListener listener;

    /**
     * Starts empty so the adapter can count rows before the first load finishes. The task replaces
     * the whole list rather than adding to it.
     */
    List conversations = new ArrayList();

    /**
     * The load task sets this to true. A reload does not set it back, so the old list stays on
     * screen until the new one arrives.
     */
    boolean loaded = false;
    TypedArray initialsBackground;
    ar adapter;

    private View statusFrame;
    private TextView statusLabel;
    private ProgressBar statusProgress;
    private RecyclerView recyclerView;

    public MessageListFragment() {
    }

    final void updateStatusView() {
        // The task's result may arrive after the fragment has been removed, and in that case the
        // views are left alone.
        if (!isAdded()) {
            return;
        }

        // There are three states. Before the first load, the spinner and loading text show. When
        // loaded with no rows, only the empty text shows. Otherwise the list takes the place of
        // the status panel.
        if (!loaded) {
            recyclerView.setVisibility(View.INVISIBLE);
            statusFrame.setVisibility(View.VISIBLE);
            statusProgress.setVisibility(View.VISIBLE);
            statusLabel.setText(getString(R.string.list_status_loading));
        } else if (conversations.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            statusFrame.setVisibility(View.VISIBLE);
            statusProgress.setVisibility(View.INVISIBLE);
            statusLabel.setText(getString(R.string.list_status_empty));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            statusFrame.setVisibility(View.INVISIBLE);
        }
    }

    private void loadConversations() {
        new LoadConversationsTask(this).execute();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here so it exists before any row is bound. ConversationAdapter picks avatar colours
        // from it.
        this.initialsBackground = getResources().obtainTypedArray(R.array.list_initials_background);

        try {
            this.listener = (ConversationSelectionListener) activity;
        } catch (ClassCastException exception) {
            // Rethrown with the activity named, so a host that lacks the interface fails at attach
            // time.
            throw new ClassCastException(activity.toString() + " must implement ConversationSelectionListener");
        }

        // Paired with the unregister call in onDetach. Events reach the onEvent method below.
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
        this.statusFrame = rootView.findViewById(R.id.statusFrame);
        this.statusLabel = (TextView)rootView.findViewById(R.id.statusLabel);
        this.statusProgress = (ProgressBar)rootView.findViewById(R.id.statusProgress);

        // Set up the list view items
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new w());

        this.recyclerView.setLayoutManager(new LinearLayoutManager());

        // Add the divider decoration
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this.getActivity());
        // The divider is added through the list's fields. setWillNotDraw(false) is needed only when
        // the first decoration goes in, so the view draws at all. A layout is requested afterwards
        // so the space takes effect.
        if (recyclerView.f != null) {
            recyclerView.f.a("Cannot add item decoration during a scroll  or layout");
        }
        if (recyclerView.g.isEmpty()) {
            recyclerView.setWillNotDraw(false);
        }
        recyclerView.g.add(itemDecoration);
        recyclerView.h();
        recyclerView.requestLayout();

        // Set up the adapter
        this.adapter = new ConversationAdapter(this);

        // Assign adapter to the RecyclerView
        this.recyclerView.setAdapter(this.adapter);

        // Shows the loading state first. The task calls updateStatusView again once its result is
        // in.
        updateStatusView();
        loadConversations();

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public final void onEvent(Boolean event) {
        // The posted value is ignored. Any Boolean event starts a new background load.
        this.loadConversations();
    }
}
