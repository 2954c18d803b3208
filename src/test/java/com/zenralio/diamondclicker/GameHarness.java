package com.zenralio.diamondclicker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Random;
import java.util.Timer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Launches GameActivity from the launcher as the program does, and drives it as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    ActivityController<GameActivity> controller;
    GameActivity activity;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The saved progress the next launch loads. */
    static SharedPreferences.Editor saved() {
        return app().getSharedPreferences("player", 0).edit();
    }

    GameActivity launch() throws Exception {
        return launch(resumed -> { });
    }

    /**
     * Starts the launcher's activity as setup() does, handing it to the caller once resumed and
     * before its timers' first runs; the first tick runs, later ticks are run by the test.
     */
    GameActivity launch(Consumer<GameActivity> resumed) throws Exception {
        // The deal and the toast are static, so they would outlive the last test's activity.
        GameActivity.requestCount = 0;
        Field toast = GameUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        controller = Robolectric.buildActivity(GameActivity.class, launcher).create().start().postCreate(null).resume();
        activity = controller.get();
        resumed.accept(activity);
        controller.visible().topActivityResumed(true);
        waitFor(() -> !activity.resumed);
        Field tickTimer = GameActivity.class.getDeclaredField("tickTimer");
        tickTimer.setAccessible(true);
        ((Timer) tickTimer.get(activity)).cancel();
        return activity;
    }

    /** Idles the main looper until the condition holds; for the timers' first, immediate run. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void tick() {
        new GameTickTask(activity).run();
    }

    void coins(String amount) {
        activity.gameData.totalCoins = new BigDecimal(amount);
    }

    void xp(String amount) {
        activity.gameData.xp = new BigDecimal(amount);
    }

    ShopItem item(int position) {
        return activity.shopItems.get(position);
    }

    /** A tap on a shop row. */
    void tapRow(int position) {
        ListView list = activity.findViewById(R.id.activity_game_list);
        list.performItemClick(null, position, position);
    }

    /** The draws of the random source give these values, over and over. */
    void pick(final int... values) {
        activity.random = new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                return values[next++ % values.length];
            }
        };
    }

    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    boolean played(int rawId) {
        return shadowOf(activity.soundPool).wasResourcePlayed(rawId);
    }

    /** The text of a view on the game's screen. */
    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
