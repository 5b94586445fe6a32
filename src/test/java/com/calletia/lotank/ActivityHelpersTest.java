/*
 * Checks three activity helpers without the account server: copying text to the clipboard, asking
 * for storage permission, and showing alerts through UIAlertManager. Permission requests are
 * answered by hand through onRequestPermissionsResult, using the request code the shadow activity
 * recorded, so the test decides between grant and refusal. Alert texts passed as resource names
 * are compared with their resolved text from game.text, while a plain string such as "Later" must
 * show as given.
 */
package com.calletia.lotank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.yd.thunderzsdk.window.UIAlertManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelpersTest {
    private UnityGame game;

    @Before
    public void startGame() {
        game = new UnityGame();
    }

    @Test
    public void thePlayerIdIsCopiedToTheClipboard() {
        // After settle(0), the clipboard's primary clip must hold the text as its first item.
        game.activity.CopyStringToClipboard("player-42");
        UnityGame.settle(0);
        ClipboardManager clipboard = (ClipboardManager) game.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("player-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void askingForStorageTellsTheGameWhenGrantedAndThePlayerWhyWhenRefused() {
        Resources resources = game.activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // The locale is set to Japanese before the request and checked again after the grant,
        // which shows the permission flow leaves the app's locale as it found it.
        configuration.locale = Locale.JAPANESE;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        game.activity.requestExternalStorage();
        ShadowActivity.PermissionsRequest request = shadowOf(game.activity).getLastRequestedPermission();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        game.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // A grant must send exactly one ExternalStorageSuccess message.
        assertEquals(1, UnityGame.received("ExternalStorageSuccess").size());
        assertEquals(Locale.JAPANESE, resources.getConfiguration().locale);

        game.activity.requestExternalStorage();
        request = shadowOf(game.activity).getLastRequestedPermission();
        // The refusal answers the second request with that request's own code.
        game.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // A refusal shows the permission_writeexternalstorage toast and sends no new
        // ExternalStorageSuccess, so the count stays at 1.
        game.awaitToast("permission_writeexternalstorage");
        assertEquals(1, UnityGame.received("ExternalStorageSuccess").size());
    }

    @Test
    public void alertsShowTheirTextAndReportTheButtonOrItemTapped() {
        final List<Integer> tapped = new ArrayList<>();
        // Records the which value of each tap, so a button press (a negative BUTTON_ constant) can
        // be told apart from a list item (its index).
        DialogInterface.OnClickListener onYes = (dialog, which) -> tapped.add(which);
        // The null last argument gives the negative button no listener, so only the positive tap
        // is recorded.
        UIAlertManager.gInstance().Show("Tip", "bind_exist_you_can_login", "text_yes", "Later", onYes, null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.text("bind_exist_you_can_login"), shadowOf(alert).getMessage().toString());
        assertEquals(game.text("text_yes"), alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UnityGame.settle(0);
        // remove(0) reads the entry and also empties the list, so the later check sees only the
        // item tap.
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) tapped.remove(0));

        // ShowCustom shows a list of choices plus a negative button whose title is given as a
        // resource name.
        UIAlertManager.gInstance().ShowCustom("Server", "text_no", new String[] {"Asia", "Europe"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tapped.add(which);
                    }
                });

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Europe", shadow.getItems()[1].toString());
        assertEquals(game.text("text_no"), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Tapping index 1, "Europe", must report which as 1.
        shadow.clickOnItem(1);
        assertEquals(1, (int) tapped.remove(0));
    }
}
