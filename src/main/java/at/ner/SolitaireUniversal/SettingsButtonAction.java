/*
 * Runnable that opens the system settings page through the activity; SettingsButtonListener runs
 * it on the UI thread.
 */
package at.ner.SolitaireUniversal;

class SettingsButtonAction implements Runnable{
    final SettingsButtonListener listener;
    SettingsButtonAction(SettingsButtonListener l){
        this.listener = l;
    }
    public void run(){
        listener.dialogRunnable.activity.openGlobalAppSettings();
    }

}
