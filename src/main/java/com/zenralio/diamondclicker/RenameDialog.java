/*
 * Shows a dialog for editing the dig name. It places the given view in the dialog, fills its text
 * field with the current name and wires the OK button to RenameOkListener, which reads that field
 * back.
 */
package com.zenralio.diamondclicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class RenameDialog extends AlertDialog {
    final GameActivity activity;
    /**
     * Left non-final and package-visible because RenameOkListener reads the edited text from it.
     */
    TextView nameText;

    protected RenameDialog(GameActivity activity, Context context, View view) {
        super(context);
        this.activity = activity;
        setView(view);

        nameText = (TextView) view.findViewById(R.id.dialog_rename_text);
        // Pre-filled so the user edits the existing name rather than starting from an empty field.
        nameText.setText(activity.gameData.digName);

        Button okButton = (Button) view.findViewById(R.id.dialog_rename_ok);
        okButton.setOnClickListener(new RenameOkListener(this, activity));
    }
}
