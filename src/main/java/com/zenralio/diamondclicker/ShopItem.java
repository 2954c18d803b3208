/*
 * Shop entry whose cost and dps are derived from fixed base values. recalculate rebuilds cost from
 * baseCost and owned, and applyBonus rebuilds dps from baseDps, so each must be rerun after owned
 * or the bonus changes.
 */
package com.zenralio.diamondclicker;

import java.math.BigDecimal;

public class ShopItem {
	public String name;
	public ItemKind type;
	public BigDecimal cost;
	public BigDecimal baseCost;
	public BigDecimal dps;
	public BigDecimal baseDps;
	public int iconRes;
	public int owned;
	public int itemId;
	public boolean hidden;

	public ShopItem(int index, ItemKind type, String name, int iconRes, String cost, String dps) {
		this.itemId = index;
		this.type = type;
		this.name = name;
		this.iconRes = iconRes;
		this.cost = new BigDecimal(cost);
		this.baseCost = this.cost;
		this.dps = new BigDecimal(dps);
		this.baseDps = this.dps;
		this.owned = 0;
	}

	/**
	 * Chest kinds grow with owned squared: baseCost 100 with owned 2 gives 100 + 100 * 0.25 * 4 =
	 * 200. An Unknown item with owned 2 costs 100 times baseCost, and Rename keeps its cost.
	 */
	public void recalculate() {
		if (this.type == ItemKind.Rename) {
			return;
		}
		if (this.type == ItemKind.Auto) {
			this.cost = this.baseCost.add(this.baseCost.multiply(new BigDecimal(0.02D * this.owned)));
		}
		else if ((this.type == ItemKind.MoreDPS) || (this.type == ItemKind.Trader)) {
			this.cost = this.baseCost.add(this.baseCost.multiply(new BigDecimal(0.1D * this.owned)));
		}
		else if ((this.type == ItemKind.Chest) ||
				(this.type == ItemKind.ChestLevel)) {
			this.cost = this.baseCost.add(
					this.baseCost.multiply(new BigDecimal(0.25D * this.owned * this.owned)));
		}
		else if (this.type == ItemKind.Unknown) {
			this.cost = this.baseCost.multiply(BigDecimal.TEN.pow(this.owned));
		}
		else {
			this.cost = this.baseCost.add(
					this.baseCost.multiply(new BigDecimal(0.125D * this.owned * this.owned)));
		}
	}

	/**
	 * The percentage is added and the result truncated: baseDps 7 with amount 50 gives 10.5,
	 * stored as 10.
	 */
	public void applyBonus(int amount) {
		this.dps = new BigDecimal(
				this.baseDps.multiply(
						new BigDecimal(100).add(new BigDecimal(amount)).divide(new BigDecimal(100))).toBigInteger());
	}
}
