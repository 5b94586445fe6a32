package com.yd.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calletia.lotank.UnityGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlurryBindingTest {
    /**
     * Each test needs the activity running first; the first expected analytics line shows the
     * session being started on YDUnityActivity.
     */
    @Before
    public void startGame() {
        new UnityGame();
    }

    /**
     * Collects every message logged under the tag, oldest first, without its priority, so a whole
     * run can be compared with one list.
     */
    private static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void analyticsReportTheSessionVersionEventsAndUser() {
        FlurryBinding.flurryStartSession("flurry-key");
        FlurryBinding.flurryLogEvent("opened", false);
        FlurryBinding.flurryLogEvent("battle", true);
        FlurryBinding.flurryLogEventWithParameters("won", "{\"level\":3}", false);
        FlurryBinding.flurryLogEventWithParameters("shop", "not json", true);
        FlurryBinding.flurryLogEventWithParameters("quit", " ", false);
        FlurryBinding.flurryEndTimedEvent("battle", "{\"result\":\"win\"}");
        FlurryBinding.flurrySetAge(30);
        FlurryBinding.flurrySetGender("m");
        FlurryBinding.flurrySetGender("f");
        FlurryBinding.flurrySetGender("M");
        FlurryBinding.flurrySetUserId("player-1");

        // The expected lines encode the binding's rules: the timed flag picks "timed event" over
        // "event", an event without parameters logs null, JSON parameters become a map
        // ({"level":3} gives {level=3}), while "not json" and a blank string both give an empty
        // map, and gender "m" gives 1, "f" gives 0 and anything else, even upper-case "M", gives
        // -1.
        assertEquals(Arrays.asList(
                "session flurry-key on YDUnityActivity",
                "version 1.0",
                "event opened null",
                "timed event battle null",
                "event won {level=3}",
                "timed event shop {}",
                "event quit {}",
                "end timed event battle {result=win}",
                "age 30",
                "gender 1",
                "gender 0",
                "gender -1",
                "user player-1"), logged("FlurryAgent"));
    }

    @Test
    public void adsAreFetchedShownAndRemovedForTheGame() {
        FlurryBinding.flurryAdsInitialize(true);
        FlurryBinding.flurryAdsSetUserCookies("{\"vip\":\"1\"}");
        FlurryBinding.flurryAdsClearUserCookies();
        FlurryBinding.flurryAdsSetKeywords("{\"genre\":\"tank\"}");
        FlurryBinding.flurryAdsClearKeywords();
        // The "{}" after each clear shows that clearing empties what the previous set call added.
        assertEquals(Arrays.asList("initialized", "test ads true", "cookies {vip=1}", "cookies {}",
                "keywords {genre=tank}", "keywords {}"), logged("FlurryAds"));

        assertFalse(FlurryBinding.flurryIsAdAvailableForSpace("banner"));
        FlurryBinding.flurryFetchAdForSpace("banner", 2);
        assertEquals(Collections.singletonList("banner"), UnityGame.received("FlurryManager", "spaceDidReceiveAd"));
        assertTrue(FlurryBinding.flurryIsAdAvailableForSpace("banner"));

        FlurryBinding.flurryDisplayAdForSpace("banner");
        // Displaying posts the view work to the main looper, so the looper has to run before the
        // placeholder is in the container.
        UnityGame.settle(0);
        View ad = FlurryBinding.adContainer.findViewWithTag("banner");
        // Being attached shows that the container is part of the activity's window and not a
        // detached view.
        assertTrue("the ad is on the game's screen", ad.isAttachedToWindow());
        ad.performClick();
        assertEquals(Collections.singletonList("banner"), UnityGame.received("FlurryManager", "spaceDidReceiveClick"));
        FlurryBinding.flurryRemoveAdFromSpace("banner");
        // Removal is posted to the main looper as well, so the child count is only zero after the
        // looper runs.
        UnityGame.settle(0);
        assertEquals(0, FlurryBinding.adContainer.getChildCount());
        assertEquals(Collections.singletonList("banner"), UnityGame.received("FlurryManager", "spaceDidDismiss"));

        // A space that was never fetched has no size, so the render fails at once, without a post,
        // and the game receives spaceDidFailToRender.
        FlurryBinding.flurryDisplayAdForSpace("never-fetched");
        assertEquals(Collections.singletonList("never-fetched"), UnityGame.received("FlurryManager", "spaceDidFailToRender"));
    }
}
