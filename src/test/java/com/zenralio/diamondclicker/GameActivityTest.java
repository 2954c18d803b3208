/*
 * Drives the launched game through the harness as a player would. Progress can be preloaded with
 * saved() before launch(); taps, tick() and tapRow() then act on the game, and the checks read the
 * screen's texts, drawables and played sounds. Timer-driven values such as boosterWait and
 * adCountdown are set by hand, so each case is reached in a known number of ticks.
 */
package com.zenralio.diamondclicker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.math.BigDecimal;

/** The main screen's jobs: start, dig, income tick, booster, buy, level, save and load, ads. */
public class GameActivityTest extends GameHarness {

    @Test
    public void startShowsSavedTotalDigButtonLevelAndEveryShopRow() throws Exception {
        saved().putString("total", "1234567").commit();
        launch();
        assertEquals(GameActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        // The saved string is read back and shown with digit grouping, so 1234567 becomes
        // 1,234,567.
        assertEquals("1,234,567", text(R.id.activity_game_total));
        assertEquals("Dig! +1", activity.digButton.getText().toString());
        assertEquals("Level 0", text(R.id.activity_game_xp_level));
        assertEquals("0", activity.dpsText.getText().toString());
        ListView list = activity.findViewById(R.id.activity_game_list);
        assertTrue(list.getChildCount() > 0);
        // Each of the 27 rows is built through the adapter directly, so the check does not depend
        // on how many rows the list has laid out.
        assertEquals(27, list.getAdapter().getCount());
        for (int position = 0; position < 27; position++) {
            View row = list.getAdapter().getView(position, null, list);
            assertEquals(item(position).name, ((TextView) row.findViewById(R.id.shop_name)).getText().toString());
            assertEquals(item(position).iconRes, resourceOf(((ImageView) row.findViewById(R.id.shop_logo)).getDrawable()));
        }
        View hand = list.getAdapter().getView(0, null, list);
        assertEquals("50", ((TextView) hand.findViewById(R.id.shop_price)).getText().toString());
        assertEquals("per dig", ((TextView) hand.findViewById(R.id.shop_dps_unit)).getText().toString());
        assertEquals("0", ((TextView) hand.findViewById(R.id.shop_amount)).getText().toString());
        // Row 0 starts at price 50 with none owned, a per-dig unit and the circle drawable behind
        // its count.
        assertEquals(R.drawable.circle, resourceOf(hand.findViewById(R.id.shop_bar_amount).getBackground()));
    }

    @Test
    public void digAddsPowerToTotalAndXpAndMoreThanFourTapsLiftTheMultiplier() throws Exception {
        launch();
        activity.digButton.performClick();
        assertEquals("1", text(R.id.activity_game_total));
        assertEquals(BigDecimal.ONE, activity.gameData.xp);
        assertEquals(1, activity.gameData.totalPressed);
        assertEquals("+1", activity.ghostText.getText().toString());
        assertTrue(played(R.raw.dig));
        for (int tap = 0; tap < 4; tap++) {
            activity.digButton.performClick();
        }
        // Five taps within one tick are more than four, so this tick lights the button and rings
        // the cowbell.
        tick();
        assertEquals(R.drawable.light_button, resourceOf(activity.digButton.getBackground()));
        assertTrue(played(R.raw.cowbell));
        activity.digButton.performClick();
        // Five single taps gave 5. With the multiplier raised, this tap adds 2, making 7, and
        // plays the second dig sound.
        assertEquals("7", text(R.id.activity_game_total));
        assertTrue(played(R.raw.dig2));

        activity.boosterImage.performClick();
        for (int tap = 0; tap < 4; tap++) {
            activity.digButton.performClick();
        }
        tick();
        // With the booster running as well, another burst of taps turns the button white and the
        // dig shows +4.
        assertEquals(R.drawable.white_button, resourceOf(activity.digButton.getBackground()));
        assertEquals("Dig! +4", activity.digButton.getText().toString());
    }

    @Test
    public void eachTickPaysDpsItemsButNotTheFirstAfterResuming() throws Exception {
        saved().putString("total", "100").putString("shopamount", "1001=5_3001=2_4008=1_4015=1").commit();
        launch();
        assertEquals("100", text(R.id.activity_game_total));
        assertEquals("1,600,010,002", activity.dpsText.getText().toString());
        tick();
        // One tick adds the rate once: 100 + 1,600,010,002 = 1,600,010,102. The launch's own tick
        // had left the total at 100.
        assertEquals("1,600,010,102", text(R.id.activity_game_total));
    }

    @Test
    public void boosterShowsWhenItsWaitRunsOutAndGivesTenBoostedTicks() throws Exception {
        launch();
        assertEquals(View.GONE, activity.boosterImage.getVisibility());
        // A fresh wait is drawn from 45 to 89 ticks, so the booster starts hidden.
        assertTrue(activity.boosterWait >= 45 && activity.boosterWait < 90);
        activity.boosterWait = 0;
        tick();
        assertEquals(View.VISIBLE, activity.boosterImage.getVisibility());
        activity.boosterImage.performClick();
        assertEquals(View.GONE, activity.boosterImage.getVisibility());
        assertEquals(R.drawable.light_button, resourceOf(activity.digButton.getBackground()));
        tick();
        assertEquals("Dig! +2", activity.digButton.getText().toString());
        for (int count = 0; count < 9; count++) {
            tick();
        }
        // Ten ticks have passed since the click. The first left the dig at +2, and the tenth ends
        // the boost, going back to +1 on the blue button.
        assertEquals("Dig! +1", activity.digButton.getText().toString());
        assertEquals(R.drawable.blue_button, resourceOf(activity.digButton.getBackground()));
    }

    @Test
    public void tapOnARowBuysOneWithCoinsOrXpAndTooLittlePaysNothing() throws Exception {
        launch();
        coins("100");
        tapRow(0);
        assertEquals("50", text(R.id.activity_game_total));
        assertEquals(1, item(0).owned);
        // One purchase raises row 0's price from 50 to 56.25, which is 12.5 percent more.
        // compareTo is used because BigDecimal equals also compares scale.
        assertEquals(0, new BigDecimal("56.25").compareTo(item(0).cost));
        assertEquals("Dig! +2", activity.digButton.getText().toString());
        assertTrue(played(R.raw.buy));

        coins("10");
        // 10 coins cannot pay 56.25, so the tap buys nothing and takes nothing.
        tapRow(0);
        assertEquals(1, item(0).owned);
        assertEquals(new BigDecimal("10"), activity.gameData.totalCoins);

        xp("2000");
        // Row 12, Steve, is paid with xp: all 2000 xp are spent and the 10 coins stay. The
        // purchase starts the auto timer, which is cancelled so it cannot dig during the checks.
        tapRow(12);
        activity.autoTimer.cancel();
        assertEquals(1, item(12).owned);
        assertEquals(0, activity.gameData.xp.signum());
        assertEquals(new BigDecimal("10"), activity.gameData.totalCoins);
    }

    @Test
    public void xpGivesTheLevelAndAGainedLevelPlaysItsSound() throws Exception {
        launch();
        xp("999");
        // One tap adds 1 xp, taking 999 to 1000, which is the first level.
        activity.digButton.performClick();
        assertEquals("Level 1", text(R.id.activity_game_xp_level));
        assertTrue(played(R.raw.level));
    }

    @Test
    public void leavingSavesAndComingBackLoads() throws Exception {
        launch();
        coins("500");
        tapRow(0);
        activity.gameData.digName = "Pick +";
        controller.pause();
        // Pausing writes the total: 500 less the 50 paid is 450.
        assertEquals("450", app().getSharedPreferences("player", 0).getString("total", null));
        controller.destroy();

        launch();
        assertEquals("450", text(R.id.activity_game_total));
        assertEquals(1, item(0).owned);
        // After the relaunch, the button shows the saved name followed by the power of the owned
        // item: "Pick +" and 2.
        assertEquals("Pick +2", activity.digButton.getText().toString());
    }

    @Test
    public void adPanelCountsTheLastTenTicksAndZeroShowsTheAdOrLoadsOne() throws Exception {
        launch();
        // The launch's tick found the countdown at zero and showed the ad loaded at start.
        assertTrue(played(R.raw.pop));
        assertFalse(activity.interstitialAd.isLoaded());
        activity.adCountdown = 5;
        tick();
        // No ad is loaded here, and the panel stays hidden even within the last ten ticks.
        assertEquals(View.GONE, activity.adPanel.getVisibility());
        activity.adCountdown = 0;
        tick();
        assertTrue(activity.interstitialAd.isLoaded());
        // At zero with nothing to show, the tick loads an ad and draws a new countdown from 80 to
        // 159.
        assertTrue(activity.adCountdown >= 80 && activity.adCountdown < 160);
        activity.adCountdown = 5;
        tick();
        assertEquals(View.VISIBLE, activity.adPanel.getVisibility());
        // With an ad now loaded, the tick takes 5 to 4 and the panel shows it as Ad4.
        assertEquals("Ad4", activity.adTimeText.getText().toString());
        // Laid out, the panel sits above the shop list, which would otherwise draw over it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.activity_game_list).getTop() >= activity.adPanel.getBottom());
    }
}
