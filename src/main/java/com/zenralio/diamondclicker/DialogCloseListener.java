/*
 * Closes the chest dialog after playing the click sound, which it reaches through the dialog's own
 * activity reference.
 */
package com.zenralio.diamondclicker;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final ChestDialog dialog;

    /**
     * The activity argument is not kept.
     */
    DialogCloseListener(ChestDialog dialog, GameActivity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.activity.playEffect(dialog.activity.clickSoundId);
        dialog.dismiss();
    }
}
