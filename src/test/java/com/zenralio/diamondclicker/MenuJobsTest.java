/*
 * Checks the options dialog's entries and the stats and help screens, each opened through its
 * button. Started screens are read from the shadow's next started intent, and the stats and help
 * activities are then built from those intents so their own views can be tapped. Dialogs that open
 * in turn are fetched as the latest alert dialog.
 */
package com.zenralio.diamondclicker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Options, the stats screen and the help screen. */
public class MenuJobsTest extends GameHarness {

    AlertDialog options() {
        activity.findViewById(R.id.activity_game_option).performClick();
        // The click opens the dialog, so the latest alert dialog is the one just shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void muteCyclesThreeLabelsAndTheSettingDecidesWhichDigsAreHeard() throws Exception {
        launch();
        AlertDialog options = options();
        assertEquals("Sound: on", text(options, R.id.dialog_option_mute));
        String[] labels = {"Sound: off", "Sound: Steve muted", "Sound: on"};
        for (int setting = 0; setting < 3; setting++) {
            click(options, R.id.dialog_option_mute);
            assertEquals(labels[setting], text(options, R.id.dialog_option_mute));
            // Starting from on, which is setting 2, each click moves to the next setting: 0 is
            // off, 1 is Steve muted and 2 is on again.
            assertEquals(setting, activity.gameData.soundSetting);
        }
        for (int setting = 0; setting < 3; setting++) {
            activity.gameData.soundSetting = setting;
            shadowOf(activity.soundPool).clearPlayed();
            // Steve's dig is heard only at setting 2, and a hand dig at settings 1 and 2. The
            // played list is cleared first, so each setting is checked on its own.
            GameActivity.dig(activity, false, true);
            assertEquals(setting == 2, played(R.raw.dig));
            activity.digButton.performClick();
            assertEquals(setting > 0, played(R.raw.dig));
        }
    }

    @Test
    public void resetAsksAndYesClearsAllProgressWhileNoKeepsIt() throws Exception {
        launch();
        coins("500");
        tapRow(0);
        AlertDialog options = options();
        click(options, R.id.dialog_option_reset);
        // Choosing reset closes the options before the question is asked.
        assertFalse(options.isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.dialog_reset_no);
        assertEquals(new BigDecimal("450"), activity.gameData.totalCoins);
        // No keeps the 450 coins and the one item bought.
        assertEquals(1, item(0).owned);

        click(options(), R.id.dialog_option_reset);
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.dialog_reset_yes);
        assertEquals(0, activity.gameData.totalCoins.signum());
        assertEquals(0, item(0).owned);
        // Yes clears coins and owned counts and redraws the total.
        assertEquals("0", text(R.id.activity_game_total));
    }

    @Test
    public void statsRateAndShareOpenTheirScreens() throws Exception {
        launch();
        click(options(), R.id.dialog_option_stats);
        assertEquals(StatsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AlertDialog options = options();
        click(options, R.id.dialog_option_rate);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries this package's name, and the options close after it opens.
        assertEquals("market://details?id=com.zenralio.diamondclicker", store.getDataString());
        assertFalse(options.isShowing());

        click(options(), R.id.dialog_option_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser, and the text to share sits on the intent wrapped
        // inside it.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void statsScreenFromTheTotalBarShowsTheCountsTheImageToastsAndBackCloses() throws Exception {
        launch();
        GameState state = activity.gameData;
        state.totalPressed = 12;
        state.totalCoins = new BigDecimal("1234.5");
        state.totalSpent = new BigDecimal("5000");
        state.xp = new BigDecimal("777");
        state.xpSpent = new BigDecimal("2000");
        state.totalSteve = 80;
        state.totalTradeAccept = 3;
        state.totalTradeSkip = 4;
        state.totalTradeTax = new BigDecimal("30000000");
        activity.findViewById(R.id.activity_game_bar_total).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, opened).setup().get();
        int[] rows = {R.id.activity_stats_dig, R.id.activity_stats_diamondsinbank, R.id.activity_stats_diamondsspent,
                R.id.activity_stats_totalxp, R.id.activity_stats_totalxpspent, R.id.activity_stats_steve,
                R.id.activity_stats_tradeaccepted, R.id.activity_stats_tradeskipped, R.id.activity_stats_tradetax};
        // Totals are formatted as on the main screen, so 1234.5 shows as 1,234 with the fraction
        // dropped. Steve's 80 digs show as 10s, at eight a second.
        String[] shown = {"12", "1,234", "5,000", "777", "2,000", "10s", "3", "4", "30,000,000"};
        for (int row = 0; row < rows.length; row++) {
            assertEquals(shown[row], ((TextView) stats.findViewById(rows[row])).getText().toString());
        }
        assertTrue(((TextView) stats.findViewById(R.id.activity_stats_since)).getText().toString().startsWith("Since "));
        stats.findViewById(R.id.activity_stats_image).performClick();
        assertEquals(stats.getString(R.string.stats_lenny), ShadowToast.getTextOfLatestToast());
        stats.findViewById(R.id.activity_stats_top_back).performClick();
        assertTrue(stats.isFinishing());
    }

    @Test
    public void helpButtonOpensHelpAndATapOnThePictureClosesIt() throws Exception {
        launch();
        activity.findViewById(R.id.activity_game_help).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, opened).setup().get();
        help.findViewById(R.id.activity_help_help).performClick();
        assertTrue(help.isFinishing());
    }
}
