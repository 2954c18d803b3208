/*
 * Builds the activity's SoundPool off the UI thread, loads each effect, and stores the returned
 * sound ids in the activity's fields. soundReady is set only after every load call has returned,
 * so code that checks it finds all ids assigned.
 */
package com.zenralio.diamondclicker;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;

class SoundLoadTask extends AsyncTask<Void, Void, Void> {
    final GameActivity activity;

    SoundLoadTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... nothing) {
        // Allows up to 10 sounds at once on the music stream.
        activity.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // Each effect loads with priority 1, so none is favoured over another.
        activity.digSoundId = activity.soundPool.load(activity, R.raw.dig, 1);
        activity.comboSoundId = activity.soundPool.load(activity, R.raw.dig2, 1);
        activity.purchaseSoundId = activity.soundPool.load(activity, R.raw.buy, 1);
        activity.clickSoundId = activity.soundPool.load(activity, R.raw.click, 1);
        activity.popSoundId = activity.soundPool.load(activity, R.raw.pop, 1);
        activity.cowbellSoundId = activity.soundPool.load(activity, R.raw.cowbell, 1);
        activity.openSoundId = activity.soundPool.load(activity, R.raw.open, 1);
        activity.fishSoundId = activity.soundPool.load(activity, R.raw.fish, 1);
        activity.levelUpSoundId = activity.soundPool.load(activity, R.raw.level, 1);
        activity.specialSoundId = activity.soundPool.load(activity, R.raw.walk, 1);
        // Set last so the flag never goes true while some ids are still unassigned.
        activity.soundReady = true;
        return null;
    }
}
