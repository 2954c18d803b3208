/*
 * Runs the main clicker screen. onCreate builds the fixed shop catalogue, hands it and the
 * "player" preferences to the shared GameState, and binds the listeners. onResume calls
 * loadPreferences and starts a one-second tick timer, and onPause writes the state back and stops
 * the timers. Taps go through dig, which adds the current dps to the total and xp. Purchases go
 * through buyItem, which opens the dialog or starts the timer tied to the item's kind. Both
 * refresh the total text and the xp bar, and every sound is gated by soundReady and the sound
 * setting.
 */
package com.zenralio.diamondclicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.ads.zzwv;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class GameActivity extends Activity {
	// The trader's deal: dpsItems positions and counts of the offered and requested items. Static,
	// so the deal outlives the activity instance; ResetYesListener sets all four back to 0.
	static int offerIndex = 0;
	static int offerCount = 0;
	static int requestIndex = 0;
	static int requestCount = 0;

	private ImageButton helpButton;
	LinearLayout autoPanel;
	ImageView autoImage;
	TextView autoTimeText;
	LinearLayout adPanel;
	TextView adTimeText;
	TextView ghostText;
	ImageView totalDiamondImage;
	private TextView totalText;
	TextView dpsText;
	private ImageView xpBarImage;
	private TextView xpLevelText;
	private View shadowView;
	private ListView shopList;

	ShopAdapter shopAdapter;

	Timer autoTimer;
	private Timer tickTimer;
	Timer autoBuyTimer;

	GameState gameData;
	ArrayList<ShopItem> shopItems, dpsItems, tradeItems;

	Button digButton;
	private ImageButton optionButton;

	Random random;

	SoundPool soundPool;
	int clickSoundId, specialSoundId, digSoundId, levelUpSoundId, purchaseSoundId;
	int comboSoundId;
	
	ImageView boosterImage;
	
	int tapCount = 0;

	boolean resumed;
	boolean soundReady;
	AlertDialog activeDialog;

	private Bitmap xpBitmap;
	private Paint xpPaint;
	private Canvas xpCanvas;
	private int screenHeight;

	long lastLevel = -1;

	// One dig: adds the current dps to the total (and to xp if asked); automatic digs are not counted as presses
	static void dig(GameActivity activity, boolean gainXp, boolean automatic) {
		if (!automatic) {
			activity.gameData.totalPressed += 1;
		}
		activity.tapCount++;
		GameState state = activity.gameData;
		// dps is recomputed with the current multiplier before it is added, so a combo multiplier
		// applies to this very dig; the same amount goes to totalCoins and, when gainXp is set, to
		// xp.
		state.updateDps(activity.multiplier);
		state.totalCoins = state.totalCoins.add(state.dps);
		if (gainXp) {
			state.xp = state.xp.add(state.dps);
		}
		// The combo sound plays while multiplier is above 1. Passing automatic as alwaysPlay means
		// an automatic dig sounds only at soundSetting 2, while a manual one sounds at 1 or 2.
		activity.playSound(activity.multiplier > 1 ? activity.comboSoundId : activity.digSoundId, automatic);
		activity.updateTotal();
		activity.updateXpBar();

		// The floating "+n" text shows the dps just added and fades out over 500 ms.
		activity.ghostText.setText("+" + GameUtils.formatNumber(activity.gameData.dps.toPlainString()));
		AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(500);
		fadeOut.setAnimationListener(new FadeAnimationListener(activity));
		activity.ghostText.setAnimation(fadeOut);
		// The old animation is detached before a fresh zoom is attached, so each dig gets its own
		// zoom.
		activity.totalDiamondImage.setAnimation(null);
		activity.totalDiamondImage.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom));
	}

	@SuppressLint("StaticFieldLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		helpButton = (ImageButton) findViewById(R.id.activity_game_help);
		helpButton.setOnClickListener(new OpenHelpListener(this));

		optionButton = (ImageButton) findViewById(R.id.activity_game_option);
		optionButton.setOnClickListener(new OpenOptionsListener(this));

		autoPanel = (LinearLayout) findViewById(R.id.activity_game_auto);
		autoImage = (ImageView) findViewById(R.id.activity_game_auto_image);
		autoTimeText = (TextView) findViewById(R.id.activity_game_auto_time);

		adPanel = (LinearLayout) findViewById(R.id.activity_game_adcount);
		adTimeText = (TextView) findViewById(R.id.activity_game_adcount_time);

		ghostText = (TextView) findViewById(R.id.activity_game_ghost);

		totalDiamondImage = (ImageView) findViewById(R.id.activity_game_total_diamond);

		totalText = (TextView) findViewById(R.id.activity_game_total);
		
		dpsText = (TextView) findViewById(R.id.activity_game_dps);

		xpBarImage = (ImageView) findViewById(R.id.activity_game_xp_bar);

		xpLevelText = (TextView) findViewById(R.id.activity_game_xp_level);

		shadowView = findViewById(R.id.activity_game_shadow);

		shopList = (ListView) findViewById(R.id.activity_game_list);
		digButton = (Button) findViewById(R.id.activity_game_dig);
		digButton.setOnClickListener(new DigButtonListener(this));
		
		boosterImage = (ImageView) findViewById(R.id.activity_game_booster);
		boosterImage.setOnClickListener(new BoosterClickListener(this));

		// Items

		ShopItem hand = new ShopItem(1001, ItemKind.DPC, "Hand",
				R.drawable.hand, "50", "1");
		
		// The first argument is the itemId that onPause writes as the key of each saved "id=owned"
		// pair.
		ShopItem friend = new ShopItem(1002, ItemKind.DPC, "Friend",
				R.drawable.zenralio, "50000", "10");

		ShopItem luckyChest = new ShopItem(2001, ItemKind.Chest, "Lucky Chest",
				R.drawable.chest, "100", "1");

		ShopItem fishing = new ShopItem(2002, ItemKind.Fishing, "Fishing",
				R.drawable.fishing_rod, "50", "1");

		ShopItem magicChest = new ShopItem(2003, ItemKind.ChestLevel,
				"Magic Chest", R.drawable.chest_level, "250", "5");

		ShopItem stick = new ShopItem(3001, ItemKind.DPS, "Stick",
				R.drawable.stick, "250", "1");

		ShopItem woodenPickaxe = new ShopItem(3002, ItemKind.DPS,
				"Wooden Pickaxe", R.drawable.wood_pickaxe, "1000", "4");

		ShopItem stonePickaxe = new ShopItem(3003, ItemKind.DPS,
				"Stone Pickaxe", R.drawable.stone_pickaxe, "5000", "15");

		ShopItem ironPickaxe = new ShopItem(3004, ItemKind.DPS, "Iron Pickaxe",
				R.drawable.iron_pickaxe, "25000", "60");

		ShopItem goldPickaxe = new ShopItem(3005, ItemKind.DPS, "Gold Pickaxe",
				R.drawable.gold_pickaxe, "100000", "200");

		ShopItem diamondPickaxe = new ShopItem(3006, ItemKind.DPS,
				"Diamond Pickaxe", R.drawable.diamond_pickaxe, "750000", "1000");

		ShopItem emeraldPickaxe = new ShopItem(3007, ItemKind.DPS,
				"Emerald Pickaxe", R.drawable.emerald_pickaxe, "4000000", "3500");
		
		ShopItem tnt = new ShopItem(4008, ItemKind.DPS, "TNT", R.drawable.tnt,
				"17500000", "10000");

		ShopItem silverfish = new ShopItem(4009, ItemKind.DPS, "Silverfish",
				R.drawable.silverfish, "100000000", "50000");

		ShopItem enderman = new ShopItem(4010, ItemKind.DPS, "Enderman",
				R.drawable.enderman, "1000000000", "300000");

		ShopItem golem = new ShopItem(4011, ItemKind.DPS, "Golem",
				R.drawable.golem, "7500000000", "1750000");

		ShopItem ghast = new ShopItem(4012, ItemKind.DPS, "Ghast",
				R.drawable.ghast, "50000000000", "7500000");

		ShopItem wither = new ShopItem(4013, ItemKind.DPS, "Wither",
				R.drawable.wither, "400000000000", "37500000");

		ShopItem enderDragon = new ShopItem(4014, ItemKind.DPS, "Ender Dragon",
				R.drawable.dragon, "5000000000000", "175000000");
		
		// buyItem returns at once for trade-only items and for the None item, so tapping them buys
		// nothing.
		ShopItem enderGhast = new ShopItem(4015, ItemKind.DPSTradeOnly, "Ender Ghast",
				R.drawable.enderghast, "0", "1600000000");
		
		ShopItem enderWither = new ShopItem(4016, ItemKind.DPSTradeOnly, "Ender Wither",
				R.drawable.enderwither, "0", "7500000000");
		
		ShopItem comingSoon = new ShopItem(3999, ItemKind.None, "Coming Soon...",
				R.drawable.shadow, "0", "0");

		ShopItem trader = new ShopItem(5004, ItemKind.Trader, "Trader",
				R.drawable.trader, "10000000", "1");
		
		ShopItem steve = new ShopItem(5001, ItemKind.Auto, "Steve",
				R.drawable.steve, "2000", "10");

		ShopItem enchanter = new ShopItem(5002, ItemKind.MoreDPS, "Enchanter",
				R.drawable.enchanting, "5000", "1");

		ShopItem engraving = new ShopItem(5003, ItemKind.Rename, "Engraving",
				R.drawable.engraving, "10000000", "1");
		
		ShopItem mysteryItem = new ShopItem(6001, ItemKind.Unknown, "...",
				R.drawable.unknown, "100000000000000", "1");

		// shopItems fixes the order of the shop list, the saved "shopamount" string and the bonus
		// loop. dpsItems is what the trader's offer and request indexes point into and includes
		// the two trade-only items. tradeItems, which buyItem checks before opening the trader,
		// leaves them out.
		shopItems = new ArrayList<>();
		dpsItems = new ArrayList<>();
		tradeItems = new ArrayList<>();
		shopItems.add(hand);
		shopItems.add(fishing);
		shopItems.add(luckyChest);
		shopItems.add(magicChest);
		shopItems.add(stick);
		shopItems.add(woodenPickaxe);
		shopItems.add(stonePickaxe);
		shopItems.add(ironPickaxe);
		shopItems.add(goldPickaxe);
		shopItems.add(diamondPickaxe);
		shopItems.add(emeraldPickaxe);
		shopItems.add(enchanter);
		shopItems.add(steve);
		shopItems.add(friend);
		shopItems.add(engraving);
		shopItems.add(tnt);
		shopItems.add(silverfish);
		shopItems.add(enderman);
		shopItems.add(golem);
		shopItems.add(ghast);
		shopItems.add(wither);
		shopItems.add(enderDragon);
		shopItems.add(trader);
		shopItems.add(enderGhast);
		shopItems.add(enderWither);
		shopItems.add(mysteryItem);
		shopItems.add(comingSoon);
		dpsItems.add(tnt);
		dpsItems.add(silverfish);
		dpsItems.add(enderman);
		dpsItems.add(golem);
		dpsItems.add(ghast);
		dpsItems.add(wither);
		dpsItems.add(enderDragon);
		dpsItems.add(enderGhast);
		dpsItems.add(enderWither);
		tradeItems.add(tnt);
		tradeItems.add(silverfish);
		tradeItems.add(enderman);
		tradeItems.add(golem);
		tradeItems.add(ghast);
		tradeItems.add(wither);
		tradeItems.add(enderDragon);

		// buyItem opens the trade dialog only while this is false, and sets it when it does.
		traderOpen = false;
		gameData = GameState.getInstance();
		SharedPreferences playerPrefs = getSharedPreferences("player", 0);
		// prefs and shopItems are given to the shared GameState here, before onResume calls its
		// loadPreferences.
		gameData.shopItems = shopItems;
		gameData.prefs = playerPrefs;
		// remember the enchanter item, its level is applied to every item
		for (int index = 0; index < shopItems.size(); index++) {
			if (shopItems.get(index).type == ItemKind.MoreDPS) {
				gameData.bonusItem = shopItems.get(index);
			}
		}
		// The adapter works on the same shopItems list, so later changes show after
		// notifyDataSetChanged.
		shopAdapter = new ShopAdapter(this, shopItems);
		shopList.setAdapter(shopAdapter);

		shadowView.bringToFront();
		boosterImage.bringToFront();

		shopList.setOnTouchListener(new TouchCancelListener(this));

		shopList.setOnItemLongClickListener(new ItemLongClickListener(this));

		shopList.setOnItemClickListener(new ItemClickListener(this));
		
		random = new Random();

		// playSound and playEffect stay silent until soundReady is true; it is cleared before
		// SoundLoadTask starts.
		soundReady = false;
		new SoundLoadTask(this).execute();
		findViewById(R.id.activity_game_bar_total).setOnClickListener(new OpenStatsListener(this));

		// Ad setup sits in a try block, so any exception it throws still lets onCreate finish.
		try {
			String advertisementId = getString(R.string.ad_app_id);
	        zzwv.zzpd().zza(this, advertisementId, null, null);
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			interstitialAd.loadAd(new AdRequest.Builder().build());
		} catch (Exception ex) {

		}
	}

	InterstitialAd interstitialAd;

	@Override
	protected void onPause() {
		// BigDecimal values are stored with toPlainString so they keep their exact digits without
		// exponent notation.
		SharedPreferences.Editor editor = gameData.prefs.edit()
				.putString("total", gameData.totalCoins.toPlainString())
				.putLong("level", gameData.level)
				.putInt("sound", gameData.soundSetting)
				.putString("xp", gameData.xp.toPlainString())
				.putInt("skip", gameData.skipCount)
				.putLong("steveCounter", gameData.steveCounter)
				.putString("digName", gameData.digName);
		// saved as "id=owned" pairs joined by "_"
		StringBuilder shopAmount = new StringBuilder();
		// The loop stops one short of the end so the last pair is added below without a trailing
		// "_"; e.g. three items give "1001=2_2002=0_2001=1". At least one shop item must exist for
		// the get below.
		for (int index = 0; index < gameData.shopItems.size() - 1; index++) {
			shopAmount.append(gameData.shopItems.get(index).itemId);
			shopAmount.append("=");
			shopAmount.append(gameData.shopItems.get(index).owned);
			shopAmount.append("_");
		}
		ShopItem lastItem = gameData.shopItems.get(gameData.shopItems.size() - 1);
		// commit writes synchronously, so the data is stored before the timers are stopped.
		editor.putString(
						"shopamount",
						shopAmount.append(lastItem.itemId).append("=").append(lastItem.owned)
								.toString())
				.putLong("totalPressed", gameData.totalPressed)
				.putString("totalSpent", gameData.totalSpent.toPlainString())
				.putString("xpSpent", gameData.xpSpent.toPlainString())
				.putLong("totalSteve", gameData.totalSteve)
				.putInt("totalTradeAccept",gameData.totalTradeAccept)
				.putInt("totalTradeSkip",gameData.totalTradeSkip)
				.putString("totalTradeTax", gameData.totalTradeTax.toPlainString())
				.commit();

		// tickTimer is created in onResume, which always runs before onPause. autoTimer is nulled
		// because a cancelled Timer cannot be rescheduled, so onResume and buyItem create a new
		// one.
		tickTimer.cancel();

		if (autoTimer != null) {
			autoTimer.cancel();
		}
		autoTimer = null;

		super.onPause();
	}

	// Buys the given amount of the item at this position and runs the item's effect
	static void buyItem(GameActivity activity, int position, int amount) {
		ShopItem item = activity.shopItems.get(position);
		if (item.type == ItemKind.DPSTradeOnly || item.type == ItemKind.None) {
			return;
		}
		// Price is read before gameData.buyItem runs, and that value is what the chest dialogs
		// receive.
		BigDecimal price = item.cost;
		// The trader is not charged through gameData.buyItem here; the dialog only receives the
		// item's position.
		if (item.type == ItemKind.Trader) {
			// the trader needs at least two different tradeable items
			int ownedKinds = 0;
			// Counting stops once a second owned kind is found by pushing index past the end. E.g.
			// owning TNT and Golem gives 2 and opens the dialog, while owning only TNT gives 1 and
			// shows the error toast.
			for (int index = 0; index < activity.tradeItems.size(); index++) {
				if (activity.tradeItems.get(index).owned > 0) {
					ownedKinds++;
				}
				if (ownedKinds > 1) {
					index = activity.tradeItems.size();
				}
			}
			if (ownedKinds > 1) {
				// traderOpen keeps a second tap from stacking another trade dialog.
				if (!activity.traderOpen) {
					activity.playEffect(activity.specialSoundId);
					new TradeDialog(activity, position, activity,
							activity.getLayoutInflater().inflate(R.layout.dialog_trader, null)).show();
					activity.traderOpen = true;
				}
			} else {
				GameUtils.showToast(activity.getApplicationContext(), R.string.trader_error);
			}
		} else if (activity.gameData.buyItem(position, amount)) {
			activity.playEffect(item.type == ItemKind.Unknown ? activity.specialSoundId : activity.purchaseSoundId);
			AlertDialog dialog;
			// Chest and Fishing share ChestDialog, told apart by its last argument, and are kept
			// in activeDialog; the other dialogs are local. All are made non-cancelable, so the
			// back key does not close them.
			if (item.type == ItemKind.Chest) {
				activity.activeDialog = new ChestDialog(activity, price, activity,
						activity.getLayoutInflater().inflate(R.layout.dialog_chest, null), false);
				activity.activeDialog.setCancelable(false);
				activity.activeDialog.show();
			} else if (item.type == ItemKind.ChestLevel) {
				dialog = new AutoChestDialog(activity, price, activity,
						activity.getLayoutInflater().inflate(R.layout.dialog_chestlevel, null));
				dialog.setCancelable(false);
				dialog.show();
			} else if (item.type == ItemKind.Fishing) {
				activity.activeDialog = new ChestDialog(activity, price, activity,
						activity.getLayoutInflater().inflate(R.layout.dialog_chest, null), true);
				activity.activeDialog.setCancelable(false);
				activity.activeDialog.show();
			} else if (item.type == ItemKind.Rename) {
				dialog = new RenameDialog(activity, activity,
						activity.getLayoutInflater().inflate(R.layout.dialog_rename, null));
				dialog.setCancelable(false);
				dialog.show();
			} else if (item.type == ItemKind.Auto) {
				// The added time is eight times the item's dps after intValue truncation; e.g. a
				// dps of 10 adds 80 to both totalSteve and steveCounter.
				long steveTime = item.dps.intValue() * 8;
				GameState state = activity.gameData;
				state.totalSteve += steveTime;
				state.steveCounter += steveTime;
				// A new 125 ms timer starts only when autoTimer is null or the counter is not
				// positive; otherwise the running timer carries on with the larger counter.
				if (activity.autoTimer == null || state.steveCounter <= 0) {
					activity.autoTimer = new Timer();
					activity.autoTimer.schedule(new CountdownTask(activity), 0, 125);
				}
			} else if (item.type == ItemKind.MoreDPS && amount == 1) {
				activity.shopAdapter.markAllAnimated();
			} else if (item.type == ItemKind.Unknown) {
				dialog = new UnknownDialog(activity, item.owned, activity,
						activity.getLayoutInflater().inflate(R.layout.dialog_unknown, null));
				dialog.setCancelable(false);
				dialog.show();
			}
		} else {
			// A failed bulk buy shows the amount and stops autoBuyTimer. A failed single buy is
			// silent.
			if (item.type != ItemKind.Unknown || item.cost.compareTo(activity.gameData.totalCoins) > 0) {
				if (amount > 1) {
					GameUtils.showToast(activity.getApplicationContext(),
							activity.getString(R.string.shop_auto_error) + amount);
					if (activity.autoBuyTimer != null) {
						activity.autoBuyTimer.cancel();
					}
				}
				return;
			}
			// Reached only when the "..." item was affordable but gameData.buyItem still refused; the
			// shop is then refreshed anyway.
			GameUtils.showToast(activity, R.string.unknown_error);
		}
		// For MoreDPS this point is reached only after a successful buy, because a failed one
		// returns above. Each item then gets applyBonus with the enchanter's owned count.
		if (item.type == ItemKind.MoreDPS) {
			for (int index = 0; index < activity.shopItems.size(); index++) {
				activity.shopItems.get(index).applyBonus(activity.gameData.bonusItem.owned);
			}
		}
		// The list, total, xp bar and dig label are all refreshed so the screen matches the new
		// counts and dps.
		activity.shopAdapter.notifyDataSetChanged();
		activity.updateTotal();
		activity.updateXpBar();
		activity.updateDigText();
	}

	// alwaysPlay true plays only at soundSetting 2, while false plays at any setting above 0. E.g.
	// at setting 1 taps are heard but automatic digs are muted.
	final void playSound(int id, boolean alwaysPlay) {
		if (soundReady) {
			if (gameData.soundSetting > 0 && !alwaysPlay
					|| alwaysPlay && gameData.soundSetting == 2) {
				soundPool.play(id, 1, 1, 0, 0, 1);
			}
		}
	}

	// Scales dps through updateDps; above 1 it also switches dig to the combo sound.
	int multiplier = 1;
	// The label is digName followed by the dps recomputed with the current multiplier.
	final void updateDigText() {
		gameData.updateDps(multiplier);
		digButton.setText(gameData.digName + GameUtils.formatNumber(gameData.dps.toPlainString()));
	}

	// Unlike playSound, this plays at setting 1 and 2 alike.
	final void playEffect(int id) {
		if (soundReady) {
			if (gameData.soundSetting > 0) {
				soundPool.play(id, 1, 1, 0, 0, 1);
			}
		}
	}

	// At or above GameUtils.LIMIT the infinity string is shown. Below it, toBigInteger drops the
	// fraction before formatting, e.g. 12.7 is shown as 12.
	final void updateTotal() {
		if (gameData.totalCoins.compareTo(GameUtils.LIMIT) >= 0) {
			totalText.setText(getString(R.string.screen_infinity));
			return;
		}
		totalText.setText(GameUtils.formatNumber(gameData.totalCoins.toBigInteger().toString()));
	}

	// levelInfo[0] is the level and levelInfo[1] sets the filled length. The bar bitmap is
	// screenHeight pixels wide and levelInfo[1]/1000 of it is drawn; e.g. 250 on a 2000-pixel
	// screen gives 500. The product is computed in long before dividing.
	final void updateXpBar() {
		long[] levelInfo = gameData.getLevelInfo();

		// A lastLevel of -1 means there is no earlier reading, so the first call after creation or
		// a reset records the level without the level-up sound.
		if (lastLevel != -1 && levelInfo[0] > lastLevel) {
			playEffect(levelUpSoundId);
		}
		lastLevel = levelInfo[0];

		// The whole bitmap is cleared before redrawing, so a smaller value, as after a reset,
		// shrinks the bar.
		xpCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		int xpSize = (int) (levelInfo[1] * screenHeight / 1000);
		xpCanvas.drawLine(0, 0, xpSize, 1, xpPaint);
		xpBarImage.setImageBitmap(xpBitmap);

		xpLevelText.setText(getString(R.string.screen_level) + " " + GameUtils.formatNumber(lastLevel + ""));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Any running auto-buy timer is stopped when the configuration changes.
		if (autoBuyTimer != null) {
			autoBuyTimer.cancel();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// tickTimer is already cancelled in onPause, so only the sound pool and autoTimer are
		// released here.
		soundPool.release();
		if (autoTimer != null) {
			autoTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The bitmap and canvas are rebuilt on each resume from the current screen height.
		// updateXpBar draws on them, so they must exist before it is called below.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenHeight = metrics.heightPixels;

		xpBitmap = Bitmap.createBitmap(screenHeight, 1, Bitmap.Config.ARGB_8888);
		xpPaint = new Paint();
		xpPaint.setColor(getResources().getColor(R.color.purple));
		xpCanvas = new Canvas(xpBitmap);
		
		// Saved progress is loaded before the total and xp bar are drawn, so the first frame shows
		// restored values.
		gameData.loadPreferences();

		updateTotal();
		updateXpBar();

		resumed = true;
		// A fresh tick timer runs GameTickTask at once and then every 1000 ms until onPause
		// cancels it.
		tickTimer = new Timer();
		tickTimer.schedule(new GameTickTask(this), 0, 1000);

		// Automatic digging stopped by onPause restarts here only while time remains on
		// steveCounter.
		if (gameData.steveCounter > 0) {
			autoTimer = new Timer();
			autoTimer.schedule(new CountdownTask(this), 0, 125);
		}
		super.onResume();
	}

	BigDecimal tickIncome;
	int boostTicks;
	int boosterWait = -6;

	int saleCount;
	Timer typeWriterTimer;
	String shownText;

	String targetText;
	int shownLength;

	boolean traderOpen;

	int popSoundId;
	int cowbellSoundId;
	int openSoundId;

	int fishSoundId;

	int adCountdown;
}
