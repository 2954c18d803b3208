/*
 * Opens the statistics screen from the options dialog, playing the click sound first and then
 * closing the dialog.
 */
package com.zenralio.diamondclicker;

import android.content.Intent;
import android.view.View;

class StatsButtonListener implements View.OnClickListener {
    final OptionsDialog dialog;

    StatsButtonListener(OptionsDialog dialog, GameActivity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.playEffect(dialog.activity.clickSoundId);

        Intent myIntent = new Intent(dialog.activity, StatsActivity.class);
        dialog.activity.startActivity(myIntent);
        // Dismissed after starting the activity, so returning from the stats screen lands back on
        // the game rather than on the options dialog.
        dialog.dismiss();
    }
}
