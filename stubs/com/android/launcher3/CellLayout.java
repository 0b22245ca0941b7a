// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: one screen, a grid of cells.
package com.android.launcher3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CellLayout extends ViewGroup {
    static final int COUNT_X = 4;
    static final int COUNT_Y = 5;

    public CellLayout(Context context) {
        super(context);
    }

    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        for (int y = 0; y + spanY <= COUNT_Y; y++) {
            for (int x = 0; x + spanX <= COUNT_X; x++) {
                if (isFree(x, y, spanX, spanY)) {
                    cellXY[0] = x;
                    cellXY[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isFree(int x, int y, int spanX, int spanY) {
        for (int i = 0; i < getChildCount(); i++) {
            ItemInfo info = (ItemInfo) getChildAt(i).getTag();
            if (info.cellX >= x && info.cellX < x + spanX && info.cellY >= y && info.cellY < y + spanY) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / COUNT_X, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / COUNT_Y, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COUNT_X;
        int cellHeight = (b - t) / COUNT_Y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = (ItemInfo) child.getTag();
            child.layout(info.cellX * cellWidth, info.cellY * cellHeight,
                    (info.cellX + 1) * cellWidth, (info.cellY + 1) * cellHeight);
        }
    }
}
