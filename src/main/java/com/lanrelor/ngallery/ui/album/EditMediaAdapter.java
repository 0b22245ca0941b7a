package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.image.ImageLoader;
import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFile;
import com.seltatra.commons.lazy.LogTags;

import java.util.List;

public class EditMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = LogTags.tagOf(EditMediaAdapter.class);
    private LayoutInflater inflater;
    private List<AlbumFile> files;
    private ItemActionListener listener;
    private Context context;
    private int thumbHeight;

    private static final int VIEW_TYPE_IMAGE = 1;
    private static final int VIEW_TYPE_VIDEO = 2;

    public EditMediaAdapter(Context context, int cardWidth, ItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.thumbHeight = cardWidth;
        this.listener = listener;
        this.context = context;
    }


    public void setFiles(List<AlbumFile> files) {
        this.files = files;
        super.notifyDataSetChanged();
    }

    public void toggleChecked(int position) {
        AlbumFile file = files.get(position);
        if (file.isChecked()) {
            file.setChecked(false);
        } else {
            file.setChecked(true);
        }
        files.set(position, file);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        AlbumFile file = files.get(position);
        return (file.getMediaType() == 1) ? VIEW_TYPE_IMAGE : VIEW_TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_IMAGE) {
            View itemView = inflater.inflate(R.layout.layout_edit_item_video, parent, false);
            return new VideoViewHolder(itemView, thumbHeight, listener);
        } else {
            View itemView = inflater.inflate(R.layout.layout_edit_item_image, parent, false);
            return new ImageViewHolder(itemView, thumbHeight, listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder");
        int type = getItemViewType(position);
        Log.d(TAG, "onBindViewHolder viewType: " + type);
        switch (type) {
            case VIEW_TYPE_IMAGE: {
                ((ImageViewHolder)holder).bindFile(files.get(position));
                break;
            }

            case VIEW_TYPE_VIDEO: {
                ((VideoViewHolder)holder).bindFile(files.get(position));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView thumb;
        private TextView durationView;
        private final int height;
        private final ItemActionListener listener;
        private TextView coverArea;
        private ImageView selectedIcon;

        VideoViewHolder(View view, int height, ItemActionListener listener) {
            super(view);
            view.getLayoutParams().height = height;
            this.height = height;
            this.listener = listener;
            thumb = view.findViewById(R.id.iv_album_content_image);
            durationView = view.findViewById(R.id.tv_duration);
            coverArea = view.findViewById(R.id.cover_area_ed);
            selectedIcon = view.findViewById(R.id.iv_photo_selected_ed);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        void bindFile(AlbumFile file) {
            ImageLoader.load(thumb, file, false, true);

            if (!file.isChecked()) {
                coverArea.setVisibility(View.GONE);
                selectedIcon.setVisibility(View.GONE);
            } else {
                coverArea.setVisibility(View.VISIBLE);
                selectedIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onItemLongClick(v, getAdapterPosition());
            }
            return false;
        }
    }
    
    private class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView thumb;
        private final int height;
        private final ItemActionListener listener;
        private TextView coverArea;
        private ImageView checkIcon;

        ImageViewHolder(View view, int height, ItemActionListener listener) {
            super(view);
            view.getLayoutParams().height = height;
            Log.d(TAG, "ViewHolder itemView height:" + height);
            this.height = height;
            this.listener = listener;
            this.thumb = view.findViewById(R.id.iv_album_content_image_ed);
            coverArea = view.findViewById(R.id.cover_area_selected);
            checkIcon = view.findViewById(R.id.iv_photo_selected_check);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public void bindFile(AlbumFile file) {
            if (!file.isChecked()) {
                coverArea.setVisibility(View.GONE);
                checkIcon.setVisibility(View.GONE);
            } else {
                coverArea.setVisibility(View.VISIBLE);
                checkIcon.setVisibility(View.VISIBLE);
            }
            ImageLoader.load(thumb, file, false, true);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onItemLongClick(v, getAdapterPosition());
            }
            return false;
        }
    }
}
