/*
 * Negative-button handler of the settings dialog (tag 150). It logs, then queues a
 * CancelButtonAction on the GL thread, so native code receives button 0.
 */
package at.ner.SolitaireUniversal;

import android.content.DialogInterface;
import android.util.Log;

class CancelButtonListener implements DialogInterface.OnClickListener {
    final PopupDialogRunnable dialogRunnable;

    CancelButtonListener(PopupDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Log.d("DIALOG", "noti popup cancel");
        dialogRunnable.activity.runOnGLThread(new CancelButtonAction(this));
    }
}
