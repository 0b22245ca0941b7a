package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.filehide.ImageLoader;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.util.MimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InternalStorageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    private static final String TAG = DebugLog.tagFor(InternalStorageAdapter.class);
    private static final int TYPE_PARENT = 1;
    private static final int TYPE_FOLDER = 2;
    private static final String NAME_KEY = "name";
    private List<File> folders;
    private Context context;
    private FolderClickListener listener;
    private File currentFolder;

    private List<String> sectionTitles = new ArrayList<>();
    private List<Integer> sectionPositions = new ArrayList<>();

    public InternalStorageAdapter(Context context, FolderClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setFolders(List<File> items, File folder) {
        this.folders = items;
        this.currentFolder = folder;
        buildSections(items);
        notifyDataSetChanged();
    }

    // Groups entries by the upper-cased first letter of their name; anything else falls under "#".
    private void buildSections(List<File> items) {
        sectionTitles.clear();
        sectionPositions.clear();

        String previousSection = "";
        for (int position = 0; position < items.size(); position++) {
            int codePoint = items.get(position).getName().toUpperCase().codePointAt(0);
            String section;
            if (isLetter(codePoint)) {
                section = new String(Character.toChars(codePoint));
            } else {
                section = "#";
            }
            if (!section.equals(previousSection)) {
                previousSection = section;
                sectionTitles.add(section);
                sectionPositions.add(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder fHolder = (FolderViewHolder) holder;
        File item = currentFolder;
        if (getItemViewType(position) == TYPE_PARENT) {
            ImageLoader.loadResourceImage(fHolder.cover, R.mipmap.gallery_empty_folder, false);
            fHolder.name.setText(R.string.parent);
            fHolder.arrow.setVisibility(View.INVISIBLE);
            fHolder.duration.setVisibility(View.GONE);
        } else {
            final File fItem = folders.get(position - 1);
            item = fItem;
            fHolder.duration.setVisibility(View.GONE);
            if (item.isDirectory()) {
                ImageLoader.loadResourceImage(fHolder.cover, R.mipmap.gallery_empty_folder, false);
                fHolder.name.setText(item.getName());
                ImageLoader.loadResourceImage(fHolder.arrow, R.mipmap.detail_more, false);
            } else {
                if (MimeUtils.isImage(item)) {
                    ImageLoader.loadImage(fHolder.cover, item.getAbsolutePath(), false);
                } else {
                    fHolder.duration.setVisibility(View.VISIBLE);
                    ImageLoader.loadVideo(fHolder.cover, item.getAbsolutePath(), false);
                }
                fHolder.name.setText(item.getName());
                if (listener.isSelected(item.getAbsolutePath())) {
                    ImageLoader.loadResourceImage(fHolder.arrow, R.mipmap.ic_selected, false);
                } else {
                    ImageLoader.loadResourceImage(fHolder.arrow, R.mipmap.ic_not_selected, false);
                }
            }
        }
        fHolder.statInfo.setVisibility(View.GONE);
        fHolder.itemView.setClickable(true);
        final File linkedItem = item;
        fHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFolderClick(linkedItem, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (folders == null) {
            return 1;
        }
        return folders.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_host_internal_storage_item, null, false);
        return new FolderViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_PARENT;
        }
        return TYPE_FOLDER;
    }

    @Override
    public Object[] getSections() {
        if (sectionTitles == null)
            return new String[0];
        return sectionTitles.toArray(new String[sectionTitles.size()]);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndex == 0) {
            return 0;
        } else {
            return sectionPositions.get(sectionIndex) + 1;
        }
    }

    private boolean isLetter(int codePoint) {
        return (codePoint >= 'a' && codePoint <= 'z') || (codePoint >= 'A' && codePoint <= 'Z');
    }

    public interface FolderClickListener {
        boolean onFolderClick(File folder, int position);

        boolean isSelected(String fullName);
    }

    private static class FolderViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name;
        private TextView statInfo;
        private TextView duration;
        private ImageView arrow;

        FolderViewHolder(View rootView) {
            super(rootView);

            this.cover = (ImageView) rootView.findViewById(R.id.iv_album_folder_cover);
            this.name = (TextView) rootView.findViewById(R.id.tv_album_folder_name);
            this.arrow = (ImageView) rootView.findViewById(R.id.iv_next_detail);
            this.statInfo = (TextView) rootView.findViewById(R.id.tv_album_folder_stat_info);
            this.duration = (TextView) rootView.findViewById(R.id.tv_duration_folder_cover);
        }
    }
}
