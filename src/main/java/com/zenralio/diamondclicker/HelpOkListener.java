/*
 * Closes the help screen on tap, playing the click sound first only when the shared sound setting
 * is 2.
 */
package com.zenralio.diamondclicker;

import android.view.View;

class HelpOkListener implements View.OnClickListener {

	final HelpActivity activity;

	HelpOkListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (GameState.getInstance().soundSetting == 2) {
			this.activity.soundPool.play(this.activity.clickSoundId,
					1.0F, 1.0F, 1, 0, 1.0F);
		}
		this.activity.finish();
	}
}
