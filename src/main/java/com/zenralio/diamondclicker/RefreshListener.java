package com.zenralio.diamondclicker;

import android.view.View;

class RefreshListener implements View.OnClickListener {
    final GameActivity activity;

    RefreshListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Manual refresh. The countdown ticks call dig(activity, false, true) instead.
        GameActivity.dig(activity, true, false);
    }
}
