/*
 * Runnable that reports button index 0 and the dialog's tag to native code; ButtonListener
 * schedules it.
 */
package at.ner.SolitaireUniversal;

class ButtonAction implements Runnable{
    final ButtonListener listener;
    ButtonAction(ButtonListener l){
        this.listener = l;
    }
    public void run(){
        listener.dialogRunnable.activity.nativePushDialogButton(0, listener.dialogRunnable.tag);
    }

}
