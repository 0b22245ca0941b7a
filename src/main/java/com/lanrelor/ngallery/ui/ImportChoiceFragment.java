/*
 * Presents album files in a four-column grid where the user toggles files on and off, then returns
 * the chosen ones to the host activity. The list arrives through the arguments set by newInstance,
 * and the adapter draws it. Each AlbumFile carries its own checked flag, while checkedFiles holds
 * the same selection as a list. The tap, select-all and unselect-all handlers update both, and
 * updateSelectionUi then refreshes the counter and the confirm button. Confirm wraps the checked
 * files as FileMediaItem objects, passes them to MediaChoiceListener and pops the back stack;
 * cancel pops without reporting anything.
 */
package com.lanrelor.ngallery.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.FileMediaItem;
import com.lanrelor.ngallery.model.MediaItem;
import com.lanrelor.ngallery.ui.album.EditMediaAdapter;
import com.lanrelor.ngallery.ui.widget.decoration.GridSpacingDecoration;
import com.lanrelor.ngallery.util.GalleryUtils;
import com.seltatra.commons.lazy.DensityUtil;

import java.io.File;
import java.util.ArrayList;

public class ImportChoiceFragment extends Fragment {

    private static final String TAG = DebugLog.tagFor(ImportChoiceFragment.class);

    private static final String ARG_KEY_ALBUM_FILES = "ARG_ALBUMFILES";
    private static final String ARG_KEY_GALLERY_PATH = "ARG_GALLEY";

    /**
     * Used both as the grid's column count and to divide the screen width into item widths, which
     * keeps cell size and layout in step.
     */
    private static final int SPAN_COUNT = 4;

    private EditMediaAdapter adapter;
    private ArrayList<AlbumFile> albumFiles;
    private String albumName;
    private TextView selectedCountText;
    private TextView cancelText;
    private TextView unselectAllText;
    private Button confirmButton;
    /**
     * Holds the chosen files in the order they were picked. It must agree with the checked flags
     * on albumFiles, because the counter and the confirm result read this list while the adapter
     * draws the flags.
     */
    private ArrayList<AlbumFile> checkedFiles;
    private TextView selectAllText;
    /**
     * Set in onAttach, which throws when the host does not implement MediaChoiceListener; cleared
     * in onDetach.
     */
    private MediaChoiceListener listener;

    public static ImportChoiceFragment newInstance(ArrayList<AlbumFile> albumFiles, String albumName) {
        ImportChoiceFragment fragment = new ImportChoiceFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_KEY_ALBUM_FILES, albumFiles);
        args.putString(ARG_KEY_GALLERY_PATH, albumName);
        fragment.setArguments(args);
        return fragment;
    }

    public ImportChoiceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            albumFiles = getArguments().getParcelableArrayList(ARG_KEY_ALBUM_FILES);
            albumName = getArguments().getString(ARG_KEY_GALLERY_PATH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mainView = inflater.inflate(
                R.layout.fragment_host_import_choice, container, false);
        RecyclerView recyclerView = (RecyclerView) mainView.findViewById(R.id.editor_content);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        GridSpacingDecoration spacingItemDecoration = GalleryUtils.createSpacingDecoration(
                getActivity(), -1);
        recyclerView.addItemDecoration(spacingItemDecoration);
        selectedCountText = (TextView) mainView.findViewById(R.id.tv_selected_imgssss);
        cancelText = (TextView) mainView.findViewById(R.id.tv_cancel_edit);
        selectAllText = (TextView) mainView.findViewById(R.id.tv_select_all);
        confirmButton = (Button) mainView.findViewById(R.id.confirm_choice);
        unselectAllText = (TextView) mainView.findViewById(R.id.tv_unselect_all);
        selectAllText.setClickable(true);
        cancelText.setClickable(true);
        confirmButton.setClickable(true);
        unselectAllText.setClickable(true);
        unselectAllText.setVisibility(View.GONE);
        cancelText.setOnClickListener(this::onCancelClicked);
        selectAllText.setOnClickListener(this::onSelectAllClicked);

        unselectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every flag and the selection list, redraws the whole grid, and swaps the
                // unselect-all link back to select-all.
                for (AlbumFile albumFile: albumFiles) {
                    albumFile.setChecked(false);
                }
                checkedFiles.clear();
                adapter.notifyDataSetChanged();
                selectAllText.setVisibility(View.VISIBLE);
                unselectAllText.setVisibility(View.GONE);
                updateSelectionUi();
            }
        });

        int availableWidth = DensityUtil.getScreenWidth(getActivity());
        // The three gaps between four columns are subtracted from the screen width and the rest is
        // split evenly. For example, a 1080 px screen with 8 px spacing gives (1080 - 24) / 4 =
        // 264 px per cell, and integer division drops any remainder.
        int itemWidth =
                (availableWidth - spacingItemDecoration.getSpacing() * (SPAN_COUNT - 1)) / SPAN_COUNT;
        adapter = new EditMediaAdapter(getContext(), itemWidth, new ItemActionListener<View>() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClicked(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        Log.d(TAG, "onCreateView files: " + albumFiles.size());
        // Clears any checked flags the parcelled files carry, so each new view starts with nothing
        // selected, matching the empty checkedFiles created below.
        for (AlbumFile albumFile: albumFiles) {
            albumFile.setChecked(false);
        }
        adapter.setFiles(albumFiles);
        // This list must exist before updateSelectionUi runs and before any click handler fires,
        // since they all read it.
        checkedFiles = new ArrayList<>();
        updateSelectionUi();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<MediaItem> mediaItems = new ArrayList<>();
                // Builds one FileMediaItem per checked file from its absolute path, keeping the
                // order of checkedFiles.
                for (AlbumFile albumFile: checkedFiles) {
                    mediaItems.add(new FileMediaItem(new File(albumFile.getAbsolutePath())));
                }
                listener.onChoicesSelected(mediaItems);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        return mainView;
    }

    /**
     * Drops the selection and closes the fragment without calling the listener, so the host
     * receives no result.
     */
    private void onCancelClicked(View view) {
        checkedFiles.clear();
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Marks every file checked and replaces checkedFiles with the full list, then redraws all
     * cells and swaps select-all for unselect-all.
     */
    private void onSelectAllClicked(View view) {
        checkedFiles.clear();
        for (AlbumFile albumFile: albumFiles) {
            albumFile.setChecked(true);
        }
        checkedFiles.clear();
        checkedFiles.addAll(albumFiles);
        adapter.notifyDataSetChanged();
        selectAllText.setVisibility(View.GONE);
        unselectAllText.setVisibility(View.VISIBLE);
        updateSelectionUi();
    }

    private void setItemBackground(View itemView, int color) {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(9);
        bgDrawable.setStroke(1, Color.parseColor("#ffffff"));
        bgDrawable.setColor(color);
        itemView.setBackgroundDrawable(bgDrawable);
    }

    /**
     * Shows the selection count and enables confirm only when at least one file is chosen. With
     * three files chosen, the button text is the import_slctee_title format with 3 filled in; with
     * none, the button is disabled and shows the no-selection string.
     */
    private void updateSelectionUi() {
        selectedCountText.setText(String.valueOf(checkedFiles.size()));
        if (checkedFiles.size() > 0) {
            confirmButton.setEnabled(true);
            String confText = String.format(getString(R.string.import_slctee_title),
                    checkedFiles.size());
            confirmButton.setText(confText);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setText(R.string.import_no_slct_title);

        }
    }

    /**
     * Toggles one file: its flag flips and it is added to or removed from checkedFiles (removal
     * matches by equals), then only that cell is redrawn before the counter updates. The position
     * indexes albumFiles directly, which relies on the adapter showing that same list in the same
     * order.
     */
    private void onItemClicked(View view, int position) {
        AlbumFile albumFile = albumFiles.get(position);

        Log.d(TAG, "onSubItemClick name:" + albumFile.getName() + " path:" + albumFile.getAbsolutePath());
        if (albumFile.isChecked()) {
            albumFile.setChecked(false);
            checkedFiles.remove(albumFile);
        } else {
            albumFile.setChecked(true);
            checkedFiles.add(albumFile);
        }
        albumFiles.set(position, albumFile);

        adapter.notifyItemChanged(position);
        updateSelectionUi();
        DebugLog.debug(TAG, "set visible: pos = " + position);
    }

    public void onUriPicked(Uri folder) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MediaChoiceListener) {
            listener = (MediaChoiceListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
