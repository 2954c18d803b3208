package com.zenralio.diamondclicker;

import android.view.View;

class StatsBackListener implements View.OnClickListener {
    final StatsActivity activity;

    StatsBackListener(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click sound plays only when soundSetting is 2. The screen closes either way.
        if (activity.state.soundSetting == 2) {
            activity.soundPool.play(activity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
        activity.finish();
    }
}
