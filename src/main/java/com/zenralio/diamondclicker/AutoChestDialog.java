/*
 * Builds the auto chest pick-one dialog from an already inflated view. It finds nine chest images,
 * gives them one shared click listener and shows the bid amount. It also keeps the result text and
 * close button for that listener to use. The opened flag starts false, and the first chest tap
 * sets it and makes the close button visible.
 */
package com.zenralio.diamondclicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

public class AutoChestDialog extends AlertDialog {
    final GameActivity activity;
    boolean opened;
    TextView resultView;
    LinearLayout closeButton;

    public AutoChestDialog(final GameActivity activity, BigDecimal bid, Context context, View view) {
        super(context);

        this.activity = activity;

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

        // One listener instance serves all nine chests, so they share the dialog's single opened
        // flag and only one chest can be opened per dialog.
        View.OnClickListener listener = new AutoChestClickListener(this);
        chest0.setOnClickListener(listener);
        chest1.setOnClickListener(listener);
        chest2.setOnClickListener(listener);
        chest3.setOnClickListener(listener);
        chest4.setOnClickListener(listener);
        chest5.setOnClickListener(listener);
        chest6.setOnClickListener(listener);
        chest7.setOnClickListener(listener);
        chest8.setOnClickListener(listener);

        opened = false;

        TextView bidText = (TextView)view.findViewById(R.id.chest_bid);
        // Shows only the integer part of the bid, so a bid of 12.75 is displayed from "12" through
        // formatNumber.
        bidText.setText(GameUtils.formatNumber(new BigDecimal(bid.toBigInteger()).toPlainString()));

        resultView = (TextView)view.findViewById(R.id.chest_result);

        closeButton = (LinearLayout)view.findViewById(R.id.chest_close);
        // The button stays hidden until a chest is opened, so it is not offered before a pick.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new AutoChestCloseListener(this, activity));
    }
}
