/*
 * Feeds a RecyclerView with album entries and picks one of three card holders per row: a camera
 * card showing a grid of recent thumbnails, a fixed-cover card for albums the classifier marks as
 * trash, and a regular card showing the album's last file as cover. New lists arrive through
 * patchAlbums, which diffs them against the current list, then swaps in both the list and the
 * parallel array of bind times before dispatching the changes. Each bind records the time in that
 * array, and the next diff compares it with each album's last-modified time to decide whether a
 * row must be redrawn. Clicks and long presses go back to the ItemActionListener with the adapter
 * position.
 */
package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.cache.AlbumEntry;
import com.lanrelor.ngallery.filehide.MediaImageLoader;
import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.seltatra.commons.lazy.DensityUtil;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.commons.lazy.ThemeUtil;
import com.seltatra.commons.ui.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any code
     * other than the first two falls through to the regular album holder.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_TRASH = 1;
    private static final int TYPE_ALBUM = 2;

    private static final String TAG = LogTags.tagOf(AlbumAdapter.class);
    private LayoutInflater inflater;
    private ItemActionListener listener;
    private Context context;
    /**
     * Primary text color of the theme, resolved once in the constructor and used to tint the more
     * button of every holder created.
     */
    private int textColor;

    /**
     * Shared with callers through getAlbums and edited in place by removeItem, while patchAlbums
     * replaces the reference instead of editing it.
     */
    private List<AlbumEntry> albums = new ArrayList<>();
    // time at which each position was last bound; used to detect content changes when diffing
    private long[] lastBindTimes = new long[0];

    /**
     * cardWidth is accepted but not stored or used here.
     */
    public AlbumAdapter(Context context, int cardWidth, ItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.context = context;
        this.textColor = ThemeUtil.resolveColor(context, android.R.attr.textColorPrimary);
    }



    /**
     * Returns the live list rather than a copy, so edits made through it bypass the adapter's
     * notifications.
     */
    public List<AlbumEntry> getAlbums() {
        return albums;
    }

    /**
     * Replaces the list with newAlbums and animates only the differences. Rows match by folder id;
     * a matched row counts as unchanged only when the old folder's file count equals the new
     * entry's file count and the new entry was last modified no later than the old row was last
     * bound. Example: a row bound at time 1000 whose album now reports lastModified 900 and the
     * same count keeps its view, while lastModified 1200 makes it rebind.
     */
    public void patchAlbums(List<AlbumEntry> newAlbums) {

        Log.d(TAG, "patchAlbumsChange");
        // Parallel to newAlbums; rows that match no old row keep 0 here, and they are bound anyway
        // because DiffUtil reports them as inserted.
        long[] newTimes = new long[newAlbums.size()];

        List<AlbumEntry> oldAlbums = AlbumAdapter.this.albums;

        for (AlbumEntry album : newAlbums) {
            Log.d(TAG, "patchAlbumsChange " + album.getFolder().getId());
        }


        // DiffUtil runs the callback synchronously on this thread; the trailing true turns on move
        // detection, so a reordered album is moved instead of being removed and reinserted.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldAlbums.size();
            }

            @Override
            public int getNewListSize() {
                return newAlbums.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                AlbumEntry newAlbum = newAlbums.get(newItemPosition);
                AlbumEntry oldAlbum = oldAlbums.get(oldItemPosition);
                return newAlbum.getFolder().getId().equals(oldAlbum.getFolder().getId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                AlbumEntry newAlbum = newAlbums.get(newItemPosition);
                AlbumEntry oldAlbum = oldAlbums.get(oldItemPosition);
                // DiffUtil calls this only for pairs that already matched by id, which is how each
                // row's bind time follows it to its new position, moves included.
                newTimes[newItemPosition] = lastBindTimes[oldItemPosition];
                return oldAlbum.getFolder().getAlbumFiles().size() == newAlbum.getFiles().size() && newAlbum.getLastModified() <= lastBindTimes[oldItemPosition];
            }
        }, true);

        // The list and the times are swapped before dispatch so that any bind triggered by the
        // notifications reads the new list and writes into an array of the same length.
        albums = newAlbums;
        lastBindTimes = newTimes;
        result.dispatchUpdatesTo(this);
        DebugLog.debug(TAG, "patchAlbumsChange: size = " + oldAlbums.size() + "   newlistsize:" + newAlbums.size());

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder");
        // Every type shares the outer item layout; each holder inflates its own cover layout into
        // the cover card.
        View itemView = inflater.inflate(R.layout.layout_album_item, parent, false);
        AlbumViewHolder holder;
        if (viewType == TYPE_CAMERA) {
            holder = new CameraViewHolder(itemView, inflater, listener);
        } else if (viewType == TYPE_TRASH) {
            holder = new TrashViewHolder(itemView, inflater, listener);
        } else {
            holder = new AlbumCoverViewHolder(itemView, inflater, listener);
        }

        holder.moreButton.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Stamping the bind time after binding is what lets patchAlbums skip rows whose album has
        // not changed since they were drawn; it relies on lastBindTimes having the same length as
        // albums.
        AlbumEntry album = albums.get(position);
        Log.d(TAG, "onBindViewHolder pos:" + position + " count:" + album.getFileCount());
        ((AlbumViewHolder)holder).bindAlbum(album, position);
        lastBindTimes[position] = System.currentTimeMillis();
    }

    @Override
    public int getItemViewType(int position) {
        AlbumEntry album = albums.get(position);

        // The camera check runs first, so a folder the classifier reports as both camera and trash
        // gets the camera card.
        if (AlbumClassifier.getInstance().isCameraAlbum(album.getFolder())) {
            return TYPE_CAMERA;
        } else if (AlbumClassifier.getInstance().isTrashAlbum(album.getFolder())) {
            return TYPE_TRASH;
        } else {
            return TYPE_ALBUM;
        }
    }

    @Override
    public int getItemCount() {
        if (albums == null) {
            return 0;
        }
        return albums.size();
    }

    /**
     * Removes from the shared list and notifies only that position, so the rows after it shift up
     * without a full rebind.
     */
    public void removeItem(int position) {
        albums.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Base for the three card holders: it finds the shared title, description, cover card and more
     * button, wires their click handling, and leaves the cover content to subclasses through
     * getLayoutId and bindContent.
     */
    private static abstract class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LayoutInflater inflater;
        private ItemActionListener listener;
        private TextView titleView;
        private TextView descView;
        private ViewGroup coverCard;
        protected AppCompatImageView moreButton;

        public AlbumViewHolder(View rootView, LayoutInflater inflater, ItemActionListener listener) {

            super(rootView);
            this.inflater = inflater;
            this.listener = listener;
            titleView = rootView.findViewById(R.id.tv_album_title);
            descView = rootView.findViewById(R.id.tv_album_desc);
            coverCard = rootView.findViewById(R.id.album_item_cover_card);
            moreButton = rootView.findViewById(R.id.iv_album_more_ops);
            // Taps on the cover card or the title go to onClick and are reported as item clicks.
            coverCard.setOnClickListener(this);
            titleView.setOnClickListener(this);
            // A tap on the more button is reported as a long click, with the button itself as the
            // view.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AlbumViewHolder.this.listener != null) {
                        AlbumViewHolder.this.listener.onItemLongClick(v, getAdapterPosition());
                    }
                }
            });

            // A long press on the item or cover also reports a long click but passes moreButton,
            // so the listener gets the same anchor view as for a tap on the button; returning true
            // consumes the press.
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Log.d(TAG, "onLongClick view:" + v);
                    if (AlbumViewHolder.this.listener != null) {
                        AlbumViewHolder.this.listener.onItemLongClick(moreButton, getAdapterPosition());
                    }
                    return true;
                }
            };

            itemView.setOnLongClickListener(longClickListener);
            coverCard.setOnLongClickListener(longClickListener);



            ViewCompat.setElevation(coverCard, DensityUtil.dpToPx(rootView.getContext(), 20));
            // Calls the subclass's getLayoutId from this constructor, before the subclass fields
            // are set, so implementations must return a constant; the inflated cover views already
            // exist when the subclass constructor looks them up.
            inflater.inflate(getLayoutId(), coverCard, true);
        }

        abstract int getLayoutId();

        abstract void bindContent(AlbumEntry album, int position);

        /**
         * Fills the shared title and the image and video counts, then hands over to the subclass
         * for the cover.
         */
        void bindAlbum(AlbumEntry album, int position) {
            Context context = itemView.getContext();
            titleView.setText(AlbumFolder.getDisplayAlbumName(context, album.getFolder().getFile()));
            String desc = context.getString(R.string.text_album_content_desc, album.getImageCount(), album.getVideoCount());
            descView.setText(desc);
            bindContent(album, position);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }

        }
    }

    /**
     * Regular album card: it shows the album's last file as cover, or a placeholder when the album
     * is empty, and keeps the more button visible.
     */
    private static class AlbumCoverViewHolder extends AlbumViewHolder {

        private ImageView coverImage;

        private View videoCover;

        public AlbumCoverViewHolder(View rootView, LayoutInflater inflater, ItemActionListener listener) {
            super(rootView, inflater, listener);
            coverImage = rootView.findViewById(R.id.iv_gallery_content_image);
            videoCover = rootView.findViewById(R.id.iv_video_cover);
            moreButton.setVisibility(View.VISIBLE);
        }

        @Override
        int getLayoutId() {
            return R.layout.layout_album_item_album_cover;
        }

        @Override
        void bindContent(AlbumEntry album, int position) {


            // The last index is the cover, the same choice AlbumChoiceAdapter makes; the overlay
            // shows only when that file's media type is 2, and is hidden in the empty case so a
            // recycled view does not keep it.
            if (album.getFileCount() > 0) {
                AlbumFile file = album.getAlbumFile(album.getFileCount() - 1);
                Log.d(TAG, "cover for : " + album.getFolder().getId() + " file: " + file.getAbsolutePath());
                MediaImageLoader.loadAlbumFile(coverImage, file, false, true);
                if (file.getMediaType() == 2) {
                    videoCover.setVisibility(View.VISIBLE);
                } else {
                    videoCover.setVisibility(View.GONE);
                }
            } else {
                videoCover.setVisibility(View.GONE);
                MediaImageLoader.loadResourceImage(coverImage, R.mipmap.ic_empty_album_preview, false);
            }
        }
    }

    /**
     * Card whose cover comes entirely from its own layout; bindContent draws nothing beyond the
     * shared title and counts, and the more button is hidden.
     */
    private static class TrashViewHolder extends AlbumViewHolder {

        private ImageView coverImage;

        public TrashViewHolder(View rootView, LayoutInflater inflater, ItemActionListener listener) {
            super(rootView, inflater, listener);
            coverImage = rootView.findViewById(R.id.iv_gallery_content_image);
            moreButton.setVisibility(View.GONE);
        }

        @Override
        int getLayoutId() {
            return R.layout.layout_album_item_trash_cover;
        }

        @Override
        void bindContent(AlbumEntry album, int position) {

        }

    }

    private static class CameraViewHolder extends AlbumViewHolder {

        private RecyclerView coverList;
        private CameraCoverAdapter coverAdapter;

        public CameraViewHolder(View rootView, LayoutInflater inflater, ItemActionListener listener) {
            super(rootView, inflater, listener);
            // Both camera mask views forward taps to the base onClick, so they report item clicks
            // just like the cover card.
            rootView.findViewById(R.id.iv_camera_mask).setOnClickListener(this);
            rootView.findViewById(R.id.rl_camera_mask).setOnClickListener(this);
            coverList = rootView.findViewById(R.id.rv_covers);
            moreButton.setVisibility(View.GONE);
        }

        @Override
        int getLayoutId() {
            return R.layout.layout_album_item_camera_cover;
        }

        /**
         * Builds a square grid of the newest files: the column count is the floor of the square
         * root of the file count, clamped to 1..5, and the grid has that count squared cells.
         * Example: 12 files give 3 columns and 9 cells holding files 11 down to 3; 40 files cap at
         * 5 columns and 25 cells; 0 files give one blank cell. A new layout manager and adapter
         * are created on every bind.
         */
        @Override
        void bindContent(AlbumEntry album, int position) {
            int fileCount = album.getFileCount();

            List<AlbumFile> files = new ArrayList<>();

            int maxElementInRow = 5;
            int numCol = Math.max(1, Math.min(maxElementInRow, (int)Math.sqrt(fileCount)));
            int coverCount = numCol * numCol;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), numCol);
            coverList.setLayoutManager(gridLayoutManager);
            coverAdapter = new CameraCoverAdapter(coverCount);
            coverList.setAdapter(coverAdapter);
            // Fills newest first. The index can only drop below 0 when the album is empty, because
            // the square of the floored square root never exceeds the file count.
            for (int i = 0; i < coverCount; i++) {
                int index = fileCount - i - 1;
                if (index < 0) {
                    break;
                }
                files.add(album.getAlbumFile(fileCount - i - 1));
            }

            // The list is handed over after the adapter is attached and is read when the grid
            // binds its cells.
            coverAdapter.setFiles(files);
        }

    }

    /**
     * Cell of the camera grid; its two views are looked up again on each bind.
     */
    private static class ThumbnailHolder extends RecyclerView.ViewHolder {

        private View root;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            root = itemView;
        }


        public void bindFile(AlbumFile file) {

            SquareImageView thumb = root.findViewById(R.id.iv_thumbnail);
            SquareImageView videoCover = root.findViewById(R.id.iv_video_cover);

            // A null file clears the image and hides the overlay, which is how cells past the end
            // of the file list stay blank.
            if (file == null) {
                videoCover.setVisibility(View.GONE);
                thumb.setImageDrawable(null);
                return;
            }

            MediaImageLoader.loadAlbumFile(thumb, file, false, true);
            if (file.getMediaType() == 2) {
                videoCover.setVisibility(View.VISIBLE);
            } else {
                videoCover.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fixed-size grid adapter: getItemCount returns the count given at construction rather than
     * the number of files, and bindThumbnail passes null for any position past the end of the
     * list.
     */
    private static class CameraCoverAdapter extends RecyclerView.Adapter {

        private List<AlbumFile> files = new ArrayList<>();

        private int count;

        private CameraCoverAdapter(int count) {
            this.count = count;
        }

        @NonNull
        public ThumbnailHolder createThumbnail(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_media_file_thumb, parent, false);
            return new ThumbnailHolder(root);
        }

        public void bindThumbnail(@NonNull ThumbnailHolder holder, int position) {
            if (position >= files.size()) {
                holder.bindFile(null);
            } else {
                holder.bindFile(files.get(position));
            }
        }

        public void setFiles(List<AlbumFile> files) {
            this.files = files;
        }

        @Override
        public int getItemCount() {
            return count;
        }

        /**
         * The raw adapter type needs this cast; every holder comes from createThumbnail, so it is
         * always a ThumbnailHolder.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindThumbnail((ThumbnailHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createThumbnail(parent, viewType);
        }
    }

}
