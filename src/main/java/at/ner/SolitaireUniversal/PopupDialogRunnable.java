/*
 * Builds and shows an AlertDialog from a title, body and two button labels, and the tag chooses
 * the button set. Each button gets a listener that either reports back to native code on the GL
 * thread or opens the app settings. The tag travels with the dialog and is passed back to native
 * code, so the native side can tell which popup was answered.
 */
package at.ner.SolitaireUniversal;

import android.app.Dialog;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

class PopupDialogRunnable implements Runnable {
    final String head;
    final String body;
    final String cancelButton;
    final String otherButton;
    final SuperAppActivity activity;
    /**
     * Tag values used here: 150 gives the settings dialog, 9876 a dismiss-only dialog, and 100 a
     * standard dialog that cannot be cancelled. Any other value gives a standard dialog.
     */
    final int tag;

    PopupDialogRunnable(SuperAppActivity activity, int tag, String head, String body, String cancelButton, String otherButton) {
        this.activity = activity;
        this.tag = tag;
        this.head = head;
        this.body = body;
        this.cancelButton = cancelButton;
        this.otherButton = otherButton;
    }

    public void run() {

        // Nothing is shown once the activity is finishing, because a dialog cannot attach to a
        // window that is going away.
        if (!activity.isFinishing()) {
            Dialog dialog = null;

            Log.d("DIALOG", "In Show Popup create dialog!!");

            // For tag 150, the positive button (labelled with cancelButton) opens settings via the
            // UI thread. The negative button (labelled with otherButton) reports button 0.
            if(tag == 150) {
                // dialog to instant open settings...
                dialog = new AlertDialog.Builder(this.activity)
                        .setTitle(head)
                        .setMessage(body)
                        .setPositiveButton(cancelButton, new SettingsButtonListener(this)) //Cancel-button label
                        .setNegativeButton(otherButton, new CancelButtonListener(this)) //other-button label
                        .create();
            } else if(tag == 9876) {
                // dismiss only dialog
                dialog = new AlertDialog.Builder(this.activity)
                        .setTitle(head)
                        .setMessage(body)
                        .setNegativeButton(cancelButton, new DismissButtonListener(this)) //Cancel-button label
                        .create();
            } else {
                //standard options button1 button 2
                dialog = new AlertDialog.Builder(this.activity)
                        .setTitle(head)
                        .setMessage(body)
                        .setPositiveButton(cancelButton, new ButtonListener(this)) //Cancel-button label
                        .setNegativeButton(otherButton, new OtherButtonListener(this)) //other-button label
                        .create();

            }

            // Every branch above assigns dialog, so this check always passes.
            if (dialog != null) {
                // Tag 100 keeps the standard buttons, but the back key no longer closes it, so the
                // user must press a button.
                if(tag == 100) {
                    // dialogs with tag 100 cannot be cancelled
                    dialog.setCancelable(false);
                }
                // Outside taps never close any of these dialogs. Apart from a button, only the
                // back key on dialogs with tags other than 100 does.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }


}
