/*
 * Plays the click sound and opens HelpActivity with an intent built from the application context.
 */
package com.zenralio.diamondclicker;

import android.content.Intent;
import android.view.View;

class OpenHelpListener implements View.OnClickListener {
    final GameActivity activity;

    OpenHelpListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playEffect(activity.clickSoundId);
        activity.startActivity(new Intent(activity.getApplicationContext(), HelpActivity.class));
    }
}
