/*
 * One tick of the auto-dig countdown on the UI thread. It treats steveCounter as positive
 * (running), exactly 0 (finish once) or negative (idle).
 */
package com.zenralio.diamondclicker;

import android.view.View;

class TimerTickRunnable implements Runnable {
    final TimerTickTask parent;

    TimerTickRunnable(TimerTickTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Any exception in the tick is caught and ignored.
        try {
            // At exactly 0 the panel hides, the timer stops and the counter becomes -1, so this
            // branch runs only once. Negative values do nothing.
            if (parent.activity.gameData.steveCounter == 0) {
                parent.activity.autoPanel.setVisibility(View.GONE);
                parent.activity.autoTimer.cancel();
                parent.activity.gameData.steveCounter = -1;
            } else if (parent.activity.gameData.steveCounter > 0) {
                parent.activity.autoPanel.setVisibility(View.VISIBLE);
                parent.activity.autoImage.setImageResource(R.drawable.steve);
                // The counter is divided by 8 and truncated before display, so 15 shows as 1.
                parent.activity.autoTimeText.setText(GameUtils.formatNumber(String.valueOf(parent.activity.gameData.steveCounter / 8)) + parent.activity.getString(R.string.shop_second));
                parent.activity.gameData.steveCounter -= 1;
                GameActivity.dig(parent.activity, false, true);
            }
        } catch (Exception e) {

        }
    }
}
