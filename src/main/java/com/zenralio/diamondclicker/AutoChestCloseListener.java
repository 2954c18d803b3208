/*
 * Closes the auto chest dialog with the activity's click sound when its close button is tapped.
 */
package com.zenralio.diamondclicker;

import android.view.View;

class AutoChestCloseListener implements View.OnClickListener {
    final AutoChestDialog dialog;

    AutoChestCloseListener(AutoChestDialog dialog, GameActivity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.playEffect(dialog.activity.clickSoundId);
        dialog.dismiss();
    }
}
