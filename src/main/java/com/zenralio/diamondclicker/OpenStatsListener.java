/*
 * Opens StatsActivity. Unlike the help and options buttons, this one plays no click sound.
 */
package com.zenralio.diamondclicker;

import android.content.Intent;
import android.view.View;

class OpenStatsListener implements View.OnClickListener {
    final GameActivity activity;

    OpenStatsListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, StatsActivity.class));
    }
}
