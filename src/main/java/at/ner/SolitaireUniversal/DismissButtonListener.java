/*
 * Button handler for the dismiss-only dialog (tag 9876). It does nothing: the dialog closes itself
 * and native code is never told.
 */
package at.ner.SolitaireUniversal;

import android.content.DialogInterface;

class DismissButtonListener implements DialogInterface.OnClickListener {
    final PopupDialogRunnable dialogRunnable;

    DismissButtonListener(PopupDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
