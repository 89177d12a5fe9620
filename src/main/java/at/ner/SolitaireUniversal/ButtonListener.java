/*
 * Positive-button handler for standard popups. It queues a ButtonAction on the GL thread, so the
 * native call runs there and not on the UI click thread.
 */
package at.ner.SolitaireUniversal;

import android.content.DialogInterface;

class ButtonListener implements DialogInterface.OnClickListener {
    final PopupDialogRunnable dialogRunnable;

    ButtonListener(PopupDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogRunnable.activity.runOnGLThread(new ButtonAction(this));
    }



}
