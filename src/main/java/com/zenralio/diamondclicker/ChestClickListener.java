/*
 * Handles a tap on any chest in the coin chest dialog, or on any rod in its fishing variant. The
 * first tap marks the dialog opened and shows the close button. It then rescales the dialog's bid
 * by a random outcome, displays the result and adds it to the coin total. Later taps are ignored
 * while opened stays set.
 */
package com.zenralio.diamondclicker;

import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;

public class ChestClickListener implements View.OnClickListener {
    final ChestDialog dialog;

    public ChestClickListener(ChestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(!dialog.opened) {
            dialog.opened = true;
            v.setBackgroundResource(R.drawable.shop_normal);
            ((ImageView) v).setImageResource(R.drawable.shadow);
            dialog.closeButton.setVisibility(View.VISIBLE);

            // Draws 0 to 8. A 0 quadruples the bid, or doubles it when fishing, and a 1 doubles
            // it. A 2 keeps it, 3 to 5 halve it, and 6 to 8 set it to zero, or to one when
            // fishing. With a bid of 100, the outcomes are 400, 200, 100, 50 or 0.
            int p = dialog.activity.random.nextInt(9);

            if (p < 1) {
                if (!dialog.fishing) {
                    dialog.bid = dialog.bid.multiply(new BigDecimal(4));
                } else {
                    dialog.bid = dialog.bid.multiply(new BigDecimal(2));
                }
            } else if (p < 2) {
                dialog.bid = dialog.bid.multiply(new BigDecimal(2));
            } else if (p < 3) {
                dialog.bid = dialog.bid;
            } else if (p < 6) {
                dialog.bid = dialog.bid.multiply(new BigDecimal(0.5));
            } else {
                if (!dialog.fishing) {
                    dialog.bid = BigDecimal.ZERO;
                } else {
                    dialog.bid = BigDecimal.ONE;
                }
            }

            dialog.activity.playEffect(dialog.fishing ? dialog.activity.fishSoundId : dialog.activity.openSoundId);
            // The display drops the fraction while the total below receives the full value, so
            // halving 7 shows 3 but adds 3.5.
            dialog.resultView.setText(GameUtils.formatNumber(new BigDecimal(dialog.bid.toBigInteger()).toPlainString()));
            // A zero result skips both the addition and the total refresh.
            if(!dialog.bid.equals(BigDecimal.ZERO)) {
                dialog.activity.gameData.totalCoins = dialog.activity.gameData.totalCoins.add(dialog.bid);
                dialog.activity.updateTotal();
            }
        }
    }
}
