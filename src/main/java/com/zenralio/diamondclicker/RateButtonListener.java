/*
 * Store-rating entry of the options dialog. A click plays the click sound through the dialog's
 * activity, starts a view intent for the market page built from the package name, then dismisses
 * the dialog.
 */
package com.zenralio.diamondclicker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateButtonListener implements View.OnClickListener {
    final OptionsDialog dialog;

    RateButtonListener(OptionsDialog dialog, GameActivity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.playEffect(dialog.activity.clickSoundId);

        // Opens the game's own page in the store app.
        dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + dialog.activity.getPackageName())));
        dialog.dismiss();
    }
}
