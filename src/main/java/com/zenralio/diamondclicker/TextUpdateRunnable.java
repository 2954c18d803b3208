package com.zenralio.diamondclicker;

/**
 * Reads shownText when it runs on the UI thread, not when it was posted.
 */
class TextUpdateRunnable implements Runnable {

	final TypeWriterTask owner;

	TextUpdateRunnable(TypeWriterTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.dialog.detailText.setText(this.owner.dialog.activity.shownText);
	}
}
