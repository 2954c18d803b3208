/*
 * Carries out a confirmed reset. It stops automatic digging, clears the trader deal, and
 * overwrites the saved progress with starting values. It then reloads GameState from those values
 * and redraws the total and xp bar before closing the dialog.
 */
package com.zenralio.diamondclicker;

import android.content.SharedPreferences;
import android.view.View;

import java.util.Date;

class ResetYesListener implements View.OnClickListener {
	final ResetDialog dialog;

	ResetYesListener(ResetDialog dialog, GameActivity activity) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.activity.autoTimer != null) {
			dialog.activity.autoTimer.cancel();
			dialog.activity.autoTimer = null;
			dialog.activity.autoPanel.setVisibility(View.GONE);
		}
		
		GameActivity.offerIndex = 0;
		GameActivity.offerCount = 0;
		GameActivity.requestIndex = 0;
		GameActivity.requestCount = 0;
		
		// With -1, the next updateXpBar records the level silently instead of playing the level-up
		// sound.
		dialog.activity.lastLevel = -1;
		dialog.activity.playEffect(dialog.activity.clickSoundId);
		GameState gameData = dialog.activity.gameData;
		// every item goes back to "id=0"
		StringBuilder shopAmount = new StringBuilder();
		// Ids are written in shopItems order, the same order that onPause uses.
		for (int index = 0; index < gameData.shopItems.size() - 1; index++) {
			shopAmount.append(gameData.shopItems.get(index).itemId);
			shopAmount.append("=");
			shopAmount.append(0L);
			shopAmount.append("_");
		}
		SharedPreferences.Editor editor = gameData.prefs.edit();
		// The "sound" key is not written, so the sound setting survives the reset. skip restarts
		// at 5, and resetDate stores the reset time in milliseconds.
		editor.putString("total", "0").putLong("level", 0)
				.putString("xp", "0").putInt("skip", 5).putLong("steveCounter", 0L)
				.putString("shopamount", 
						shopAmount
								.append(gameData.shopItems.get(gameData.shopItems.size()-1).itemId
												+ "=" + 0).toString())
				.putString("digName", "Dig! +")
				.putLong("resetDate", new Date().getTime())
				.putLong("totalPressed", 0)
				.putString("totalSpent", 0 + "")
				.putString("xpSpent", 0 + "")
				.putLong("totalSteve", 0)
				.putInt("totalTradeAccept",0)
				.putInt("totalTradeSkip",0)
				.putString("totalTradeTax", 0+"")
				.commit();

		// Reading back what was just committed rebuilds the state from the zeroed values before
		// the screen is refreshed.
		gameData.loadPreferences();

		dialog.activity.shopAdapter.notifyDataSetChanged();

		dialog.activity. updateTotal();
		dialog.activity.updateXpBar();

		dialog.dismiss();
	}
}
