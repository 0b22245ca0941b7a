/*
 * Base RecyclerView adapter with one ad provider per row; subclasses decide each row's view type
 * and how an ad binds to its holder. addAd posts the change to the main thread before it updates
 * the list and notifies.
 */
package com.seltatra.ads.commons2.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.seltatra.ads.commons2.common.AdProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AdProvider> ads = new ArrayList<>();

    public void addAd(final AdProvider ad) {
        // Posting to the main looper runs the list change and the notification on the UI thread
        // even when addAd is called from another thread; the ad appears only after the post runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The first ad triggers a full refresh; each later ad is reported as one insertion
                // at the old size, e.g. with 2 ads the new one is inserted at position 2.
                if (ads.size() < 1)
                {
                    ads.add(ad);
                    notifyDataSetChanged();
                } else
                {
                    int before = ads.size();
                    ads.add(ad);
                    notifyItemRangeInserted(before, 1);
                }
            }
        });
    }

    @Override
    public final int getItemViewType(int position) {
        AdProvider ad = ads.get(position);
        int id = getViewType(ad);
        return id;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdProvider ad = ads.get(position);
        bindViewHolder(holder, ad);
    }

    @Override
    public final int getItemCount() {
        return ads.size();
    }

    /**
     * Unlike addAd, this runs on the caller's thread, so it must be called on the main thread.
     */
    public void clearAds() {
        ads.clear();
        notifyDataSetChanged();
    }

    protected abstract int getViewType(AdProvider ad);

    protected abstract void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, AdProvider ad);
}
