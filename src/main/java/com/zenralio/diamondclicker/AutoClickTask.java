/*
 * A timer task that, each time it fires, hands an AutoClickRunnable for its item index to the
 * activity's UI thread.
 */
package com.zenralio.diamondclicker;

import java.util.TimerTask;

class AutoClickTask extends TimerTask {
    final ItemLongClickListener parent;
    final int index;

    AutoClickTask(ItemLongClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void run() {
        parent.activity.runOnUiThread(new AutoClickRunnable(this));
    }
}
