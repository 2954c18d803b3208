/*
 * Handles a tap on any chest in the auto chest dialog. The first tap reveals the tapped chest,
 * shows the close button and grants a random reward of levels or XP. Later taps do nothing,
 * because the opened flag on the dialog stays set. The dialog owns that flag and every view this
 * listener writes to.
 */
package com.zenralio.diamondclicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

public class AutoChestClickListener implements View.OnClickListener {
    final AutoChestDialog dialog;

    public AutoChestClickListener(AutoChestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The flag lives on the dialog rather than here, so it is shared by every chest that uses
        // this listener.
        if(!dialog.opened) {
            dialog.opened = true;
            v.setBackgroundResource(R.drawable.shop_auto);
            ((ImageView) v).setImageResource(R.drawable.xp);
            dialog.closeButton.setVisibility(View.VISIBLE);

            // Draws 0 to 18 with equal odds. The branches below pay 5 levels for 1 value, 2 levels
            // for 3 values, 1 level for 4 values, 1000 XP for 5 values and 500 XP for the
            // remaining 6. For example, p = 9 lands in the 1000 XP branch.
            int p = dialog.activity.random.nextInt(19);

            if (p < 1) {
                dialog.activity.gameData.addLevels(5L);
                dialog.resultView.setText(" 5 "+dialog.activity.getString(R.string.shop_level));
            } else if (p < 4) {
                dialog.activity.gameData.addLevels(2L);
                dialog.resultView.setText(" 2 "+dialog.activity.getString(R.string.shop_level));
            } else if (p < 8) {
                dialog.activity.gameData.addLevels(1L);
                dialog.resultView.setText(" 1 "+dialog.activity.getString(R.string.shop_level));
            } else if (p < 13) {
                dialog.activity.gameData.xp = dialog.activity.gameData.xp.add(new BigDecimal(1000));
                dialog.resultView.setText(" 1000 "+dialog.activity.getString(R.string.shop_xp));
            } else {
                dialog.activity.gameData.xp = dialog.activity.gameData.xp.add(new BigDecimal(500));
                dialog.resultView.setText(" 500 "+dialog.activity.getString(R.string.shop_xp));
            }

            dialog.activity.playEffect(dialog.activity.openSoundId);
            // Runs after every branch, so the bar reflects whichever reward was just added.
            dialog.activity.updateXpBar();
        }
    }
}
