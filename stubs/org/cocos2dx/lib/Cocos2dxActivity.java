/*
 * Stand-in for the cocos2d-x engine's activity, which is not part of this repository. It starts
 * the engine by loading the game's native library (stubs/game.c here); no GL thread runs, so
 * runOnGLThread runs the task on the main thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("game");
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
