/*
 * Singleton game model holding coins, xp, owned shop items and lifetime statistics, read by every
 * screen through getInstance. loadPreferences restores it from SharedPreferences, and buyItem
 * charges xp or coins and updates ownership. The level is never stored: addLevels and getLevelInfo
 * both derive it from xp by inverting XP_STEP * n * (n + 1) / 2, and updateDps turns presses into
 * whole diamonds.
 */
package com.zenralio.diamondclicker;

import android.content.SharedPreferences;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;

public class GameState {

	private static GameState instance = null;

	private static final BigDecimal EIGHT = new BigDecimal("8");

	private static final BigDecimal TWO = new BigDecimal("2");

	private static BigDecimal XP_STEP = new BigDecimal("1000");

	public BigDecimal totalCoins;

	public long level;

	public BigDecimal xp;

	public BigDecimal dps;

	public SharedPreferences prefs;

	public ShopItem dpcItem;

	public ShopItem secondDpcItem;

	public ShopItem bonusItem;

	public ArrayList<ShopItem> shopItems;
	public int soundSetting;
	/**
	 * Trader skips left. A skip is honoured only while this is positive and uses one, an accepted
	 * deal sets it back to 5, and loading defaults it to 5.
	 */
	public int skipCount;
	public String digName;
	public long steveCounter;

	public long resetDate;

	public long totalPressed;

	public BigDecimal totalSpent;

	public BigDecimal xpSpent;

	public long totalSteve;

	public int totalTradeAccept;

	public int totalTradeSkip;

	public BigDecimal totalTradeTax;

	/**
	 * Returns false and changes nothing when owned would drop below zero, when an Unknown item
	 * already has five, or when the paying balance is short. Otherwise it pays, adds amount to
	 * owned and reprices the item.
	 */
	public boolean buyItem(int index, int amount) {
		ShopItem item = shopItems.get(index);
		if (item.owned + amount < 0) {
			return false;
		}
		if ((item.type == ItemKind.Unknown)
				&& (item.owned >= 5)) {
			return false;
		}
		BigDecimal price = null;
		if (amount <= 1) {
			price = item.cost;
		}
		else {
			// sums of n and n^2 over the units bought, for the linear and quadratic price growth
			long start = item.owned - 1;
			// For owned 3 and amount 2, start is 2, so sum1 = 10 - 3 = 7 (3 + 4) and sum2 = 30 - 5
			// = 25 (9 + 16), matching what recalculate charges unit by unit.
			long sum1 = (long) (0.5D * (start + amount) * (start + amount + 1) - 0.5D * start
					* (start + 1));
			long sum2 = (2L * (start + amount) + 1L)
					* (start + amount) * (start + amount + 1L) / 6L - (2L * start + 1L)
									* (start + 1L) * start / 6L;
			if (item.type == ItemKind.Rename) {
				// Rename's price never grows, so each unit costs the base price.
				price = item.baseCost.multiply(new BigDecimal(amount));
			}
			else if (item.type == ItemKind.Auto) {
				// For owned 3 and amount 2 this is baseCost * (2 + 7 * 0.02) = 2.14 * baseCost,
				// the sum of the unit prices 1.06 and 1.08 times baseCost.
				price = item.baseCost.multiply(new BigDecimal(amount)).add(
						item.baseCost.multiply(new BigDecimal(sum1 * 0.02D)));
			}
			else if ((item.type == ItemKind.MoreDPS) || (item.type == ItemKind.Trader)) {
				price = item.baseCost.multiply(new BigDecimal(amount)).add(
						item.baseCost.multiply(new BigDecimal(sum1 * 0.1D)));
			}
			else if ((item.type == ItemKind.Chest)
					|| (item.type == ItemKind.ChestLevel)) {
				price = item.baseCost.multiply(new BigDecimal(amount)).add(
						item.baseCost.multiply(new BigDecimal(sum2 * 0.25D)));
			}
			else {
				price = item.baseCost.multiply(new BigDecimal(amount)).add(
						item.baseCost.multiply(new BigDecimal(sum2 * 0.125D)));
			}
		}
		// Only Auto and MoreDPS items are paid from xp and counted in xpSpent; every other kind is
		// paid from totalCoins and counted in totalSpent.
		if (((item.type != ItemKind.None)
				|| (item.type != ItemKind.DPSTradeOnly))
				&& ((item.type == ItemKind.Auto)
						|| (item.type == ItemKind.MoreDPS))) {
			if (xp.compareTo(price) != -1) {
				xp = xp.subtract(price);
				xpSpent = xpSpent.add(price);
				item.owned += amount;
				item.recalculate();
				if (item.type == ItemKind.MoreDPS) {
					for (int currentItemIndex = 0; currentItemIndex < shopItems.size(); currentItemIndex++) {
						shopItems.get(currentItemIndex).applyBonus(bonusItem.owned);
					}
				}
			}
			else {
				return false;
			}
		}
		else if (totalCoins.compareTo(price) >= 0) {
			totalCoins = totalCoins.subtract(price);
			totalSpent = totalSpent.add(price);
			shopItems.get(index).owned += amount;
			shopItems.get(index).recalculate();
		}
		else {
			return false;
		}
		return true;
	}

	private GameState() {
	}

	public static GameState getInstance() {
		if (instance == null) {
			instance = new GameState();
		}
		return instance;
	}

	// Newton's iteration, starting from the double square root
	public static BigDecimal sqrt(BigDecimal A, int scale) {
		// For A zero the double root is zero, which equals x0, so the loop never runs and zero is
		// returned without dividing by it.
		BigDecimal x0 = BigDecimal.ZERO;
		BigDecimal x1 = new BigDecimal(Math.sqrt(A.doubleValue()));
		// Stops when an iteration repeats exactly at the scale.
		while (!x0.equals(x1)) {
			x0 = x1;
			x1 = A.divide(x1, scale, RoundingMode.HALF_UP);
			x1 = x1.add(x0);
			x1 = x1.divide(TWO, scale, RoundingMode.HALF_UP);
		}
		return x1;
	}

	public void updateDps(int press) {
		// Needs dpcItem and secondDpcItem set, as loadPreferences does. With bonus 20, press 1,
		// three of a DPC item with dps 2 and none of the second, the result is 1.2 + 6 = 7.2,
		// stored as 7.
		BigDecimal digBonus = new BigDecimal(100).add(new BigDecimal(bonusItem.owned)).divide(new BigDecimal(100));
		BigDecimal dpcPower = new BigDecimal(dpcItem.owned).multiply(dpcItem.dps);
		BigDecimal secondDpcPower = new BigDecimal(secondDpcItem.owned).multiply(secondDpcItem.dps);
		BigDecimal pressPower = new BigDecimal(press).multiply(digBonus.add(dpcPower).add(secondDpcPower));
		this.dps = new BigDecimal(pressPower.toBigInteger());
	}

	// level n is reached at XP_STEP * n * (n + 1) / 2 total xp
	public void addLevels(long value) {
		// Level is the floor of (sqrt(8 * xp / XP_STEP + 1) - 1) / 2, so xp 4500 gives (sqrt(37) -
		// 1) / 2, about 2.54, which is level 2.
		long currentLevel = (long) Double
				.parseDouble(
						new BigDecimal(
								sqrt(
										xp.divide(XP_STEP).multiply(EIGHT).add(BigDecimal.ONE), 24)
										.subtract(BigDecimal.ONE).divide(TWO).toBigInteger())
												.toPlainString());
		BigDecimal step = XP_STEP.multiply(new BigDecimal(currentLevel + 1L));
		// Each added level adds the full step to the next one, keeping existing progress. At xp
		// 4500 (level 2), a value of 2 adds 3000 and 4000, giving 11500: level 4 plus 1500.
		for (int count = 0; count < value; count++) {
			xp = xp.add(step);
			currentLevel += 1L;
			step = XP_STEP.multiply(new BigDecimal(currentLevel + 1L));
		}
	}

	public long[] getLevelInfo() {
		// Returns the level and the progress toward the next one in thousandths. For xp 4500 the
		// remainder over the 3000 threshold is 1500 and the step is 3000, so the progress is 500.
		BigDecimal levelRaw = new BigDecimal(sqrt(
				xp.divide(XP_STEP).multiply(EIGHT)
						.add(BigDecimal.ONE), 24)
								.subtract(BigDecimal.ONE).divide(TWO).toBigInteger());
		long currentLevel = (long) Double.parseDouble(levelRaw.toPlainString());
		BigDecimal value = new BigDecimal(levelRaw.toBigInteger());
		BigDecimal nextLevel = value.add(BigDecimal.ONE);
		BigDecimal levelStep = XP_STEP.multiply(new BigDecimal(currentLevel + 1L));
		BigDecimal remainder = xp.subtract(nextLevel.multiply(value).divide(TWO).multiply(XP_STEP));
		long remainderProgress = Long
				.parseLong(
						new BigDecimal(remainder.divide(levelStep, 24, RoundingMode.DOWN)
								.multiply(XP_STEP).toBigInteger()).toPlainString());
		remainderProgress = remainderProgress % 1000L == 0L ? remainderProgress - 1L : remainderProgress;
		return new long[] { currentLevel, remainderProgress };
	}

	/**
	 * Needs prefs, shopItems and bonusItem assigned first. All loading runs in one try, so the
	 * first exception leaves every later field with its previous value.
	 */
	public void loadPreferences() {
		try {
			totalCoins = new BigDecimal(prefs.getString("total", "0").replace("-", ""));
			soundSetting = prefs.getInt("sound", 2);
			xp = new BigDecimal(prefs.getString("xp", "0").replace("-", ""));
			level = prefs.getLong("level", 0L);
			// A stored positive level is folded into xp and level reset to 0, so after loading
			// only xp carries the level.
			if (level > 0L) {
				xp = new BigDecimal(xp.add(new BigDecimal(level).multiply(new BigDecimal(
						level + 1L)).divide(TWO, 24, RoundingMode.DOWN)).toBigInteger());
				level = 0L;
			}
			skipCount = prefs.getInt("skip", 5);
			try {
				steveCounter = prefs.getLong("steveCounter", 0L);
			}
			catch (Exception ignore) {
				steveCounter = prefs.getInt("steveCounter", 0);
			}
			digName = prefs.getString("digName", "Dig! +");
			// Owned counts are stored as id=amount entries joined by underscores. They are parsed
			// only when there are at least two entries, so the single default entry leaves the
			// counts untouched.
			String[] items = prefs.getString("shopamount", "0").split("_");

			if (items.length > 1) {
				for (int entryIndex = 0; entryIndex < items.length; entryIndex++) {
					String[] idAndAmount = items[entryIndex].split("=");
					int itemId = Integer.parseInt(idAndAmount[0]);
					for (int currentShopItem = 0; currentShopItem < shopItems.size(); currentShopItem++) {
						if (itemId == shopItems.get(currentShopItem).itemId) {
							int addAmount = Integer.parseInt(idAndAmount[1]);
							if (addAmount < 0) {
								addAmount = Integer.MAX_VALUE;
							}
							shopItems.get(currentShopItem).owned = addAmount;
							shopItems.get(currentShopItem).recalculate();
							currentShopItem++;
						}
					}
				}
			}
			dpcItem = null;
			secondDpcItem = null;
			// Reapplies the bonus to every item and takes the first two DPC items in list order;
			// with fewer than two, the rest stay null.
			for (int currentShopItem = 0; currentShopItem < shopItems.size(); currentShopItem++) {
				shopItems.get(currentShopItem).applyBonus(bonusItem.owned);
				if ((dpcItem == null)
						&& (shopItems.get(currentShopItem).type == ItemKind.DPC)) {
					dpcItem = shopItems.get(currentShopItem);
				}
				else if ((dpcItem != null) && (secondDpcItem == null)
						&& (shopItems.get(currentShopItem).type == ItemKind.DPC)) {
					secondDpcItem = shopItems.get(currentShopItem);
				}
			}

			resetDate = prefs.getLong("resetDate", new Date().getTime());
			totalPressed = prefs.getLong("totalPressed", 0L);
			totalSpent = new BigDecimal(prefs.getString("totalSpent", "0"));
			xpSpent = new BigDecimal(prefs.getString("xpSpent", "0"));
			totalSteve = prefs.getLong("totalSteve", 0L);
			totalTradeAccept = prefs.getInt("totalTradeAccept", 0);
			totalTradeSkip = prefs.getInt("totalTradeSkip", 0);
			totalTradeTax = new BigDecimal(prefs.getString("totalTradeTax", "0"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
