package com.zenralio.diamondclicker;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one shop row, kept in the row's tag. The constructor assigns none of these views, so
 * each starts null.
 */
public class ShopRowViews {

	RelativeLayout	rootLayout;
	TextView		titleText;
	ImageView		icon;
	ImageView		diamondImage;
	TextView		costText;
	TextView		dpsText;
	TextView		countText;
	LinearLayout	ownedBadge;
	TextView		detailText;

	public ShopRowViews(ShopAdapter shopAdapter){
	}

}
