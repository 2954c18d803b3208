/*
 * Shows the help screen as one image, and tapping it is handled by HelpOkListener, which receives
 * this activity. A SoundPool with up to ten streams loads the click sound in onCreate, and
 * onDestroy releases it.
 */
package com.zenralio.diamondclicker;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.ImageView;

public class HelpActivity extends Activity {

  private ImageView helpImage;

  SoundPool soundPool;
  int clickSoundId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help);

    helpImage = (ImageView) findViewById(R.id.activity_help_help);

    helpImage.setOnClickListener(new HelpOkListener(this));

    soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

    clickSoundId = soundPool.load(this, R.raw.click, 1);
  }

  @Override
  protected void onDestroy() {
    soundPool.release();
    super.onDestroy();
  }
}
