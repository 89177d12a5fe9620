/*
 * Entry screen that goes full screen and keeps the system splash screen showing. After 250 ms it
 * launches SuperAppActivity with no transition animation.
 */
package at.ner.SolitaireUniversal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import at.ner.SolitaireKlondike.R;
import androidx.core.splashscreen.SplashScreen;

public class LoadingActivity extends AppCompatActivity {
    public LoadingActivity() {
        super();
    }

    /**
     * The combined flags hide the status and navigation bars, and swipes bring them back only
     * briefly (immersive sticky). The layout flags keep the content size fixed while the bars
     * appear.
     */
    public static void hideSystemUI(Window window) {
        /* Sets the loading activity (and the game) to full screen */

        View decorView = window.getDecorView();

        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void startGame() {
        Intent intent = new Intent(this, SuperAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installSplashScreen must be called before super.onCreate, so it comes first.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        // Must be called before super.onCreate()
        hideSystemUI(getWindow());
        super.onCreate(savedInstanceState);
        // The condition always returns true, so the splash stays drawn over this activity's
        // content until the game activity covers it.
        splashScreen.setKeepOnScreenCondition(()->true);
        setContentView(R.layout.loading_activity);

        // A Handler with no looper argument binds to the calling thread's looper, here the main
        // thread. The game therefore starts on the UI thread 250 ms after onCreate.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                startGame();
                }
            }, 250);

    }
}
