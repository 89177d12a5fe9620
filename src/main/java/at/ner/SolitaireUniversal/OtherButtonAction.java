/*
 * Runnable that reports button index 1 and the dialog tag to native code; OtherButtonListener
 * queues it.
 */
package at.ner.SolitaireUniversal;

class OtherButtonAction implements Runnable{
    final OtherButtonListener listener;
    OtherButtonAction(OtherButtonListener l){
        this.listener = l;
    }
    public void run(){
        listener.dialogRunnable.activity.nativePushDialogButton(1, listener.dialogRunnable.tag);
    }
}
