/*
 * A timer task that posts a CountdownRunnable to the activity's UI thread each time it fires.
 */
package com.zenralio.diamondclicker;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final GameActivity activity;

    CountdownTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownRunnable(this));
    }
}
