/*
 * Skipping uses one of gameData.skipCount to draw a new deal, then redisplays and reshows the
 * dialog. With no skips left, the tap does nothing, not even the click sound.
 */
package com.zenralio.diamondclicker;

import android.view.View;

class DealSkipListener implements View.OnClickListener {

	final TradeDialog dialog;

	DealSkipListener(TradeDialog dialog, GameActivity activity) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (this.dialog.activity.gameData.skipCount > 0) {
			this.dialog.activity.gameData.totalTradeSkip++;
			this.dialog.activity.gameData.skipCount--;
			this.dialog.chooseDeal();
			this.dialog.dismiss();
			this.dialog.activity.playEffect(
					this.dialog.activity.clickSoundId);
			this.dialog.updateDisplay();
			this.dialog.show();
		}
	}
}
