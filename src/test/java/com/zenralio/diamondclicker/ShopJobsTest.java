/*
 * Buys shop items through row taps and long presses, then plays through the dialogs they open.
 * pick() fixes what the random source draws, so chest payouts and trader deals can be named in
 * advance. Timers started by a purchase are cancelled and settled, and their tasks are then run by
 * hand one step at a time. openChest() combines paying for a chest, one pick and closing, and
 * returns the dialog for checks on its texts.
 */
package com.zenralio.diamondclicker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Random;
import java.util.Timer;

/** The shop's items: bulk buying, the chests, Steve, the Enchanter, Engraving, the Trader and "...". */
public class ShopJobsTest extends GameHarness {

    /**
     * Cancels the timer, gives a run already under way a moment to end, and idles the main looper,
     * so work posted from the timer is done before the test runs the task itself.
     */
    static void settle(Timer timer) throws InterruptedException {
        timer.cancel();
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressBuysGrowingStepsUntilTheFingerLiftsOrAStepCannotBePaid() throws Exception {
        launch();
        coins("1000000000000");
        ListView list = activity.findViewById(R.id.activity_game_list);
        ItemLongClickListener press = (ItemLongClickListener) list.getOnItemLongClickListener();
        press.onItemLongClick(list, null, 2, 2);
        // A long press on the chest row starts no auto-buy timer.
        assertNull(activity.autoBuyTimer);

        press.onItemLongClick(list, null, 0, 0);
        // The first steps run on the timer, and the test waits until ten are owned.
        waitFor(() -> item(0).owned == 10);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Lifting the finger cancels the timer, and java.util.Timer throws IllegalStateException
        // on any schedule after cancel.
        assertThrows(IllegalStateException.class, () -> activity.autoBuyTimer.schedule(new AutoClickTask(press, 0), 0));
        AutoClickTask step = new AutoClickTask(press, 0);
        for (int count = 0; count < 5; count++) {
            step.run();
        }
        // Five more steps, run by hand, add 60 and take the count from 10 to 70.
        assertEquals(70, item(0).owned);

        coins("0");
        step.run();
        assertEquals("Not enough to buy 20", ShadowToast.getTextOfLatestToast());
        // With no coins, the next step of 20 items is refused with a toast and nothing is bought.
        assertEquals(70, item(0).owned);
    }

    /** Buys the chest at this position with its price, opens one chest and closes the dialog. */
    AlertDialog openChest(int position, int draw) {
        // Coins are set to exactly the price, so after paying they are zero and whatever remains
        // is the chest's payout.
        activity.gameData.totalCoins = item(position).cost;
        pick(draw);
        tapRow(position);
        AlertDialog chest = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, chest.findViewById(R.id.chest_close).getVisibility());
        click(chest, R.id.chest_4);
        click(chest, R.id.chest_5);
        assertEquals(View.VISIBLE, chest.findViewById(R.id.chest_close).getVisibility());
        click(chest, R.id.chest_close);
        assertFalse(chest.isShowing());
        return chest;
    }

    @Test
    public void luckyChestPaysOnePickAsAMultipleOfItsPrice() throws Exception {
        launch();
        int[] draws = {0, 1, 2, 3, 6};
        String[] multiples = {"4", "2", "1", "0.5", "0"};
        for (int index = 0; index < draws.length; index++) {
            // The price is read before each buy because every chest owned raises it.
            BigDecimal price = item(2).cost;
            AlertDialog chest = openChest(2, draws[index]);
            assertEquals(0, price.multiply(new BigDecimal(multiples[index])).compareTo(activity.gameData.totalCoins));
            if (index == 0) {
                // The first chest costs 100, so the best pick, four times the price, shows 400.
                assertEquals("400", text(chest, R.id.chest_result));
            }
        }
        assertTrue(played(R.raw.open));
    }

    @Test
    public void fishingShowsRodsAndPaysDoubleAtBestAndOneAtWorst() throws Exception {
        launch();
        AlertDialog rods = openChest(1, 0);
        assertEquals("Pick a rod", text(rods, R.id.chest_title));
        assertEquals(R.drawable.fishing_rod, resourceOf(((ImageView) rods.findViewById(R.id.chest_0)).getDrawable()));
        // Draw 0 is the best catch, double the price, giving 100 coins.
        assertEquals(new BigDecimal("100"), activity.gameData.totalCoins);
        openChest(1, 8);
        // Draw 8, the worst, pays a single coin.
        assertEquals(0, BigDecimal.ONE.compareTo(activity.gameData.totalCoins));
        assertTrue(played(R.raw.fish));
    }

    @Test
    public void magicChestGrantsLevelsOrXpAndRedrawsTheBar() throws Exception {
        launch();
        int[] draws = {0, 1, 4, 8, 13};
        String[] xps = {"15000", "3000", "1000", "1000", "500"};
        // Draws 0 and 1 grant 5 and 2 levels, so xp lands on the start of those levels, 15000 and
        // 3000. Draw 8 grants 1000 xp, as its result text shows.
        String[] levels = {"Level 5", "Level 2", "Level 1", "Level 1", "Level 0"};
        for (int index = 0; index < draws.length; index++) {
            xp("0");
            AlertDialog chest = openChest(3, draws[index]);
            assertEquals(new BigDecimal(xps[index]), activity.gameData.xp);
            assertEquals(levels[index], text(R.id.activity_game_xp_level));
            if (index == 3) {
                assertEquals(" 1000 xp", text(chest, R.id.chest_result));
            }
        }
    }

    @Test
    public void steveDigsEightTimesASecondWithoutXpCountsDownAndStartsAgainWhenBought() throws Exception {
        launch();
        xp("2000");
        tapRow(12);
        // One purchase books 80 digs for Steve, which is ten seconds at eight a second.
        assertEquals(80, activity.gameData.totalSteve);
        settle(activity.autoTimer);
        CountdownTask countdown = new CountdownTask(activity);
        while (activity.gameData.steveCounter > 0) {
            // 16 steps before the end is two seconds at eight steps a second, so the panel then
            // shows 2s.
            boolean twoSecondsLeft = activity.gameData.steveCounter == 16;
            countdown.run();
            if (twoSecondsLeft) {
                assertEquals(View.VISIBLE, activity.autoPanel.getVisibility());
                assertEquals("2s", activity.autoTimeText.getText().toString());
            }
        }
        // One more run after the counter reaches zero hides the panel.
        countdown.run();
        assertEquals(View.GONE, activity.autoPanel.getVisibility());
        assertEquals(new BigDecimal("80"), activity.gameData.totalCoins);
        assertEquals(0, activity.gameData.xp.signum());
        // Steve's 80 digs paid one coin each, but they gave no xp and counted no taps.
        assertEquals(0, activity.gameData.totalPressed);

        activity.gameData.xp = item(12).cost;
        tapRow(12);
        // Once Steve has stopped, buying him again starts a new auto timer.
        assertNotNull(activity.autoTimer);
        activity.autoTimer.cancel();
    }

    @Test
    public void steveStoppingAfterComingBackCanBeBoughtAgain() throws Exception {
        saved().putLong("steveCounter", 1).commit();
        // His last tick is used up before the countdown started on resume first runs.
        launch(resumed -> resumed.gameData.steveCounter = 0);
        // The countdown's first run finds nothing left and stops Steve, leaving no timer; waitFor
        // idles the looper until that happens.
        waitFor(() -> activity.autoTimer == null || activity.gameData.steveCounter < 0);
        assertNull(activity.autoTimer);
        xp("2000");
        tapRow(12);
        assertNotNull(activity.autoTimer);
        activity.autoTimer.cancel();
    }

    @Test
    public void enchanterAddsOnePercentToEveryItemAndTheDigAndFadesTheRowsIn() throws Exception {
        // 99 Enchanters and no Hand are loaded, so the one bought here is the hundredth.
        saved().putString("shopamount", "5002=99_1001=0").commit();
        launch();
        activity.gameData.xp = item(11).cost;
        tapRow(11);
        assertEquals(100, item(11).owned);
        // At one percent per Enchanter, 100 of them double row 15's dps to 20000 and the dig from
        // +1 to +2.
        assertEquals(new BigDecimal("20000"), item(15).dps);
        assertEquals("Dig! +2", activity.digButton.getText().toString());
        ListView list = activity.findViewById(R.id.activity_game_list);
        View row = list.getAdapter().getView(11, null, list);
        // The row fades in: its logo carries an animation and the item is no longer hidden.
        assertNotNull(row.findViewById(R.id.shop_logo).getAnimation());
        assertFalse(item(11).hidden);
    }

    @Test
    public void engravingPutsTheTypedNameOnTheDigButtonEmptyIncluded() throws Exception {
        launch();
        for (String name : new String[] {"Pick ", ""}) {
            coins("10000000");
            tapRow(14);
            AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) rename.findViewById(R.id.dialog_rename_text)).setText(name);
            click(rename, R.id.dialog_rename_ok);
            // The typed name is used as it is, followed by the dig power 1, so the empty name
            // leaves just "1".
            assertEquals(name + "1", activity.digButton.getText().toString());
        }
    }

    @Test
    public void traderNeedsTwoKindsThenSwapsItemsForItsPriceSkipsAndKeepsACancelledDeal() throws Exception {
        saved().putString("shopamount", "4008=30_4009=0").commit();
        launch();
        coins("100000000");
        tapRow(22);
        // Only one kind is owned, 30 of item 4008, so the trader refuses and takes no tax.
        assertEquals("The trader wants two kinds of items first", ShadowToast.getTextOfLatestToast());
        assertEquals(new BigDecimal("100000000"), activity.gameData.totalCoins);

        item(16).owned = 30;
        // A deal's draws: TNT, Silverfish (TNT + 1), the offered count less 2, the given count's draw.
        pick(0, 1, 0, 0);
        tapRow(22);
        AlertDialog deal = ShadowAlertDialog.getLatestAlertDialog();
        // The tax shown is 10,000,000, and the offered count is the draw of 0 plus 2.
        assertEquals("10,000,000", text(deal, R.id.dialog_trader_tax));
        assertEquals("2", text(deal, R.id.dialog_trader_deal_0_text));
        pick(0, 1, 5, 9);
        click(deal, R.id.dialog_trader_skip);
        assertTrue(deal.isShowing());
        // The skip lowers the skip count to 4 and draws a new deal from 0, 1, 5, 9: 5 + 2 = 7
        // offered and 2 asked.
        assertEquals(4, activity.gameData.skipCount);
        assertEquals("Skip(4)", text(deal, R.id.dialog_trader_skip));
        assertEquals("7", text(deal, R.id.dialog_trader_deal_0_text));
        assertEquals("2", text(deal, R.id.dialog_trader_deal_1_text));
        click(deal, R.id.dialog_trader_cancel);
        assertFalse(deal.isShowing());
        pick(0, 1, 0, 0);
        tapRow(22);
        deal = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel keeps the deal, so tapping the trader again still shows 7 although the draws now
        // give 0.
        assertEquals("7", text(deal, R.id.dialog_trader_deal_0_text));

        click(deal, R.id.dialog_trader_accept);
        assertEquals(30 - 7, item(15).owned);
        assertEquals(30 + 2, item(16).owned);
        assertEquals(new BigDecimal("90000000"), activity.gameData.totalCoins);
        assertEquals(5, activity.gameData.skipCount);
        assertEquals(1, activity.gameData.totalTradeAccept);
        // Accepting moves 7 of row 15 out and 2 of row 16 in, takes the 10,000,000 tax, sets the
        // skip count to 5 and counts the trade.
        assertEquals(new BigDecimal("10000000"), activity.gameData.totalTradeTax);

        activity.gameData.skipCount = 0;
        tapRow(22);
        deal = ShadowAlertDialog.getLatestAlertDialog();
        pick(0, 1, 5, 9);
        click(deal, R.id.dialog_trader_skip);
        assertEquals("2", text(deal, R.id.dialog_trader_deal_0_text));
        // With no skips left, skipping draws no new deal: the count stays at 2, though these draws
        // would give 7.
        assertEquals(2, GameActivity.offerCount);
        assertEquals(1, activity.gameData.totalTradeSkip);
    }

    @Test
    public void tradersDealAlwaysMeetsItsOwnConditions() throws Exception {
        saved().putString("shopamount", "4008=1_4009=1").commit();
        launch();
        coins("100000000");
        tapRow(22);
        TradeDialog deal = (TradeDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A seeded source makes the 500 random holdings the same on every run.
        Random owned = new Random(7);
        for (int draw = 0; draw < 500; draw++) {
            int kinds = 0;
            for (ShopItem dpsItem : activity.dpsItems) {
                dpsItem.owned = owned.nextInt(3) == 0 ? 1 + owned.nextInt(30) : 0;
                kinds += dpsItem.owned > 0 && dpsItem.type == ItemKind.DPS ? 1 : 0;
            }
            // Holdings with fewer than two DPS kinds give the trader no deal, so they are passed
            // over.
            if (kinds < 2) {
                continue;
            }
            deal.chooseDeal();
            ShopItem offer = activity.dpsItems.get(GameActivity.offerIndex);
            ShopItem request = activity.dpsItems.get(GameActivity.requestIndex);
            assertTrue(offer.owned > 0 && offer.type == ItemKind.DPS);
            assertTrue(request.owned > 0 || request.type == ItemKind.DPSTradeOnly);
            // The request is one to three rows after the offer.
            assertTrue(GameActivity.offerIndex < GameActivity.requestIndex && GameActivity.requestIndex <= GameActivity.offerIndex + 3);
            int least = request.itemId == 4016 ? 6 : 2;
            // The offered count runs from 2 to 20, or from 6 to 24 when the request is item 4016.
            assertTrue(GameActivity.offerCount >= least && GameActivity.offerCount <= least + 18);
            assertTrue(GameActivity.requestCount == 1 || GameActivity.requestCount == 2);
        }
    }

    @Test
    public void mysteryItemTypesItsTextGrantsLevelsFromTheFourthAndStopsAtFive() throws Exception {
        launch();
        coins("1000000000000000000000000000000");
        tapRow(25);
        // After one purchase the price is 10^15.
        assertEquals(0, new BigDecimal("1000000000000000").compareTo(item(25).cost));
        UnknownDialog mystery = (UnknownDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mystery #1", text(mystery, R.id.dialog_unknown_title));
        settle(activity.typeWriterTimer);
        // With the typewriter timer stopped, the test types each character itself.
        TypeWriterTask typist = new TypeWriterTask(mystery, activity);
        String story = activity.getString(R.string.unknown_0);
        // One more character each step, until the whole text shows.
        for (int shown = activity.shownLength; shown <= story.length(); shown++) {
            typist.run();
            assertEquals(story.substring(0, shown), text(mystery, R.id.dialog_unknown_detail));
        }
        click(mystery, R.id.dialog_unknown_ok);
        // The first mystery grants no level.
        assertEquals("Level 0", text(R.id.activity_game_xp_level));

        item(25).owned = 3;
        tapRow(25);
        settle(activity.typeWriterTimer);
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.dialog_unknown_ok);
        // With three owned, this purchase is the fourth, which grants 100 levels.
        assertEquals("You gained 100 levels!", ShadowToast.getTextOfLatestToast());
        assertEquals("Level 100", text(R.id.activity_game_xp_level));

        item(25).owned = 5;
        tapRow(25);
        assertEquals("There is nothing more to find.", ShadowToast.getTextOfLatestToast());
        // At five owned, further buys are refused and the count stays at 5.
        assertEquals(5, item(25).owned);
    }
}
