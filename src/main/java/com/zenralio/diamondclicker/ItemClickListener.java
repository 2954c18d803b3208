/*
 * Tapping a shop row calls buyItem for that row's position, with a quantity argument of 1.
 */
package com.zenralio.diamondclicker;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final GameActivity activity;

    ItemClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        GameActivity.buyItem(activity, position, 1);
    }
}
