/*
 * Puts an adapter's items into a three-column grid with click and long-click listeners, and wraps
 * the grid in a bottom sheet dialog that closes on an outside touch or back.
 */
package com.seltatra.gaia.client.stub.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.seltatra.gaia.client.stub.ResolverActivity;

public class ResolverGrid {
    BottomSheetDialog dialog;
    GridView gridView;
    ListAdapter adapter;

    public void show(Context context, ListAdapter adapter,
                     final ResolverActivity.ResolverLongClickListener longClickListener, final AdapterView.OnItemClickListener itemClickListener) {
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        this.adapter = adapter;
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemLongClickListener(longClickListener);
        // The dialog is built but not shown; callers show it through getDialog.
        dialog = DialogFactory.createViewDialog(context, gridView, true, true);
    }

    public void dismiss() {
        // Valid only after show, since dialog stays null until then.
        dialog.dismiss();
    }

    public BottomSheetDialog getDialog() {
        return dialog;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public GridView getGridView() {
        return gridView;
    }
}
