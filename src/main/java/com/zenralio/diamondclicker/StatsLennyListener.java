/*
 * Shows the stats screen's fixed toast. The toast is built once with the application context,
 * given a black background and white text when it has a view, and kept on the activity so later
 * taps reuse it.
 */
package com.zenralio.diamondclicker;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class StatsLennyListener implements View.OnClickListener {
    final StatsActivity activity;

    StatsLennyListener(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.toast == null) {
            activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.stats_lenny, Toast.LENGTH_SHORT);
            // Styling applies only when the toast exposes a view. Otherwise the toast shows in the
            // system style.
            if (activity.toast.getView() != null) {
                Drawable background = activity.toast.getView().getBackground();
                background.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                TextView tv = (TextView) activity.toast.getView().findViewById(android.R.id.message);
                tv.setTextColor(Color.WHITE);
            }
        }
        // Each tap shows the same stored toast, and its text is never changed here.
        activity.toast.show();
    }
}
