// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: writes items into the
// model (kept in memory).
package com.android.launcher3.model;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherModel;

public class ModelWriter {

    public void addOrMoveItemInDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        BgDataModel dataModel = LauncherModel.sBgDataModel;
        synchronized (dataModel) {
            if (item.id < 0) {
                long id = 0;
                for (long used : dataModel.itemsIdMap.keySet()) {
                    id = Math.max(id, used + 1);
                }
                item.id = id;
            }
            dataModel.itemsIdMap.put(item.id, item);
        }
    }

    public void updateItemInDatabase(ItemInfo item) {
        synchronized (LauncherModel.sBgDataModel) {
            if (item.id >= 0) {
                LauncherModel.sBgDataModel.itemsIdMap.put(item.id, item);
            }
        }
    }

    public void deleteItemFromDatabase(ItemInfo item) {
        synchronized (LauncherModel.sBgDataModel) {
            LauncherModel.sBgDataModel.itemsIdMap.remove(item.id);
        }
    }
}
