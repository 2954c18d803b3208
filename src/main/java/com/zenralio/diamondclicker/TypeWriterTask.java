package com.zenralio.diamondclicker;

import java.util.TimerTask;

class TypeWriterTask extends TimerTask {

	final UnknownDialog dialog;

	TypeWriterTask(UnknownDialog dialog, GameActivity activity) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// shownLength runs from 0 to length inclusive, so the last tick shows the full text before
		// the timer stops.
		if (this.dialog.activity.shownLength <= this.dialog.activity.targetText.length()) {
			this.dialog.activity.shownText = this.dialog.activity.targetText.substring(0, this.dialog.activity.shownLength);
			// This runs on the Timer thread, so the view is updated through the UI thread.
			this.dialog.activity.runOnUiThread(
					new TextUpdateRunnable(this));
			TypeWriterTask.this.dialog.activity.shownLength += 1;
		}
		else {
			this.dialog.activity.typeWriterTimer.cancel();
		}
	}
}
