/*
 * Lets the user share an invitation, a message followed by the store link, either straight to
 * WhatsApp or through the system's app chooser. The close button finishes the screen. Each share
 * is logged to Flurry with the channel and the use count from the starting intent, then a long
 * toast confirms it. The Flurry session runs from onStart to onStop.
 */
package com.daltetro.core.invitefriends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

/**
 * Invites friends to the app: shares the store link by WhatsApp or with any other app.
 */
public class InviteFriendsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(InviteFriendsLayoutIds.activity_invite_friends);

        findViewById(InviteFriendsViewIds.invite_friends_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("WhatsApp");
            }
        });
        findViewById(InviteFriendsViewIds.invite_friends_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("Other");
            }
        });
        findViewById(InviteFriendsViewIds.invite_friends_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onEndSession in onStop, so the session covers exactly the time the screen is
        // visible.
        FlurryAgent.onStartSession(this, getString(InviteFriendsStrings.flurry_key));
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * The use count the list attached on the sixth use, "0" when opened another way.
     */
    private String numUses() {
        // Turned into text because every value in the event map is a string.
        return String.valueOf(getIntent().getIntExtra("num_uses", 0));
    }

    private void share(String channel) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(InviteFriendsStrings.invite_friends_share_other_message)
                + " " + getString(InviteFriendsStrings.invite_friends_market_url));
        // Only the literal "WhatsApp" targets the WhatsApp package, and any other channel, such as
        // "Other", goes through the chooser. When setPackage names an app that isn't installed,
        // startActivity throws ActivityNotFoundException before the event is logged.
        if ("WhatsApp".equals(channel)) {
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        } else {
            startActivity(Intent.createChooser(intent, getString(InviteFriendsStrings.invite_friends_share_chooser)));
        }
        FlurryAgent.logEvent("Invite friends", InviteFriendsMaps.toMap("Action", channel, "num_uses", numUses()));
        Toast.makeText(this, InviteFriendsStrings.invite_friends_toast_after_share, Toast.LENGTH_LONG).show();
    }
}
