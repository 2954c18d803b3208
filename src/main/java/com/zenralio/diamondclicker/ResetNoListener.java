/*
 * Answers no to the reset by playing the click effect and dismissing the dialog, leaving game
 * state untouched.
 */
package com.zenralio.diamondclicker;

import android.view.View;

class ResetNoListener implements View.OnClickListener {
  final ResetDialog dialog;

  ResetNoListener(ResetDialog dialog, GameActivity activity) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.activity.playEffect(dialog.activity.clickSoundId);

    dialog.dismiss();
  }
}
