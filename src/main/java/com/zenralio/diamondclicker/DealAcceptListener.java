package com.zenralio.diamondclicker;

import android.view.View;

import java.math.BigDecimal;

/**
 * Accepting gives up offerCount of item offerIndex for requestCount of item requestIndex, and the
 * trader shop item's price is paid as tax.
 */
class DealAcceptListener implements View.OnClickListener {

	final TradeDialog dialog;

	final int			dealIndex;

	DealAcceptListener(TradeDialog dialog, GameActivity activity, int dealIndex) {
		this.dialog = dialog;
		this.dealIndex = dealIndex;
	}

	@Override
	public void onClick(View view) {
		this.dialog.canAfford = this.dialog.activity.dpsItems.get(GameActivity.offerIndex).owned >= GameActivity.offerCount;
		// The tax is the price shown and paid, read before buyItem raises it.
		BigDecimal tax = new BigDecimal(this.dialog.activity.shopItems.get(dealIndex).cost.toBigInteger());
		// buyItem runs only when the offered count is covered, so no tax is charged for a deal
		// that can't be afforded.
		if (this.dialog.canAfford && this.dialog.activity.gameData.buyItem(dealIndex, 1)) {
			this.dialog.activity.dpsItems.get(GameActivity.offerIndex).owned -= GameActivity.offerCount;
			this.dialog.activity.dpsItems.get(GameActivity.offerIndex).recalculate();
			this.dialog.activity.dpsItems.get(GameActivity.requestIndex).owned += GameActivity.requestCount;
			this.dialog.activity.dpsItems.get(GameActivity.requestIndex).recalculate();
			this.dialog.activity.playEffect(this.dialog.activity.purchaseSoundId);
			this.dialog.activity.shopAdapter.notifyDataSetChanged();
			this.dialog.activity.updateTotal();
			this.dialog.activity.updateXpBar();
			this.dialog.activity.updateDigText();
			this.dialog.dismiss();
			// Zero makes the next TradeDialog draw a fresh deal instead of reusing this one.
			GameActivity.requestCount = 0;
			this.dialog.activity.gameData.totalTradeAccept++;
			this.dialog.activity.gameData.totalTradeTax = this.dialog.activity.gameData.totalTradeTax
					.add(tax);
			// Accepting restores five skips.
			this.dialog.activity.gameData.skipCount = 5;
		}
	}
}
