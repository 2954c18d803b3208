/*
 * One game tick on the UI thread. It decays the boost and booster counters, sets the dig
 * multiplier from tapCount, tints the dig button and shows or hides the booster. It then sums
 * passive income from DPS and DPSTradeOnly items and adds it to the total unless the activity just
 * resumed. Last, it refreshes the income text and counts down to an interstitial ad. tapCount is
 * read and then zeroed each tick.
 */
package com.zenralio.diamondclicker;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdRequest;

import java.math.BigDecimal;

class GameTickRunnable implements Runnable {
    final GameTickTask parent;

    GameTickRunnable(GameTickTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Both counters fall every tick. boosterWait goes negative, and the booster display below
        // relies on that.
        parent.activity.boostTicks--;
        parent.activity.boosterWait--;
        // More than 4 taps gives 2, or 4 while a boost lasts. Otherwise the multiplier is 1, or 2
        // while boosted. The cowbell plays only on a step up from 1.
        if (parent.activity.tapCount > 4) {
            if (parent.activity.multiplier == 1) {
                parent.activity.playEffect(parent.activity.cowbellSoundId);
            }
            if (parent.activity.boostTicks > 0) {
                parent.activity.multiplier = 4;
            } else {
                parent.activity.multiplier = 2;
            }
        } else {
            if (parent.activity.boostTicks <= 0) {
                parent.activity.multiplier = 1;
            } else {
                parent.activity.multiplier = 2;
            }
        }
        // Zeroed so the next tick counts only its own taps.
        parent.activity.tapCount = 0;
        if (parent.activity.multiplier == 1) {
            parent.activity.digButton.setBackgroundResource(R.drawable.blue_button);
        } else if (parent.activity.multiplier == 2) {
            parent.activity.digButton.setBackgroundResource(R.drawable.light_button);
        } else {
            parent.activity.digButton.setBackgroundResource(R.drawable.white_button);
        }
        // After the boost ends, boosterWait keeps falling. From -1 to -4 the booster shows, which
        // lasts 4 ticks. At -5 it hides and boosterWait restarts at 45–89.
        if (parent.activity.boostTicks > 0) {
            // While a boost lasts, the cowbell sounds every tick.
            parent.activity.playEffect(parent.activity.cowbellSoundId);
        } else {
            if (parent.activity.boosterWait < 0 && parent.activity.boosterWait > -5) {
                    parent.activity.boosterImage.setVisibility(View.VISIBLE);
            } else if (parent.activity.boosterWait <= -5) {
                    parent.activity.boosterImage.setVisibility(View.GONE);
                    parent.activity.boosterWait = parent.activity.random.nextInt(45) + 45;
            }
        }
        // Recomputed from scratch each tick. Each DPS or DPSTradeOnly item adds dps times owned,
        // and other kinds add nothing. For example, 3 owned at dps 2 plus 1 owned at dps 5 gives
        // 11.
        parent.activity.tickIncome = BigDecimal.ZERO;
        for (ShopItem item : parent.activity.shopItems) {
            if (item.type == ItemKind.DPS || item.type == ItemKind.DPSTradeOnly) {
                parent.activity.tickIncome = parent.activity.tickIncome.add(item.dps.multiply(new BigDecimal(item.owned)));
            }
        }
        if (!parent.activity.tickIncome.equals(BigDecimal.ZERO)) {
            // The zoom plays only on ticks with income.
            parent.activity.totalDiamondImage.setAnimation(AnimationUtils.loadAnimation(parent.activity, R.anim.zoom));
        }
        // On the first tick after a resume, no income is added and the flag is cleared, so that
        // tick credits nothing.
        if (!parent.activity.resumed) {
            parent.activity.gameData.totalCoins = parent.activity.gameData.totalCoins.add(parent.activity.tickIncome);
        } else {
            parent.activity.resumed = false;
        }
        parent.activity.updateTotal();
        // At or above LIMIT the rate shows as infinity. Below it, the fraction is dropped and the
        // digits are grouped by formatNumber.
        if (parent.activity.tickIncome.compareTo(GameUtils.LIMIT) >= 0) {
            parent.activity.dpsText.setText(parent.activity.getString(R.string.screen_infinity));
        } else {
            parent.activity.dpsText.setText(GameUtils.formatNumber(new BigDecimal(parent.activity.tickIncome.toBigInteger()).toPlainString()));
        }
        parent.activity.updateDigText();
        // Any exception in the ad block is caught and ignored. The UI work above has already run.
        try {
            // adCountdown falls once per tick. In the last 10 ticks the panel shows the count, but
            // only when an ad is already loaded.
            if (parent.activity.adCountdown > 0) {
                parent.activity.adCountdown--;
                if (parent.activity.adCountdown <= 10 && parent.activity.interstitialAd.isLoaded()) {
                    parent.activity.adPanel.setVisibility(View.VISIBLE);
                    parent.activity.adTimeText.setText("Ad" + parent.activity.adCountdown);
                } else {
                    parent.activity.adPanel.setVisibility(View.GONE);
                }
            } else {
                // At zero the countdown restarts at 80–159 ticks. A loaded ad is shown, or else a
                // load is requested so a later cycle can show it.
                parent.activity.adPanel.setVisibility(View.GONE);
                parent.activity.adCountdown = parent.activity.random.nextInt(80) + 80;
                if (parent.activity.interstitialAd.isLoaded()) {
                    parent.activity.playEffect(parent.activity.popSoundId);
                    parent.activity.interstitialAd.show();
                } else {
                    parent.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        } catch (Exception e) {

        }
    }
}
