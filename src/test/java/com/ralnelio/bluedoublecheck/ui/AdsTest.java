/*
 * Checks that ConversationListActivity and SingleConversationActivity put AdView placeholders in
 * their ad containers unless the remove-ads feature is marked bought. startListAndConversation
 * stores one message, opens the list, selects the stored conversation and builds the conversation
 * screen from the Intent the list started. banners counts AdView children of a container, and
 * loadedAds reads the messages logged under the "Ads" tag through ShadowLog. tearDown closes every
 * activity a test started.
 */
package com.ralnelio.bluedoublecheck.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.activeandroid.query.Select;
import com.google.android.gms.ads.AdView;
import com.ralnelio.bluedoublecheck.InAppFeatures;
import com.ralnelio.bluedoublecheck.R;
import com.ralnelio.bluedoublecheck.billing.BillingManager;
import com.ralnelio.bluedoublecheck.model.Conversation;
import com.ralnelio.bluedoublecheck.model.MessageRecord;
import com.ralnelio.bluedoublecheck.model.SimpleChat;
import com.ralnelio.bluedoublecheck.model.SimpleContact;
import com.ralnelio.bluedoublecheck.storage.MessageStorage;
import com.ralnelio.bluedoublecheck.ui.list.ConversationListActivity;
import com.ralnelio.bluedoublecheck.ui.single.SingleConversationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The banners of the conversation list and of a conversation: placeholders while unpaid, none at
 * all once remove-ads is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every started controller is kept here, so tearDown can close the activities in start order.
     */
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the list as the tutorial does, then the stored conversation as a tap on its row does. */
    private Activity[] startListAndConversation() {
        MessageStorage.insertMessages(Arrays.asList(new MessageRecord(new SimpleContact("Ana"), "Hola",
                new SimpleChat("Ana", 0L, false), 1000L)));
        // executeSingle is enough because exactly one conversation was stored above.
        Conversation conversation = new Select().from(Conversation.class).executeSingle();

        ActivityController<ConversationListActivity> list = Robolectric.buildActivity(
                ConversationListActivity.class, new Intent(context, ConversationListActivity.class)).setup();
        started.add(list);
        // Selecting only records a startActivity call in the shadow; the conversation screen is
        // then built from that Intent.
        list.get().onConversationSelected(conversation.getId());
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<SingleConversationActivity> single = Robolectric.buildActivity(
                SingleConversationActivity.class, open).setup();
        started.add(single);
        // Idling lets work posted during startup, such as loading the banners, finish before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        return new Activity[]{list.get(), single.get()};
    }

    /** The AdView placeholders in the container; an AdFragment's root takes the fragment tag's id. */
    private static int banners(Activity activity, int containerId) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        int count = 0;
        // Only direct children of the container are counted, not views nested deeper.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                count++;
            }
        }
        return count;
    }

    private static List<String> loadedAds() {
        List<String> loaded = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            loaded.add(item.msg);
        }
        return loaded;
    }

    @Test
    public void unpaidScreensShowAndLoadTheirBanners() {
        Activity[] screens = startListAndConversation();

        assertEquals(1, banners(screens[0], R.id.ad_fragment));
        assertEquals(1, banners(screens[1], R.id.ad_fragment));
        assertEquals(1, banners(screens[1], R.id.ad_container_tappx));
        List<String> loaded = loadedAds();
        // One load per banner: the list's, the conversation's and its second container's; two of
        // the ad unit messages are checked by text.
        assertEquals(3, loaded.size());
        assertTrue(loaded.contains("Placeholder banner for YOUR_DEFAULT_AD_UNIT_ID"));
        assertTrue(loaded.contains("Placeholder banner for YOUR_SINGLE_CONVERSATION_AD_UNIT_ID"));
    }

    @Test
    public void noBannerOnceRemoveAdsIsBought() {
        // Marked before either screen starts, so both read the purchase when they are created.
        BillingManager.markPurchased(context, InAppFeatures.removeAdsFeature);
        Activity[] screens = startListAndConversation();

        assertEquals(0, banners(screens[0], R.id.ad_fragment));
        assertEquals(0, banners(screens[1], R.id.ad_fragment));
        assertEquals(0, banners(screens[1], R.id.ad_container_tappx));
        // No message under the "Ads" tag means no banner load started at all.
        assertEquals(0, loadedAds().size());
    }
}
