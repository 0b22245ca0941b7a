package com.lanrelor.ngallery.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.filehide.FileTypes;
import com.lanrelor.ngallery.model.FileMediaItem;
import com.lanrelor.ngallery.model.MediaItem;
import com.lanrelor.ngallery.ui.album.InternalStorageAdapter;
import com.lanrelor.ngallery.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Browses the device's storage: folders open, photos and videos are picked, the picks are hidden.
 */
public class HostDirFragment extends Fragment implements InternalStorageAdapter.FolderClickListener, BackPressListener {
    private final File root = Environment.getExternalStorageDirectory();
    private final Set<String> selected = new LinkedHashSet<>();
    private File currentFolder;
    private InternalStorageAdapter adapter;
    private Button confirmButton;
    private MediaChoiceListener listener;

    public static HostDirFragment newInstance() {
        return new HostDirFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_host_dir, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_host_dir);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InternalStorageAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        confirmButton = (Button) view.findViewById(R.id.btn_host_dir_confirm);
        confirmButton.setOnClickListener(v -> onConfirm());
        openFolder(root);
        return view;
    }

    private void openFolder(File folder) {
        currentFolder = folder;
        List<File> items = FileUtils.listFiles(folder.getAbsolutePath(),
                file -> !file.getName().startsWith(".") && (file.isDirectory() || FileTypes.isImage(file.getName()) || FileTypes.isVideo(file.getName())));
        if (items == null) {
            items = new ArrayList<>();
        }
        Collections.sort(items, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        adapter.setFolders(items, folder);
        updateConfirm();
    }

    private void updateConfirm() {
        confirmButton.setEnabled(!selected.isEmpty());
        confirmButton.setText(selected.isEmpty() ? getString(R.string.import_no_slct_title)
                : getString(R.string.import_slctee_title, selected.size()));
    }

    @Override
    public boolean onFolderClick(File folder, int position) {
        if (position == 0) {
            onBackPressed();
        } else if (folder.isDirectory()) {
            openFolder(folder);
        } else {
            if (!selected.remove(folder.getAbsolutePath())) {
                selected.add(folder.getAbsolutePath());
            }
            adapter.notifyItemChanged(position);
            updateConfirm();
        }
        return true;
    }

    @Override
    public boolean isSelected(String fullName) {
        return selected.contains(fullName);
    }

    private void onConfirm() {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String path : selected) {
            items.add(new FileMediaItem(new File(path)));
        }
        listener.onChoicesSelected(items);
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        if (currentFolder.equals(root)) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            openFolder(currentFolder.getParentFile());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (MediaChoiceListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
