/*
 * Trader dialog offering a swap between two entries of activity.dpsItems, with the shop item at
 * index paid as tax. The deal lives in GameActivity's static offerIndex, offerCount, requestIndex
 * and requestCount. chooseDeal writes it, updateDisplay shows it and DealAcceptListener applies
 * it, and accept, skip and cancel all close through dismiss, which clears activity.traderOpen.
 */
package com.zenralio.diamondclicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

public class TradeDialog extends AlertDialog {
	 private TextView taxView;
	 private Button skipButton;
	 private ImageView offerImage;
	 private TextView offerText;
	 private ImageView requestImage;
	 private TextView requestText;
	 final GameActivity activity;
	 /**
	  * The accept listener recomputes this before each purchase; chooseDeal only resets it to
	  * false.
	  */
	 boolean canAfford;

	protected TradeDialog(GameActivity activity, final int index, Context context, View view) {
		super(context);
		this.activity = activity;
		setView(view);
		this.offerImage = ((ImageView) view.findViewById(R.id.dialog_trader_deal_0_image));
		this.offerText = ((TextView) view.findViewById(R.id.dialog_trader_deal_0_text));
		this.requestImage = ((ImageView) view.findViewById(R.id.dialog_trader_deal_1_image));
		this.requestText = ((TextView) view.findViewById(R.id.dialog_trader_deal_1_text));
		this.taxView = ((TextView) view.findViewById(R.id.dialog_trader_tax));
		// The tax shown is the item's current cost truncated to a whole number, the same value the
		// accept listener charges.
		this.taxView.setText(GameUtils.formatNumber(new BigDecimal(activity.shopItems.get(index).cost.toBigInteger()).toPlainString()));
		((Button) view.findViewById(R.id.dialog_trader_accept)).setOnClickListener(new DealAcceptListener(this, activity, index));
		this.skipButton = ((Button) view.findViewById(R.id.dialog_trader_skip));
		this.skipButton.setOnClickListener(new DealSkipListener(this, activity));
		((Button) view.findViewById(R.id.dialog_trader_cancel))
				.setOnClickListener(new DealCancelListener(this, activity));
		// Deal fields are static on GameActivity, so a nonzero requestCount keeps the previous
		// dialog's deal.
		if (GameActivity.requestCount == 0) {
			chooseDeal();
		}
		updateDisplay();
	}

	/**
	 * Draws offerIndex from 0 to size - 2 and requestIndex as offerIndex plus 0..3, redrawing until
	 * the offered item is owned and not trade-only, the requested one is owned or trade-only, and
	 * offerIndex < requestIndex, so requestIndex ends up offerIndex+1 to offerIndex+3.
	 */
	final void chooseDeal() {
		this.canAfford = false;
		do {
			// With ten items, offerIndex is 0 to 8. For offerIndex 8, nextInt(2) % 4 is 0 or 1, so
			// requestIndex is 8 or 9, and 8 is redrawn. The loop ends only once some owned,
			// tradable item has an owned or trade-only item within three places after it.
			GameActivity.offerIndex = this.activity.random.nextInt(this.activity.dpsItems.size() - 1);
			GameActivity.requestIndex = (GameActivity.offerIndex + this.activity.random
					.nextInt(this.activity.dpsItems.size() - GameActivity.offerIndex) % 4);
		} while ((this.activity.dpsItems.get(GameActivity.offerIndex).type == ItemKind.DPSTradeOnly)
				|| ((this.activity.dpsItems.get(GameActivity.requestIndex).owned == 0)
						&& (this.activity.dpsItems
								.get(GameActivity.requestIndex).type != ItemKind.DPSTradeOnly))
				|| (this.activity.dpsItems.get(GameActivity.offerIndex).owned == 0)
				|| (GameActivity.offerIndex >= GameActivity.requestIndex));
		// offerCount is 2 to 20, or 6 to 24 when the requested item's id is 4016.
		GameActivity.offerCount = 2 + this.activity.random.nextInt(19);
		if (this.activity.dpsItems.get(GameActivity.requestIndex).itemId == 4016) {
			GameActivity.offerCount += 4;
		}
		// nextInt(10) / 9 is 1 only for a draw of 9, so requestCount is 2 one time in ten and
		// otherwise 1.
		GameActivity.requestCount = (1 + this.activity.random.nextInt(10) / 9);
	}

	final void updateDisplay() {
		this.offerImage
				.setImageResource(
						this.activity.dpsItems
								.get(GameActivity.offerIndex).iconRes);
		this.offerText.setText(GameUtils.formatNumber(String.valueOf(GameActivity.offerCount)));
		this.requestImage.setImageResource(this.activity.dpsItems
				.get(GameActivity.requestIndex).iconRes);
		this.requestText.setText(String.valueOf(GameActivity.requestCount));
		// The label ends with the remaining skips in parentheses, such as (3).
		this.skipButton
				.setText(this.activity.getString(R.string.trader_skip) +
						"(" + this.activity.gameData.skipCount + ")");
	}

	 @Override
	 public void dismiss() {
		this.activity.traderOpen = false;
		super.dismiss();
	}
}
