package at.ner.SolitaireUniversal;

import android.app.Dialog;
import android.util.Log;

import androidx.appcompat.app.c_2;

/**
 * Builds and shows a popup whose button clicks are reported with tag. Tags 150, 9876 and 100 get
 * special handling.
 */
class PopupDialogRunnable implements Runnable {
    final String head;
    final String body;
    final String cancelButton;
    final String otherButton;
    final SuperAppActivity activity;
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

        // No dialog is built for an activity that is finishing.
        if (!activity.isFinishing()) {
            Dialog dialog = null;

            Log.d("DIALOG", "In Show Popup create dialog!!");

            // Tag 150: the cancelButton label opens settings and the otherButton label reports
            // index 0. Tag 9876: one button that reports nothing.
            if(tag == 150) {
                // dialog to instant open settings...
                dialog = new c_2.a_2(this.activity)
                        .k(head)
                        .f(body)
                        .i(cancelButton, new SettingsButtonListener(this)) //Cancel-button label
                        .g(otherButton, new CancelButtonListener(this)) //other-button label
                        .a();
            } else if(tag == 9876) {
                // dismiss only dialog
                dialog = new c_2.a_2(this.activity)
                        .k(head)
                        .f(body)
                        .g(cancelButton, new DismissButtonListener(this)) //Cancel-button label
                        .a();
            } else {
                //standard options button1 button 2
                dialog = new c_2.a_2(this.activity)
                        .k(head)
                        .f(body)
                        .i(cancelButton, new ButtonListener(this)) //Cancel-button label
                        .g(otherButton, new OtherButtonListener(this)) //other-button label
                        .a();

            }

            if (dialog != null) {
                // Only tag 100 blocks cancelling with the back button. Touches outside never close
                // any of these dialogs.
                if(tag == 100) {
                    // dialogs with tag 100 cannot be cancelled
                    dialog.setCancelable(false);
                }
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }


}
