/*
 * Confirmation dialog for wiping progress. It finds the yes and no buttons in the passed view and
 * gives each a listener that reaches the game screen through the activity field.
 */
package com.zenralio.diamondclicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class ResetDialog extends AlertDialog {
  final GameActivity activity;

  protected ResetDialog(GameActivity activity, Context context, View view) {
    super(context);

    this.activity = activity;
    Button resetYes = (Button) view.findViewById(R.id.dialog_reset_yes);
    resetYes.setOnClickListener(new ResetYesListener(this, activity));
    Button resetNo = (Button) view.findViewById(R.id.dialog_reset_no);
    resetNo.setOnClickListener(new ResetNoListener(this, activity));
  }
}
