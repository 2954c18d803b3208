/*
 * OK always plays a click and closes the dialog. At level 4 or higher it first shows a toast,
 * plays the level-up sound, adds 100 levels to xp and refreshes the XP bar.
 */
package com.zenralio.diamondclicker;

import android.view.View;

class UnknownOkListener implements View.OnClickListener {

	final UnknownDialog dialog;

	UnknownOkListener(UnknownDialog dialog, GameActivity activity) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (this.dialog.level >= 4) {
			GameUtils.showToast(this.dialog.activity, R.string.unknown_4_0);
			this.dialog.activity.playEffect(this.dialog.activity.levelUpSoundId);
			this.dialog.activity.gameData.addLevels(100L);
			this.dialog.activity.updateXpBar();
		}
		this.dialog.activity.playEffect(this.dialog.activity.clickSoundId);
		this.dialog.dismiss();
	}
}
