/*
 * Builds the coin chest dialog, used both as a chest pick and, with fishing set, as a fishing pick
 * that swaps the chest images for rods and retitles the dialog. It stores the incoming bid, which
 * the shared click listener later rescales and pays out. It also keeps the result text and close
 * button that this listener writes to. The opened flag starts false and the close button starts
 * hidden, and the first pick changes both.
 */
package com.zenralio.diamondclicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

public class ChestDialog extends AlertDialog {
    final GameActivity activity;
    boolean opened;
    boolean fishing;
    TextView resultView;
    LinearLayout closeButton;
    /**
     * Starts as the stake passed in and is replaced by the payout once a chest is picked.
     */
    BigDecimal bid;

    public ChestDialog(final GameActivity activity, BigDecimal bid, Context context, View view, boolean fishing) {
        super(context);

        this.activity = activity;
        this.bid = bid;

        setView(view);
        final ImageView chest0 = (ImageView) view.findViewById(R.id.chest_0);
        ImageView chest1 = (ImageView) view.findViewById(R.id.chest_1);
        ImageView chest2 = (ImageView) view.findViewById(R.id.chest_2);
        ImageView chest3 = (ImageView) view.findViewById(R.id.chest_3);
        ImageView chest4 = (ImageView) view.findViewById(R.id.chest_4);
        ImageView chest5 = (ImageView) view.findViewById(R.id.chest_5);
        ImageView chest6 = (ImageView) view.findViewById(R.id.chest_6);
        ImageView chest7 = (ImageView) view.findViewById(R.id.chest_7);
        ImageView chest8 = (ImageView) view.findViewById(R.id.chest_8);

        // A single listener for all nine images means they share the opened flag, so only the
        // first pick counts.
        View.OnClickListener listener = new ChestClickListener(this);
        chest0.setOnClickListener(listener);
        chest1.setOnClickListener(listener);
        chest2.setOnClickListener(listener);
        chest3.setOnClickListener(listener);
        chest4.setOnClickListener(listener);
        chest5.setOnClickListener(listener);
        chest6.setOnClickListener(listener);
        chest7.setOnClickListener(listener);
        chest8.setOnClickListener(listener);

        // The listener reads this to choose the top multiplier (x4 or x2), the low outcome (0 or
        // 1) and the sound effect.
        this.fishing = fishing;
        if(fishing) {
            chest0.setImageResource(R.drawable.fishing_rod);
            chest1.setImageResource(R.drawable.fishing_rod);
            chest2.setImageResource(R.drawable.fishing_rod);
            chest3.setImageResource(R.drawable.fishing_rod);
            chest4.setImageResource(R.drawable.fishing_rod);
            chest5.setImageResource(R.drawable.fishing_rod);
            chest6.setImageResource(R.drawable.fishing_rod);
            chest7.setImageResource(R.drawable.fishing_rod);
            chest8.setImageResource(R.drawable.fishing_rod);

            TextView tv = (TextView)view.findViewById(R.id.chest_title);
            tv.setText(activity.getString(R.string.fishing_choose));
        }
        opened = false;

        TextView bidText = (TextView)view.findViewById(R.id.chest_bid);
        // Shows the stake without its fraction, so 12.75 is formatted from "12".
        bidText.setText(GameUtils.formatNumber(new BigDecimal(bid.toBigInteger()).toPlainString()));

        resultView = (TextView)view.findViewById(R.id.chest_result);

        closeButton = (LinearLayout)view.findViewById(R.id.chest_close);
        closeButton.setVisibility(View.GONE);
        // Closing goes through DialogCloseListener, while the auto chest dialog uses its own close
        // listener.
        closeButton.setOnClickListener(new DialogCloseListener(this, activity));
    }
}
