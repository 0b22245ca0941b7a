// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the items of the home
// screen, kept in memory (the stand-in has no database). Used as the lock of the model.
package com.android.launcher3.model;

import com.android.launcher3.ItemInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class BgDataModel {
    public final ItemMap itemsIdMap = new ItemMap();

    public static class ItemMap extends LinkedHashMap<Long, ItemInfo> implements Iterable<ItemInfo> {
        @Override
        public Iterator<ItemInfo> iterator() {
            return values().iterator();
        }
    }
}
