package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.callback.ItemActionListener;
import com.lanrelor.ngallery.filehide.ImageLoader;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.sync.SyncListener;
import com.lanrelor.ngallery.sync.SyncStateStore;
import com.seltatra.commons.lazy.LogTags;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlbumFileAdapter extends RecyclerView.Adapter {
    private static final String TAG = LogTags.tagOf(AlbumFileAdapter.class);
    private List<AlbumFile> files = new ArrayList<>();
    private ItemActionListener listener;

    private boolean selectionMode = false;
    private ItemSelector<AlbumFile> selector;
    private int itemHeight;
    private LayoutInflater inflater;
    private Context context;

    private Set<AlbumFileViewHolder> holders = new HashSet<>();

    public AlbumFileAdapter(Context context, int itemHeight, ItemActionListener listener) {
        inflater = LayoutInflater.from(context);
        this.itemHeight = itemHeight;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AlbumFileViewHolder) holder, position);
    }

    public ItemSelector<AlbumFile> enterSelectionMode() {
        selectionMode = true;
        selector = new ItemSelector<>(files);
        return selector;
    }

    public void exitSelectionMode() {
        selectionMode = false;
        selector = null;
        for (AlbumFileViewHolder holder : holders) {
            holder.updateSelectedState();
        }
    }

    public void selectPosition(int position) {
        Log.d(TAG, "select position:" + position);
        selector.select(position);
        for (AlbumFileViewHolder holder : holders) {
            if (holder.getAdapterPosition() == position) {
                holder.updateSelectedState();
                break;
            }
        }
    }

    public void selectAll() {
        selector.selectAll();
        for (AlbumFileViewHolder holder : holders) {
            holder.updateSelectedState();
        }
    }

    public void deselectAll() {
        selector.deselectAll();
        for (AlbumFileViewHolder holder : holders) {
            holder.updateSelectedState();
        }
    }

    public void toggleAll() {
        int selectedCount = selector.getSelectedCount();
        if (selectedCount == files.size()) {
            deselectAll();
        } else {
            selectAll();
        }
    }

    public void removeAt(int position) {
        files.remove(position);
        notifyItemRemoved(position);
    }

    public void setFiles(final List<AlbumFile> newFiles) {
        final List<AlbumFile> oldFiles = new ArrayList<>(files);
        Log.d(TAG, "GaiaScanHideMediaTask.onSuccess old:" + oldFiles.size() + " new:" + newFiles.size());
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldFiles.size();
            }

            @Override
            public int getNewListSize() {
                return newFiles.size();
            }

            @Override
            public boolean areItemsTheSame(int i, int i1) {
                boolean result = oldFiles.get(i).equals(newFiles.get(i1));
                Log.d(TAG, "areItemsTheSame i:" + i + " i1:" + i1 + " result:" + result);
                return result;
            }

            @Override
            public boolean areContentsTheSame(int i, int i1) {
                boolean result = oldFiles.get(i).equals(newFiles.get(i1));
                Log.d(TAG, "areContentsTheSame i:" + i + " i1:" + i1 + " result:" + result);
                return result;
            }
        }, true).dispatchUpdatesTo(this);
        files = newFiles;
    }

    public List<AlbumFile> getFiles() {
        return files;
    }

    public AlbumFileViewHolder createHolder(ViewGroup parent, int viewType) {
        AlbumFileViewHolder holder = new AlbumFileViewHolder(inflater.inflate(R.layout.gallery_item_image, parent, false),
                itemHeight, listener);
        holders.add(holder);
        return holder;
    }

    public void bindHolder(AlbumFileViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    public class AlbumFileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener, SyncListener {
        private final int itemHeight;
        private ImageView cover;
        private TextView duration;
        private ProgressBar progressBar;
        private AppCompatImageView syncIcon;
        private View selectedArea;

        private final ItemActionListener listener;

        AlbumFileViewHolder(View rootView, int itemHeight, ItemActionListener clickListener) {
            super(rootView);
            rootView.getLayoutParams().height = itemHeight;
            this.itemHeight = itemHeight;
            this.listener = clickListener;

            this.cover = rootView.findViewById(R.id.iv_gallery_content_image);
            this.duration = rootView.findViewById(R.id.tv_duration);
            this.progressBar = rootView.findViewById(R.id.pb_syncing);
            this.syncIcon = rootView.findViewById(R.id.iv_synced);
            this.selectedArea = rootView.findViewById(R.id.cover_area_selected);

            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        public void bind(int position) {
            AlbumFile file = files.get(position);
            updateSelectedState();
            // media type 2 is video
            if (file.getMediaType() == 2) {
                this.duration.setVisibility(View.VISIBLE);
            } else {
                this.duration.setVisibility(View.GONE);
            }
            SyncStateStore.getInstance().bindSyncState(context, file, AlbumFileViewHolder.this);
            ImageLoader.loadAlbumFile(this.cover, file, false, true);
        }

        private void updateSelectedState() {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0 || adapterPosition >= files.size()) return;
            if (selectionMode && selector.isSelected(adapterPosition)) {
                selectedArea.setVisibility(View.VISIBLE);
            } else {
                selectedArea.setVisibility(View.GONE);
            }
        }

        private void selectItem() {
            int position = getAdapterPosition();
            Log.d(TAG, "ViewHolder.select itemSelector.isSelected(" + position + "):" + selector.isSelected(position));
            if (!selector.isSelected(position) && position > -1) {
                selector.select(position);
                updateSelectedState();
            }
        }

        private void deselectItem() {
            int position = getAdapterPosition();
            if (selector.isSelected(position) && position > -1) {
                selector.deselect(position);
                updateSelectedState();
            }
        }

        @Override
        public void onClick(View v) {
            if (selectionMode) {
                if (selector.isSelected(getAdapterPosition())) {
                    deselectItem();
                } else {
                    selectItem();
                }
                return;
            }
            if (listener != null) {
                listener.onItemSelected(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (selectionMode) {
                return false;
            }
            if (listener != null) {
                listener.onItemDeselected(v, getAdapterPosition());
                return true;
            }
            return false;
        }

        @Override
        public void onSyncStateChanged(int state) {
            Log.d(TAG, "onSyncStateChange state:" + state);
            // 0: not synced, 1: syncing, 2: synced
            switch (state) {
                case 0:
                    syncIcon.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    break;
                case 1:
                    syncIcon.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    syncIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
