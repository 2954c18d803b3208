/*
 * Long-pressing a shop row starts repeated auto-buying of that item, which TouchCancelListener
 * stops when the finger lifts.
 */
package com.zenralio.diamondclicker;

import android.view.View;
import android.widget.AdapterView;

import java.util.Timer;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GameActivity activity;

    ItemLongClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        ItemKind kind = activity.shopItems.get(position).type;
        // Only DPC, DPS, Auto and MoreDPS items start auto-buy. A long press on any other kind
        // does nothing here.
        if (!(kind == ItemKind.Trader || kind == ItemKind.Unknown || kind == ItemKind.DPSTradeOnly
                || kind == ItemKind.Chest || kind == ItemKind.ChestLevel || kind == ItemKind.Fishing
                || kind == ItemKind.Rename || kind == ItemKind.None)) {
            // saleCount restarts so the quantity begins at 10 again.
            activity.saleCount = 0;
            activity.autoBuyTimer = new Timer();
            // Fires at once, then every 250 ms, until autoBuyTimer is cancelled.
            activity.autoBuyTimer.schedule(new AutoClickTask(this, position), 0, 250);
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
