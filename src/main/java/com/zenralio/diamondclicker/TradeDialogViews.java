package com.zenralio.diamondclicker;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The constructor assigns none of these views, so each starts null.
 */
public class TradeDialogViews {

	RelativeLayout	rootLayout;
	TextView		titleText;
	ImageView		icon;
	ImageView		arrowImage;
	TextView		costText;
	TextView		dpsText;
	TextView		countText;
	LinearLayout	buttonRow;
	TextView		detailText;

	public TradeDialogViews(ShopAdapter shopAdapter){
	}

}
