/*
 * Handles taps on the options dialog's sound button, reaching the game activity only through the
 * dialog's activity field. Each tap advances the stored sound setting, relabels the button to
 * match the new value and then plays the click sound.
 */
package com.zenralio.diamondclicker;

import android.view.View;
import android.widget.Button;

class MuteButtonListener implements View.OnClickListener {
    final OptionsDialog dialog;
    final Button muteButton;

    MuteButtonListener(OptionsDialog dialog, GameActivity activity, Button muteButton) {
        this.dialog = dialog;
        this.muteButton = muteButton;
    }

    @Override
    public void onClick(View v) {
        // Cycles soundSetting through 0, 1, 2 and back, e.g. 2 becomes (2 + 1) % 3 = 0.
        dialog.activity.gameData.soundSetting = (dialog.activity.gameData.soundSetting + 1) % 3;
        // The labels match the ones OptionsDialog picks when it opens, so the button text stays
        // consistent with the stored setting.
        if (dialog.activity.gameData.soundSetting == 0){
            muteButton.setText(dialog.activity.getString(R.string.option_mute));
        } else if (dialog.activity.gameData.soundSetting == 1) {
            muteButton.setText(dialog.activity.getString(R.string.option_mute_steve));
        } else {
            muteButton.setText(dialog.activity.getString(R.string.option_unmute));
        }
        dialog.activity.playEffect(dialog.activity.clickSoundId);
    }
}
