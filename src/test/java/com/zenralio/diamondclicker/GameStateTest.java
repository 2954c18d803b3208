/*
 * Tests the state singleton without an activity. Before each test, a fixed list of seven items
 * replaces the shop, the Enchanter becomes the bonus item and emptied preferences are loaded, so
 * no test sees state left by another. Tests set coins and xp directly, call buyItem, getLevelInfo,
 * addLevels or loadPreferences, and check the resulting amounts.
 */
package com.zenralio.diamondclicker;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/** The rules behind buying, levels and loading. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
    GameState state;

    @Before
    public void items() {
        state = GameState.getInstance();
        state.shopItems = new ArrayList<>();
        state.shopItems.add(new ShopItem(1001, ItemKind.DPC, "Hand", 0, "50", "1"));
        state.shopItems.add(new ShopItem(1002, ItemKind.DPC, "Friend", 0, "50000", "10"));
        state.shopItems.add(new ShopItem(2001, ItemKind.Chest, "Lucky Chest", 0, "100", "1"));
        state.shopItems.add(new ShopItem(5001, ItemKind.Auto, "Steve", 0, "2000", "10"));
        state.shopItems.add(new ShopItem(5002, ItemKind.MoreDPS, "Enchanter", 0, "5000", "1"));
        state.shopItems.add(new ShopItem(6001, ItemKind.Unknown, "...", 0, "100000000000000", "1"));
        state.shopItems.add(new ShopItem(5003, ItemKind.Rename, "Engraving", 0, "1000", "1"));
        state.bonusItem = state.shopItems.get(4);
        state.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("player", 0);
        // The singleton outlives each test, so its preferences are emptied before loading.
        state.prefs.edit().clear().commit();
        state.loadPreferences();
    }

    static BigDecimal rounded(BigDecimal value) {
        // Growth factors leave fractional prices, so the summed single prices and the bulk price
        // are compared at six decimal places.
        return value.setScale(6, RoundingMode.HALF_UP);
    }

    @Test
    public void bulkPriceIsTheSumOfTheSinglePricesForEachGrowthRule() {
        // One item of each growth rule: DPC, Chest, Auto, MoreDPS and Rename.
        for (int index : new int[] {0, 2, 3, 4, 6}) {
            ShopItem item = state.shopItems.get(index);
            item.owned = 2;
            item.recalculate();
            BigDecimal singles = BigDecimal.ZERO;
            for (int count = 0; count < 3; count++) {
                singles = singles.add(item.cost);
                item.owned++;
                item.recalculate();
            }
            BigDecimal grownCost = item.cost;
            item.owned = 2;
            item.recalculate();
            state.totalCoins = new BigDecimal("1000000");
            state.xp = new BigDecimal("1000000");
            assertTrue(state.buyItem(index, 3));
            // Steve and the Enchanter spend xp and the others spend coins. Whichever amount fell
            // from 1,000,000 is what the three cost together.
            BigDecimal paid = new BigDecimal("1000000").subtract(index == 3 || index == 4 ? state.xp : state.totalCoins);
            assertEquals(item.name, rounded(singles), rounded(paid));
            assertEquals(5, item.owned);
            // Buying three from two owned must leave the same price as buying them one at a time
            // up to five.
            assertEquals(grownCost, item.cost);
        }
    }

    @Test
    public void steveAndTheEnchanterArePaidWithXpAndTheEnchanterLiftsEveryItem() {
        state.totalCoins = new BigDecimal("100000");
        state.xp = new BigDecimal("7000");
        assertTrue(state.buyItem(3, 1));
        assertTrue(state.buyItem(4, 1));
        // 2000 xp for Steve and 5000 for the Enchanter use up all 7000 xp and leave the coins
        // alone.
        assertEquals(new BigDecimal("100000"), state.totalCoins);
        assertEquals(0, state.xp.signum());
        assertEquals(new BigDecimal("7000"), state.xpSpent);
        assertEquals(new BigDecimal("10"), state.shopItems.get(1).dps);
        state.bonusItem.owned = 10;
        state.xp = state.bonusItem.cost;
        assertTrue(state.buyItem(4, 1));
        // With 11 Enchanters, Friend's 10 dps becomes 11; with one it stayed at 10.
        assertEquals(new BigDecimal("11"), state.shopItems.get(1).dps);
    }

    @Test
    public void refusedBuysLeaveEverythingUnchanged() {
        state.totalCoins = new BigDecimal("49");
        state.xp = new BigDecimal("1999");
        assertFalse(state.buyItem(0, 1));
        assertFalse(state.buyItem(0, 10));
        assertFalse(state.buyItem(3, 1));
        state.totalCoins = new BigDecimal("1000000000000000000000");
        ShopItem mystery = state.shopItems.get(5);
        mystery.owned = 5;
        mystery.recalculate();
        // The mystery item is refused at five owned, even with 10^21 coins.
        assertFalse(state.buyItem(5, 1));
        assertEquals(new BigDecimal("1000000000000000000000"), state.totalCoins);
        assertEquals(new BigDecimal("1999"), state.xp);
        assertEquals(0, state.shopItems.get(0).owned);
        assertEquals(0, state.shopItems.get(3).owned);
        assertEquals(5, mystery.owned);
        assertEquals(0, state.totalSpent.signum());
    }

    @Test
    public void levelsGrowByTheirStepAndAddLevelsLandsOnTheNextOnes() {
        state.xp = new BigDecimal("4500");
        // 4500 xp is level 2 and 999 is still level 0. With the chest test, the levels seen are 1
        // at 1000, 2 at 3000, 4 at 10000 and 5 at 15000.
        assertArrayEquals(new long[] {2, 500}, state.getLevelInfo());
        state.xp = new BigDecimal("999");
        assertArrayEquals(new long[] {0, 999}, state.getLevelInfo());
        state.xp = new BigDecimal("3000");
        state.addLevels(2);
        // From 3000 xp, two more levels land exactly on 10000, the start of level 4.
        assertEquals(new BigDecimal("10000"), state.xp);
        assertEquals(4, state.getLevelInfo()[0]);
    }

    @Test
    public void loadingFoldsAStoredLevelDropsMinusSignsAndReadsTheCountsBack() {
        state.prefs.edit().putString("total", "-250").putString("xp", "100").putLong("level", 4)
                .putString("shopamount", "1001=3_2001=2_5002=10").commit();
        state.loadPreferences();
        assertEquals(new BigDecimal("250"), state.totalCoins);
        // Loading turns the stored -250 into 250 and folds the stored level 4 into xp, so 100
        // becomes 110 and the level goes back to 0.
        assertEquals(new BigDecimal("110"), state.xp);
        assertEquals(0, state.level);
        assertEquals(3, state.shopItems.get(0).owned);
        // Two chests owned raise the chest price from 100 to 200, and ten Enchanters lift Friend
        // to 11 dps.
        assertEquals(0, new BigDecimal("200").compareTo(state.shopItems.get(2).cost));
        assertEquals(new BigDecimal("11"), state.shopItems.get(1).dps);
        assertSame(state.shopItems.get(1), state.secondDpcItem);
    }
}
