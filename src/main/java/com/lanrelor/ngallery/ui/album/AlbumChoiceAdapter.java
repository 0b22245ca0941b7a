package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.cache.AlbumEntry;
import com.lanrelor.ngallery.image.ImageLoader;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.seltatra.commons.lazy.LogTags;

import java.util.List;

public class AlbumChoiceAdapter extends RecyclerView.Adapter<AlbumChoiceAdapter.ChoiceViewHolder> {

    private static final String TAG = LogTags.tagOf(AlbumChoiceAdapter.class);
    private OnItemClickListener itemListener;
    private Context context;
    private List<AlbumEntry> albums;

    public AlbumChoiceAdapter(Context context, List<AlbumEntry> albums) {
        this.albums = albums;
        this.context = context;
    }

    @NonNull
    @Override
    public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder ");
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_album_choice_item, parent, false);
        return new ChoiceViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder pos:" + position);
        holder.bindAlbum(context, albums.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView titleView;
        private TextView descView;
        private View itemRoot;

        public ChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_album_cover);
            titleView = itemView.findViewById(R.id.tv_album_title);
            descView = itemView.findViewById(R.id.tv_album_desc);
            itemRoot = itemView;
        }

        public void bindAlbum(Context context, AlbumEntry album) {

            if (album.getFileCount() > 0) {
                ImageLoader.load(coverImage, album.getAlbumFile(album.getFileCount() - 1), false, true);
            } else {
                ImageLoader.load(coverImage, R.mipmap.ic_empty_album_preview, false);
            }

            titleView.setText(AlbumFolder.getDisplayAlbumName(context, album.getFolder().getFile()));
            String desc = context.getString(R.string.text_album_content_desc, album.getImageCount(), album.getVideoCount());
            descView.setText(desc);
            itemRoot.setOnClickListener(view -> onItemClicked(album, view));
        }

        private void onItemClicked(AlbumEntry album, View v) {
            if (itemListener != null) {
                itemListener.onItemClick(album);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AlbumEntry album);
    }

}
