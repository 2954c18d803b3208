package com.zenralio.diamondclicker;

import android.view.View;

/**
 * Close button for AutoChestDialog: plays the click sound, then dismisses.
 */
class DialogCloseListener2 implements View.OnClickListener {
    final AutoChestDialog dialog;

    DialogCloseListener2(AutoChestDialog dialog, GameActivity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.playEffect(dialog.activity.clickSoundId);
        dialog.dismiss();
    }
}
