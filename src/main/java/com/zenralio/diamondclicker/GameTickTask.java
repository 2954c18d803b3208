/*
 * A timer task that posts a GameTickRunnable to the activity's UI thread each time it fires.
 */
package com.zenralio.diamondclicker;

import java.util.TimerTask;

class GameTickTask extends TimerTask {
    final GameActivity activity;

    GameTickTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new GameTickRunnable(this));
    }
}
