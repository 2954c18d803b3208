package com.zenralio.diamondclicker;

import android.view.View;

class DigButtonListener implements View.OnClickListener {
    final GameActivity activity;

    DigButtonListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap digs by hand. The countdown ticks call dig(activity, false, true) instead.
        GameActivity.dig(activity, true, false);
    }
}
