/*
 * Negative-button handler for standard popups. It queues an OtherButtonAction on the GL thread, so
 * native code receives button 1 and the dialog's tag.
 */
package at.ner.SolitaireUniversal;

import android.content.DialogInterface;

class OtherButtonListener implements DialogInterface.OnClickListener {
    final PopupDialogRunnable dialogRunnable;

    OtherButtonListener(PopupDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogRunnable.activity.runOnGLThread(new OtherButtonAction(this));
    }
}
