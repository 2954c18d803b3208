/*
 * Confirms a rename: it plays the click sound, stores the dialog's text as the new dig name,
 * refreshes the name display and closes the dialog.
 */
package com.zenralio.diamondclicker;

import android.view.View;

class RenameOkListener implements View.OnClickListener {
    final RenameDialog dialog;

    RenameOkListener(RenameDialog dialog, GameActivity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GameActivity activity = dialog.activity;

        activity.playEffect(activity.clickSoundId);

        activity.gameData.digName = dialog.nameText.getText().toString();
        // Runs after the assignment so the display shows the new name.
        activity.updateDigText();

        dialog.dismiss();
    }
}
