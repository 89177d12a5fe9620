/*
 * Checks the popup the game opens through showPopup: its text and button labels, and which button
 * reports which index to the native game. It also covers the special tags 150, 9876 and 100. The
 * popup helper calls showPopup, idles the main looper so the posted runnable builds the dialog,
 * and returns the newest dialog. Native calls are read back from the game log tag.
 */
package at.ner.SolitaireUniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {
    private SuperAppActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(SuperAppActivity.class).setup().get();
    }

    private AlertDialog popup(int tag) {
        SuperAppActivity.showPopup(tag, "Head", "Body", "Cancel", "Other");
        ShadowLooper.idleMainLooper();
        // Null when no dialog was shown at all, as in the finishing-activity test.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void click(AlertDialog dialog, int which, String label) {
        // Checking the label before the click makes swapped buttons fail here.
        assertEquals(label, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> game() {
        return ShadowLog.getLogsForTag("game").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void buttonsReportTheirIndexAndTagToTheGame() {
        AlertDialog dialog = popup(7);
        assertTrue(dialog.isShowing());
        assertEquals("Head", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Body", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The Cancel label sits on the positive button and reports index 0; Other sits on the
        // negative button and reports 1.
        click(dialog, DialogInterface.BUTTON_POSITIVE, "Cancel");
        click(popup(7), DialogInterface.BUTTON_NEGATIVE, "Other");
        assertEquals(List.of("nativePushDialogButton(0, 7)", "nativePushDialogButton(1, 7)"), game());
    }

    @Test
    public void tag150OpensTheAppSettingsOrReportsIndex0() {
        // For tag 150 the positive button opens this app's settings page and reports nothing to
        // the game.
        click(popup(150), DialogInterface.BUTTON_POSITIVE, "Cancel");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:at.ner.SolitaireKlondike", settings.getDataString());
        assertEquals(List.of(), game());

        // For tag 150 the negative button, labelled Other, reports index 0 and not 1.
        click(popup(150), DialogInterface.BUTTON_NEGATIVE, "Other");
        assertEquals(List.of("nativePushDialogButton(0, 150)"), game());
    }

    @Test
    public void tag9876HasOneButtonThatReportsNothing() {
        AlertDialog dialog = popup(9876);
        // Tag 9876 hides the positive button; the remaining one is labelled Cancel and only closes
        // the dialog.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        click(dialog, DialogInterface.BUTTON_NEGATIVE, "Cancel");
        assertFalse(dialog.isShowing());
        assertEquals(List.of(), game());
    }

    @Test
    public void onlyTag100CannotBeCancelledAndNoneClosesOnTouchOutside() {
        Dialog locked = popup(100);
        // Tag 100 can't be dismissed with back, so a button has to be pressed.
        assertFalse(shadowOf(locked).isCancelable());
        assertFalse(shadowOf(locked).isCancelableOnTouchOutside());
        Dialog other = popup(7);
        assertTrue(shadowOf(other).isCancelable());
        assertFalse(shadowOf(other).isCancelableOnTouchOutside());
    }

    @Test
    public void finishingActivityGetsNoDialog() {
        // After finish no dialog is created for the popup.
        activity.finish();
        assertNull(popup(7));
    }
}
