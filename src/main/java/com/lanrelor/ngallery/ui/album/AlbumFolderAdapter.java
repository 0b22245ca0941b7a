/*
 * Shows album folders in a list that can start with an optional header view. When a header is set
 * it takes adapter position 0 and each folder row is shifted down by one, so binding and removal
 * subtract one to reach the albums index. Each folder row shows a localized count of images and
 * videos, the display name, a cover taken from the folder's last file (with a placeholder for an
 * empty folder) and, optionally, a camera or trash badge chosen by AlbumClassifier. Clicks and
 * long presses are passed to the ItemActionListener with the adapter position.
 */
package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.callback.ItemActionListener;
import com.lanrelor.ngallery.filehide.MediaImageLoader;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;

import java.util.List;

public class AlbumFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = DebugLog.tagFor(AlbumFolderAdapter.class);
    private List<AlbumFolder> albums;
    private ItemActionListener listener;
    private Context context;
    private View headerView;
    private LayoutInflater inflater;
    /**
     * Controls whether rows get a camera or trash badge. When false, bind leaves the badge view as
     * it is.
     */
    private boolean showSpecialLayer = true;

    public AlbumFolderAdapter(Context context, ItemActionListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.context = context;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the change takes effect only as rows are rebound.
     */
    public void setShowSpecialLayer(boolean show) {
        this.showSpecialLayer = show;
    }

    public void setAlbums(List<AlbumFolder> items) {
        this.albums = items;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying, so the caller must trigger any refresh itself.
     */
    public void updateAlbums(List<AlbumFolder> items) {
        this.albums = items;
    }

    /**
     * Converts the adapter position to a list index. With a header set, removeAt(3) removes
     * albums[2] and notifies row 3.
     */
    public void removeAt(int position) {
        this.albums.remove(headerView != null ? position - 1 : position);
        notifyItemRemoved(position);
    }

    /**
     * Only position 0 with a header set gets type 3, and every other row gets type 1.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0 && headerView != null) {
            return 3;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DebugLog.debug(TAG, "onCreateViewHolder");
        if (viewType == 1) {
            return new AlbumFolderViewHolder(inflater.inflate(R.layout.layout_gallery_folder, parent, false), listener);
        }
        // Any type other than 1 wraps the single shared headerView.
        return new HeaderViewHolder(headerView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder bind " + position);
        if (!(holder instanceof HeaderViewHolder)) {
            if (headerView != null) {
                // Shifts past the header row so the index matches the albums list.
                position = position - 1;
            }
            AlbumFolder item = albums.get(position);
            AlbumFolderViewHolder albumHolder = (AlbumFolderViewHolder) holder;
            String statInfo = context.getString(R.string.text_album_content_desc, item.getImgCount(), item.getVidCount());
            albumHolder.statInfo.setText(statInfo);
            albumHolder.name.setText(AlbumFolder.getDisplayAlbumName(context, item.getFile()));
            DebugLog.debug(TAG, "onBindViewHolder, name=" + item.getName());
            if (item.getAlbumFiles().size() > 0) {
                // Uses the last file in the folder as the cover.
                AlbumFile f = item.getAlbumFiles().get(item.getAlbumFiles().size() - 1);
                MediaImageLoader.loadAlbumFile(albumHolder.cover, f, false, true);
                // media type 2 is video
                if (f.getMediaType() == 2) {
                    albumHolder.duration.setVisibility(View.VISIBLE);
                } else {
                    albumHolder.duration.setVisibility(View.GONE);
                }
            } else {
                albumHolder.duration.setVisibility(View.GONE);
                MediaImageLoader.loadResourceImage(albumHolder.cover, R.mipmap.ic_empty_album_preview, false);
            }
            // Camera is checked first, so a folder matching both camera and trash shows the camera
            // badge.
            if(showSpecialLayer) {
                if (AlbumClassifier.getInstance().isCameraAlbum(item)) {
                    albumHolder.specialLayer.setImageResource(R.drawable.ic_camera_white);
                    albumHolder.specialLayer.setVisibility(View.VISIBLE);
                } else if (AlbumClassifier.getInstance().isTrashAlbum(item)) {
                    albumHolder.specialLayer.setImageResource(R.drawable.ic_trash_white);
                    albumHolder.specialLayer.setVisibility(View.VISIBLE);
                } else {
                    albumHolder.specialLayer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header counts as a row even when albums is null, giving one row in that case.
        if (albums != null && headerView != null) {
            DebugLog.debug(TAG, "getItemCount= " + albums.size());
            return albums.size() + 1;
        } else if (albums != null && headerView == null) {
            return albums.size();
        } else if (albums == null && headerView != null) {
            return 1;
        } else {
            return 0;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(final View headerView, final ItemActionListener listener) {
            super(headerView);
            headerView.setClickable(true);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the header's adapter position, which is 0 while it is shown.
                    listener.onItemSelected(headerView, getAdapterPosition());
                }
            });
        }
    }

    public class AlbumFolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView cover;
        private TextView name;
        private TextView statInfo;
        private TextView duration;
        private ItemActionListener listener;

        private ImageView specialLayer;

        AlbumFolderViewHolder(View rootView, ItemActionListener listener) {
            super(rootView);

            this.cover = rootView.findViewById(R.id.iv_album_folder_cover);
            this.name = rootView.findViewById(R.id.tv_album_folder_name);
            this.statInfo = rootView.findViewById(R.id.tv_album_folder_stat_info);
            this.duration = rootView.findViewById(R.id.tv_duration_folder_cover);
            this.specialLayer = rootView.findViewById(R.id.special_album_layer);
            this.listener = listener;
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemSelected(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onItemDeselected(v, getAdapterPosition());
            }
            // Returns false, so the long press is never reported as consumed.
            return false;
        }
    }
}
