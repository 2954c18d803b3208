/*
 * Kinds of shop item. The shop adapter, the game tick and the long-press handler each branch on
 * these values.
 */
package com.zenralio.diamondclicker;

public enum ItemKind {
    DPC, DPS,
    DPSTradeOnly, Chest,
    None, Auto,
    Fishing, MoreDPS,
    ChestLevel, Rename,
    Trader, Unknown
}
