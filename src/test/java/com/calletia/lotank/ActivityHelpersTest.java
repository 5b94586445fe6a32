package com.calletia.lotank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.yd.thunderzsdk.window.UIAlertManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelpersTest {
    private UnityGame game;

    @Before
    public void startGame() {
        game = new UnityGame();
    }

    @Test
    public void thePlayerIdIsCopiedToTheClipboard() {
        game.activity.CopyStringToClipboard("player-42");
        UnityGame.settle(0);
        ClipboardManager clipboard = (ClipboardManager) game.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("player-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void askingForStorageOnThisSdkLooksUpItsTextAndTellsTheGameNothing() {
        game.activity.requestExternalStorage();
        UnityGame.settle(0);
        assertTrue(UnityGame.received("ExternalStorageSuccess").isEmpty());
    }

    @Test
    public void aCustomAlertListsItsItemsAndReportsTheOneTapped() {
        final List<Integer> tapped = new ArrayList<>();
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
        shadow.clickOnItem(1);
        assertEquals(1, (int) tapped.get(0));
    }
}
