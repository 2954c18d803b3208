package com.zenralio.diamondclicker;

import android.view.MotionEvent;
import android.view.View;

class TouchCancelListener implements View.OnTouchListener {
    final GameActivity activity;

    TouchCancelListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting the finger stops the long-press auto-buy timer. Returning false lets the touch
        // continue to other handlers.
        if (event.getAction() == MotionEvent.ACTION_UP && activity.autoBuyTimer != null) {
            activity.autoBuyTimer.cancel();
        }
        return false;
    }
}
