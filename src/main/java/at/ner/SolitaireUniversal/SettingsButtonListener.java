/*
 * Positive-button handler of the tag-150 dialog. It logs and posts a SettingsButtonAction to the
 * UI thread, unlike the other listeners, which post to the GL thread.
 */
package at.ner.SolitaireUniversal;

import android.content.DialogInterface;
import android.util.Log;

class SettingsButtonListener implements DialogInterface.OnClickListener {
    final PopupDialogRunnable dialogRunnable;

    SettingsButtonListener(PopupDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Log.d("DIALOG", "noti dialog open app settings");
        dialogRunnable.activity.runOnUiThread(new SettingsButtonAction(this));
    }
}
