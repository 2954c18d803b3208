/*
 * One tick of the auto-dig countdown, run on the UI thread. While steveCounter is positive it
 * shows the auto panel and the time left, decrements the counter and digs. Once the counter is
 * zero or below, it hides the panel and stops autoTimer.
 */
package com.zenralio.diamondclicker;

import android.view.View;

class CountdownRunnable implements Runnable {
    final CountdownTask parent;

    CountdownRunnable(CountdownTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.gameData.steveCounter <= 0) {
            parent.activity.autoPanel.setVisibility(View.GONE);
            // A tick already queued may run after the timer is cancelled and nulled, so the null
            // check keeps that repeat harmless.
            if (parent.activity.autoTimer != null) {
                parent.activity.autoTimer.cancel();
                parent.activity.autoTimer = null;
            }
        } else {
            parent.activity.autoPanel.setVisibility(View.VISIBLE);
            parent.activity.autoImage.setImageResource(R.drawable.steve);
            // The counter is divided by 8 before display, so 40 shows as 5.
            parent.activity.autoTimeText.setText(GameUtils.formatNumber(String.valueOf(parent.activity.gameData.steveCounter / 8)) + parent.activity.getString(R.string.shop_second));
            parent.activity.gameData.steveCounter -= 1;
            GameActivity.dig(parent.activity, false, true);
        }
    }
}
