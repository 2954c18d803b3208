/*
 * Opens the reset confirmation. After a click sound, it inflates the reset layout and shows a new
 * ResetDialog built on the activity. It then dismisses the options dialog this listener belongs
 * to.
 */
package com.zenralio.diamondclicker;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final OptionsDialog dialog;

    ResetClickListener(OptionsDialog dialog, final GameActivity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.playEffect(dialog.activity.clickSoundId);
        LayoutInflater inflater = dialog.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_reset, null);

        AlertDialog resetDialog = new ResetDialog(dialog.activity, dialog.activity, view);
        resetDialog.setView(view);
        resetDialog.show();

        // Closing the options dialog after showing the reset dialog leaves only the reset dialog
        // on screen.
        dialog.dismiss();
    }
}
