/*
 * Dialog titled with its level, whose detail text a TypeWriterTask types out. The constructor
 * resets the activity's shownLength, shownText and targetText, which the task reads and advances,
 * and then starts the timer.
 */
package com.zenralio.diamondclicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;

public class UnknownDialog extends AlertDialog {

	private TextView	titleText;
	TextView			detailText;
	int level;
	final GameActivity	activity;

	protected UnknownDialog(GameActivity activity, int level, Context context, View view) {
		super(context);
		this.activity = activity;
		this.level = level;
		setView(view);
		this.titleText = ((TextView) view.findViewById(R.id.dialog_unknown_title));
		this.detailText = ((TextView) view.findViewById(R.id.dialog_unknown_detail));
		view.findViewById(R.id.dialog_unknown_ok).setOnClickListener(
				new UnknownOkListener(this, activity));
		activity.shownLength = 0;
		this.titleText.setText(activity.getString(R.string.unknown_title) + level);
		activity.shownText = "";
		this.detailText.setText(activity.shownText);
		// Levels 1 to 5 each pick their own text; any other level shows the error text.
		activity.targetText = activity.getString(level == 1 ? R.string.unknown_0
				: level == 2 ? R.string.unknown_1
						: level == 3 ? R.string.unknown_2
								: level == 4 ? R.string.unknown_3
										: level == 5 ? R.string.unknown_4 : R.string.unknown_error);
		// Cancelling the previous timer stops an older task from advancing the same shared fields.
		if (activity.typeWriterTimer != null) {
			activity.typeWriterTimer.cancel();
		}
		// reveal the detail text one character every 100 ms
		activity.typeWriterTimer = new Timer();
		activity.typeWriterTimer.schedule(new TypeWriterTask(this, activity), 0L, 100L);
	}
}
