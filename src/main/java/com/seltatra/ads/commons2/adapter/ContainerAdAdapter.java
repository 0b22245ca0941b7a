/*
 * Concrete ad adapter for ads implementing IAdWithContainer: each ad's container type is both its
 * row view type and the layout resource inflated for that row, and binding hands the inflated view
 * to the ad.
 */
package com.seltatra.ads.commons2.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltatra.ads.commons2.common.AdProvider;
import com.seltatra.ads.commons2.common.IAdWithContainer;

public class ContainerAdAdapter extends AdAdapter {
    private static final String TAG = "b";
    private Context context;

    public ContainerAdAdapter(Context context) {
        this.context = context;
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is used as a layout resource ID, so getContainerType must return a valid
        // layout; with a null parent, the root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(viewType, null);
        return new AdViewHolder(view);
    }

    /**
     * Every ad added to this adapter must implement IAdWithContainer, or the casts here and in
     * getViewType throw ClassCastException.
     */
    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, AdProvider ad) {
        ((IAdWithContainer) ad).attachContainer(holder.itemView);
    }

    @Override
    protected int getViewType(AdProvider ad) {
        return ((IAdWithContainer) ad).getContainerType();
    }
}
