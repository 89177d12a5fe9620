/*
 * Runnable that reports button index 0 and the dialog tag to native code, the same report
 * ButtonAction sends.
 */
package at.ner.SolitaireUniversal;

class CancelButtonAction implements Runnable{
    final CancelButtonListener listener;
    CancelButtonAction(CancelButtonListener l){
        this.listener = l;
    }
    public void run(){
        listener.dialogRunnable.activity.nativePushDialogButton(0, listener.dialogRunnable.tag);
    }

}
