package com.zenralio.diamondclicker;

import android.view.View;

class BoosterClickListener implements View.OnClickListener {
    final GameActivity activity;

    BoosterClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Starts a 10-tick boost. Each game tick decrements boostTicks, and while it stays
        // positive the multiplier is at least 2, which matches the light button.
        activity.boostTicks = 10;
        activity.boosterImage.setVisibility(View.GONE);
        activity.digButton.setBackgroundResource(R.drawable.light_button);
    }
}
