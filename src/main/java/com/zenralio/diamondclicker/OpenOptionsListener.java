/*
 * Plays the click sound, inflates the options layout and shows it in an OptionsDialog, passing the
 * activity for both of the dialog's first two arguments.
 */
package com.zenralio.diamondclicker;

import android.app.AlertDialog;
import android.view.View;

class OpenOptionsListener implements View.OnClickListener {
    final GameActivity activity;

    OpenOptionsListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playEffect(activity.clickSoundId);
        View optionView = activity.getLayoutInflater().inflate(R.layout.dialog_option, null);
        AlertDialog options = new OptionsDialog(activity, activity, optionView);
        // The same inflated view given to the constructor is also set as the dialog's content.
        options.setView(optionView);
        options.show();
    }
}
