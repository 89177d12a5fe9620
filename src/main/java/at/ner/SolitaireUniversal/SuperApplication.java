/*
 * Application subclass that creates one AppOpenManager per process start and holds it in a static
 * field.
 */
package at.ner.SolitaireUniversal;

import android.app.Application;

public class SuperApplication extends Application {
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }

}
