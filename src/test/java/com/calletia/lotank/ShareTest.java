/*
 * Drives platformShare for each share target and checks what it starts and what it reports through
 * sdkShareRespond, which is "success" on success and "" otherwise. Facebook results are faked with
 * answerStarted, and Twitter results with the composer's upload broadcasts. Instagram, image and
 * link shares are checked through the intents the shadow activity recorded. A platform with no
 * share must start nothing and must log an IllegalArgumentException at error level under tag
 * SDKThunderZ. ServerTest is not extended, because no server is involved.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.yd.thunderzsdk.SDKConst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String LINK = "https://lotank.example/play";

    private UnityGame game;

    @Before
    public void startGame() {
        game = new UnityGame();
    }

    private void share(String platform, String link, String image) {
        game.activity.platformShare(platform, link, image);
        UnityGame.settle(0);
    }

    @Test
    public void facebookSharesTheLinkAndReportsSuccessOrCancel() {
        share("Facebook", LINK, "");
        // answerStarted returns the intent the share opened, and here it carries the link as the
        // "link" extra.
        Intent dialog = game.answerStarted(Activity.RESULT_OK, new Intent());
        assertEquals(LINK, dialog.getStringExtra("link"));
        assertEquals("success", game.next("sdkShareRespond"));

        share("Facebook", LINK, "");
        // A cancelled result with no data must still report, as "".
        game.answerStarted(Activity.RESULT_CANCELED, null);
        assertEquals("", game.next("sdkShareRespond"));
    }

    @Test
    public void twitterComposesTheTextAndImageAndReportsTheUpload() {
        share("Twitter", "Play Lotank", "app_icon");
        Intent composer = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, composer.getAction());
        assertEquals("Play Lotank", composer.getStringExtra(Intent.EXTRA_TEXT));
        // A bare image name must become an android.resource URI under the app's drawable folder.
        assertEquals(Uri.parse("android.resource://com.calletia.lotank/drawable/app_icon"),
                composer.getParcelableExtra(Intent.EXTRA_STREAM));

        // The upload outcome arrives as a broadcast limited to the app's package. UPLOAD_SUCCESS
        // must map to "success" and UPLOAD_FAILURE to "".
        game.activity.sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS")
                .setPackage(game.activity.getPackageName()).putExtra("EXTRA_TWEET_ID", 7L));
        assertEquals("success", game.next("sdkShareRespond"));
        game.activity.sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE")
                .setPackage(game.activity.getPackageName()).putExtra("EXTRA_RETRY_INTENT", new Intent()));
        assertEquals("", game.next("sdkShareRespond"));
    }

    @Test
    public void instagramSharesDirectlyOnlyWhenInstalled() {
        share("Instagram", "Play Lotank", "");
        game.awaitToast("share_instagram_unpack");
        // Without the app installed, only the share_instagram_unpack toast appears and nothing is
        // started for a result.
        assertNull(shadowOf(game.activity).getNextStartedActivityForResult());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Registering a package under that name in the shadow package manager is enough to turn
        // the next share into a direct one aimed at that package, under RC_INSTAGRAM_SHARE.
        shadowOf(game.activity.getPackageManager()).installPackage(instagram);
        share("Instagram", "Play Lotank", "");
        ShadowActivity.IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
        assertEquals(SDKConst.RC_INSTAGRAM_SHARE, started.requestCode);
        assertEquals("com.instagram.android", started.intent.getComponent().getPackageName());
        assertEquals("Play Lotank", started.intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anImageTheAppWroteIsSharedThroughItsFileProvider() throws Exception {
        File image = new File(game.activity.getFilesDir(), "shot.png");
        // An empty file is enough, since only its path and the URI built from it are checked.
        new FileOutputStream(image).close();

        for (String path : new String[] {image.getPath(), "file://" + image.getPath()}) {
            share("Image", LINK, path);
            ShadowActivity.IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
            assertEquals(SDKConst.RC_IMAGE_SHARE, started.requestCode);
            assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
            Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/*", send.getType());
            assertEquals(Uri.parse("content://com.calletia.lotank.fileprovider/files/shot.png"),
                    send.getParcelableExtra(Intent.EXTRA_STREAM));
            // The read-grant flag must be set on the inner send intent.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void aLinkIsSharedAsTextThroughTheChooser() {
        share("AllLink", LINK, "");
        // The link share is started without a result, so it is read with getNextStartedActivity,
        // unlike the image share.
        Intent chooser = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPlatformWithoutAShareIsLoggedAndOpensNothing() {
        share("Mail", LINK, "");
        assertNull(shadowOf(game.activity).getNextStartedActivity());
        assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKThunderZ")) {
            // A single error-level entry carrying an IllegalArgumentException is enough; other
            // entries under the tag are ignored.
            logged |= item.type == Log.ERROR && item.throwable instanceof IllegalArgumentException;
        }
        assertTrue(logged);
    }
}
