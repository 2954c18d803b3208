/*
 * Statistics screen that copies the GameState singleton's lifetime counters into text views once,
 * in onCreate; nothing refreshes them afterwards. It also loads a click sound into a SoundPool
 * that onDestroy releases.
 */
package com.zenralio.diamondclicker;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

public class StatsActivity extends Activity {

	private TextView	sinceText;
	private ImageView	backButton;

	Toast				toast;
	GameState			state;
	SoundPool			soundPool;
	int					clickSoundId;

	/**
	 * Requires state to be set. Coins, xp, xp spent and trade tax at or above GameUtils.LIMIT show
	 * the infinity text instead of a formatted number. totalSteve is divided by 8 with integer
	 * division, so 20 shows as 2.
	 */
	private void populateStats() {
		backButton = (ImageView) findViewById(R.id.activity_stats_top_back);
		backButton.setOnClickListener(new StatsBackListener(this));
		findViewById(R.id.activity_stats_image).setOnClickListener(new StatsLennyListener(this));
		sinceText = ((TextView) findViewById(R.id.activity_stats_since));
		// resetDate is in milliseconds since the epoch, defaults in loadPreferences to the load
		// time, and is shown in the device locale.
		sinceText.setText(getString(R.string.stats_since) + new Date(state.resetDate).toLocaleString());
		((TextView) findViewById(R.id.activity_stats_dig)).setText(String.valueOf(state.totalPressed));
		((TextView) findViewById(R.id.activity_stats_diamondsinbank)).setText(((state.totalCoins.compareTo(GameUtils.LIMIT) >= 0) ? getString(R.string.screen_infinity) : GameUtils.formatNumber(state.totalCoins.toBigInteger().toString())));
		((TextView) findViewById(R.id.activity_stats_diamondsspent)).setText(GameUtils.formatNumber(state.totalSpent.toBigInteger().toString()));
		((TextView) findViewById(R.id.activity_stats_totalxp)).setText(((state.xp.compareTo(GameUtils.LIMIT) >= 0) ? getString(R.string.screen_infinity)
				: GameUtils.formatNumber(state.xp.toBigInteger().toString())));
		((TextView) findViewById(R.id.activity_stats_totalxpspent))
				.setText(((state.xpSpent
						.compareTo(GameUtils.LIMIT) >= 0) ? getString(R.string.screen_infinity) : GameUtils.formatNumber(state.xpSpent.toBigInteger().toString())));
		((TextView) findViewById(R.id.activity_stats_steve))
				.setText(state.totalSteve / 8L + getString(R.string.shop_second));
		((TextView) findViewById(R.id.activity_stats_tradeaccepted))
				.setText(String.valueOf(state.totalTradeAccept));
		((TextView) findViewById(R.id.activity_stats_tradeskipped))
				.setText(String.valueOf(state.totalTradeSkip));
		((TextView) findViewById(R.id.activity_stats_tradetax))
				.setText(((state.totalTradeTax
						.compareTo(GameUtils.LIMIT) >= 0) ? getString(R.string.screen_infinity)
								: GameUtils.formatNumber(state.totalTradeTax.toPlainString())));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stats);
		// An exception here is swallowed, leaving the views filled only up to the one that failed.
		try {
			state = GameState.getInstance();
			populateStats();
			// Up to ten streams on the music stream.
			this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			this.clickSoundId = this.soundPool.load(this, R.raw.click, 1);
		}
		catch (Exception ignored) {
		}
	}

	@Override
	protected void onDestroy() {
		// The pool is null when populateStats failed before it was built.
		if (soundPool != null) {
			soundPool.release();
		}
		super.onDestroy();
	}
}
