/*
 * One auto-buy step on the UI thread. The quantity passed to buyItem steps up every five repeats.
 */
package com.zenralio.diamondclicker;

class AutoClickRunnable implements Runnable {
    final AutoClickTask parent;

    AutoClickRunnable(AutoClickTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        GameActivity activity = parent.parent.activity;
        // Integer division: a saleCount of 0–4 passes 10 and 5–9 passes 20. For example, saleCount
        // 7 gives (12/5)*10 = 20.
        GameActivity.buyItem(activity, parent.index, ((activity.saleCount + 5) / 5) * 10);
        activity.saleCount++;
    }
}
