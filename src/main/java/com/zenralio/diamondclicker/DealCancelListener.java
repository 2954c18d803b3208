package com.zenralio.diamondclicker;

import android.view.View;

class DealCancelListener implements View.OnClickListener {

	final TradeDialog dialog;

	DealCancelListener(TradeDialog dialog, GameActivity activity) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// requestCount stays nonzero, so reopening the trader shows the same deal.
		this.dialog.dismiss();
		this.dialog.activity.playEffect(
				this.dialog.activity.clickSoundId);
	}
}
