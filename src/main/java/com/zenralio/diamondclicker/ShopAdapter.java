/*
 * Binds the shop item list to rows of the shop layout. Each row's child views are looked up once,
 * kept in a ShopRowViews holder stored as the view tag, and reused when the row is recycled. A
 * bind first fills cost, per-unit value and owned count, or question marks for None items. It then
 * adjusts labels, background and diamond icon by item kind, and last plays a short fade on items
 * flagged hidden. markAllAnimated sets that flag on every item, so the next bind of each row fades
 * in.
 */
package com.zenralio.diamondclicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Adapter for the shop list. Rows are recycled with their view holder kept in the tag.
 */
public class ShopAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so items added or changed there appear on the next
     * rebind.
     */
    private final ArrayList<ShopItem> items;
    private final Activity activity;
    private final LayoutInflater inflater;

    public ShopAdapter(Activity activity, ArrayList<ShopItem> items) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.items = items;
    }

    /**
     * Setting hidden makes each item fade in the next time its row is bound. getView clears the
     * flag after starting the fade.
     */
    public void markAllAnimated() {
        for (ShopItem item : items) {
            item.hidden = true;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list order changes.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopRowViews wrapper;
        // A null convertView means there is no row to recycle. A new one is inflated and its child
        // views are cached in a holder.
        if (convertView == null) {
            // Inflated with a null parent, which is what the lint suppression covers.
            convertView = inflater.inflate(R.layout.shop, null);
            wrapper = new ShopRowViews(this);
            wrapper.rootLayout = (RelativeLayout) convertView.findViewById(R.id.shop);
            wrapper.titleText = (TextView) convertView.findViewById(R.id.shop_name);
            wrapper.icon = (ImageView) convertView.findViewById(R.id.shop_logo);
            wrapper.diamondImage = (ImageView) convertView.findViewById(R.id.shop_diamond);
            wrapper.costText = (TextView) convertView.findViewById(R.id.shop_price);
            wrapper.dpsText = (TextView) convertView.findViewById(R.id.shop_dps_unit);
            wrapper.countText = (TextView) convertView.findViewById(R.id.shop_dps);
            wrapper.ownedBadge = (LinearLayout) convertView.findViewById(R.id.shop_bar_amount);
            wrapper.detailText = (TextView) convertView.findViewById(R.id.shop_amount);
            convertView.setTag(wrapper);
        } else {
            wrapper = (ShopRowViews) convertView.getTag();
        }

        // A NullPointerException anywhere in binding is caught and skips the rest of the bind,
        // leaving whatever the row last showed.
        try {
            ShopItem payload = items.get(position);
            wrapper.titleText.setText(String.valueOf(payload.name));
            // The diamond's visibility is reset on each bind, as the comment below says.
            wrapper.icon.setImageResource(payload.iconRes);
            // Reset on every bind because DPSTradeOnly, Auto and MoreDPS hide the diamond and the
            // row may be recycled.
            wrapper.diamondImage.setVisibility(View.VISIBLE);
            // None items show question marks. Every other kind gets the numeric fields first, and
            // the kind branches below may override them.
            if (payload.type != ItemKind.None) {
                // The fraction is dropped before formatting. For example, 1234.9 becomes "1234",
                // which formatNumber groups as 1,234.
                wrapper.costText.setText(GameUtils.formatNumber(new BigDecimal(payload.cost.toBigInteger()).toPlainString()));
                wrapper.dpsText.setText(R.string.shop_dps);
                wrapper.countText.setText(GameUtils.formatNumber(String.valueOf(payload.dps)));
                wrapper.detailText.setText(GameUtils.formatNumber(String.valueOf(payload.owned)));
                // Reset to black on each bind because the 500+ badges switch the text to white and
                // rows are recycled.
                wrapper.detailText.setTextColor(activity.getResources().getColor(R.color.black));
                int currentOwned = payload.owned;
                // Badge tiers by owned count: under 50, 50–99, 100–499, 500–999 and 1000 or more.
                // For example, 120 owned gets circle_100 with black text, and 700 owned gets
                // circle_500 with white text.
                if (currentOwned>=50) {
                    if (currentOwned<100) { wrapper.ownedBadge.setBackgroundResource(R.drawable.circle_50); }
                    else if (currentOwned<500) { wrapper.ownedBadge.setBackgroundResource(R.drawable.circle_100); }
                    else if (currentOwned<1000) {
                        wrapper.ownedBadge.setBackgroundResource(R.drawable.circle_500);
                        wrapper.detailText.setTextColor(activity.getResources().getColor(R.color.white));
                    } else {
                        wrapper.ownedBadge.setBackgroundResource(R.drawable.circle_1000);
                        wrapper.detailText.setTextColor(activity.getResources().getColor(R.color.white));
                    }
                } else { wrapper.ownedBadge.setBackgroundResource(R.drawable.circle); }
            } else {
                wrapper.costText.setText(R.string.shop_question);
                wrapper.dpsText.setText(R.string.shop_dps);
                wrapper.countText.setText(R.string.shop_question);
                wrapper.detailText.setText(R.string.shop_question);
                wrapper.detailText.setTextColor(activity.getResources().getColor(R.color.black));
                // None rows always get the plain badge, since their count is unknown.
                wrapper.ownedBadge.setBackgroundResource(R.drawable.circle);
            }
            // These kind-specific branches run after the common fill, so they win over it.
            if (payload.type == ItemKind.DPC) {
                wrapper.dpsText.setText(R.string.shop_dpc);
                wrapper.rootLayout.setBackgroundResource(R.drawable.shop_normal);
            } else if (payload.type == ItemKind.DPSTradeOnly) {
                // Trade-only items show a trade label instead of a price, and no diamond.
                wrapper.costText.setText(R.string.shop_trade);
                wrapper.diamondImage.setVisibility(View.GONE);
                wrapper.rootLayout.setBackgroundResource(R.drawable.shop_ender);
            } else if (payload.type == ItemKind.Chest || payload.type == ItemKind.Fishing || payload.type == ItemKind.ChestLevel) {
                wrapper.rootLayout.setBackgroundResource(R.drawable.shop_chest);
                if (payload.type == ItemKind.Chest) {
                    wrapper.dpsText.setText(R.string.shop_chest);
                } else if (payload.type == ItemKind.ChestLevel) {
                    wrapper.dpsText.setText(R.string.shop_chestlevel);
                } else {
                    wrapper.dpsText.setText(R.string.shop_fishing);
                }
                wrapper.countText.setText("");
            } else if (payload.type == ItemKind.Auto || payload.type == ItemKind.MoreDPS) {
                // append keeps the formatted cost set above and adds the XP unit after it.
                wrapper.costText.append(" " + activity.getString(R.string.shop_xp));
                if (payload.type == ItemKind.Auto) {
                    wrapper.dpsText.setText(R.string.shop_auto);
                    // Auto keeps its number and gains a seconds suffix. MoreDPS clears the count.
                    wrapper.countText.append(activity.getString(R.string.shop_second));
                } else {
                    wrapper.dpsText.setText(R.string.shop_eff);
                    wrapper.countText.setText("");
                }
                wrapper.diamondImage.setVisibility(View.GONE);
                wrapper.rootLayout.setBackgroundResource(R.drawable.shop_auto);
            } else if (payload.type == ItemKind.Rename) {
                wrapper.dpsText.setText(R.string.rename_shop);
                wrapper.countText.setText("");
                wrapper.rootLayout.setBackgroundResource(R.drawable.shop_auto);
            } else if (payload.type == ItemKind.Trader) {
                wrapper.dpsText.setText(R.string.trader_shop);
                wrapper.countText.setText("");
                wrapper.rootLayout.setBackgroundResource(R.drawable.shop_trade);
            } else if (payload.type == ItemKind.Unknown) {
                wrapper.dpsText.setText("");
                wrapper.countText.setText("");
                wrapper.rootLayout.setBackgroundResource(R.drawable.shop_trade);
            } else if (payload.type == ItemKind.None) {
                wrapper.rootLayout.setBackgroundResource(R.drawable.shadow_down);
            } else {
                wrapper.rootLayout.setBackgroundResource(R.drawable.shop_normal);
            }
            // The fade plays once. The flag is cleared right away, so later binds of this item
            // skip it until markAllAnimated sets the flag again.
            if (payload.hidden) {
                // Fades from 20% to full opacity over 300 ms.
                AlphaAnimation fade = new AlphaAnimation(0.2f, 1);
                fade.setDuration(300);
                wrapper.countText.setAnimation(fade);
                payload.hidden = false;
                // MoreDPS also fades its icon, sharing the same animation object with the count
                // text.
                if (payload.type == ItemKind.MoreDPS) {
                    wrapper.icon.setAnimation(fade);
                }
            }
        } catch (NullPointerException e) {}
        // Turns off the system click sound for the row view.
        convertView.setSoundEffectsEnabled(false);
        return convertView;
    }
}
