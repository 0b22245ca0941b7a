/*
 * Lets the user pick a destination album folder and reports it as a File through the success
 * callback. start makes sure the album cache is loaded, then shows a bottom sheet of cached albums
 * (minus excluded ids) plus a new-album row. Picking an album reports its folder directly, while
 * the new-album row runs CreateAlbumAction and reports a path under the albums directory.
 * showAlbumChooser offers the same choice as a radio-button dialog. Cancelling a dialog, or a
 * failure in loading or creation, goes to the cancel or error callbacks instead.
 */
package com.lanrelor.ngallery.ui.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.cache.AlbumCache;
import com.lanrelor.ngallery.cache.AlbumEntry;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.ui.album.AlbumChoiceAdapter;
import com.seltatra.commons.action.BaseAction;
import com.seltatra.commons.action.listener.ActionCancelListener;
import com.lanrelor.ngallery.util.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddToAlbumAction extends BaseAction<File> {
    private static final String LOG_TAG = DebugLog.tagFor(AddToAlbumAction.class);

    private String title;
    /**
     * Album ids that the bottom sheet leaves out; the single-argument constructor passes an empty
     * list, so every cached album is shown.
     */
    private List<String> excludedIds;

    public AddToAlbumAction(String title) {
        this(title, new ArrayList<>());
    }

    public AddToAlbumAction(String title, List<String> excludedAlbumId) {
        this.title = title;
        this.excludedIds = excludedAlbumId;
    }

	/**
	 * Radio position 0 is the new-album entry and position n maps to folders.get(n - 1); this list
	 * is not filtered by excludedIds.
	 */
	protected void showAlbumChooser(Activity activity) {
        List<AlbumEntry> folders = AlbumCache.getInstance().getAlbums();

        List<String> names = new ArrayList<>();
        names.add(activity.getString(R.string.new_album));

        for(AlbumEntry e : folders) {
            names.add(AlbumFolder.getDisplayAlbumName(activity, e.getFolder().getFile()));
        }

        // One-element array so the listener lambdas can write and read the same selection. It
        // starts at 0, so confirming without touching a button goes to album creation.
        int[] selectedIndex = { 0 };
        View folderList = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_select_album, null);
        RadioGroup group = (RadioGroup) folderList.findViewById(R.id.select_album_radio_group);
        for(String name : names) {
            RadioButton button = new RadioButton(activity);
            button.setText(name);

            group.addView(button);
        }

        group.setOnCheckedChangeListener((group1, checkedId) -> onAlbumSelected(selectedIndex, group1, checkedId));
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(R.string.confirm, (dialog, which) -> onAlbumConfirmed(selectedIndex, activity, folders, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onAlbumChooserCancel(dialog, which))
                .setView(folderList)
                .create()
                .show();
	}

    /**
     * indexOfChild gives the button's position in the group, which matches its position in names
     * because the buttons were added in that order.
     */
    private static void onAlbumSelected(int[] selectedIndex, RadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        selectedIndex[0] = group.indexOfChild(button);
    }

    private void onAlbumConfirmed(int[] selectedIndex, Activity activity, List<AlbumEntry> folders, DialogInterface dialog, int which) {
        // the first entry creates a new album, the following ones map to the albums
        if(selectedIndex[0] == 0) {
            showCreateAlbumDialog(activity);
        } else if(selectedIndex[0] > 0) {
            // Example: names are [new album, A, B]; checking B gives index 2, and folders.get(1)
            // is B.
            notifySuccess(folders.get(selectedIndex[0] - 1).getFolder().getFile());
        }
    }

    private void onAlbumChooserCancel(DialogInterface dialog, int which) {
        notifyCancelled();
    }

    private void showBottomSheet(Activity activity) {
        List<AlbumEntry> displayAlbumList = new ArrayList<>();
        List<AlbumEntry> allAlbum = AlbumCache.getInstance().getAlbums();
        for(AlbumEntry entry : allAlbum) {
            String albumId = entry.getFolder().getId();
            // Matching is by the folder id of each cache entry; entries whose id is in excludedIds
            // are dropped and the rest keep cache order.
            if(!excludedIds.contains(albumId)) {
                displayAlbumList.add(entry);
            }
        }

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(R.layout.layout_bottomsheet_select_album);
        TextView tvTitle = (TextView) bottomSheetDialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);

        // init album list
        RecyclerView rvAlbum = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_album_list);
        rvAlbum.setLayoutManager(new LinearLayoutManager(activity));
        final AlbumChoiceAdapter adapter = new AlbumChoiceAdapter(activity, displayAlbumList);
        rvAlbum.setAdapter(adapter);
        adapter.setOnItemClickListener(entry -> onExistingAlbumClicked(bottomSheetDialog, entry));

        bottomSheetDialog.findViewById(R.id.ll_new_album).setOnClickListener(v -> onNewAlbumClicked(bottomSheetDialog, activity, v));

        bottomSheetDialog.show();
    }

    private void onExistingAlbumClicked(BottomSheetDialog bottomSheetDialog, AlbumEntry entry) {
        // The sheet is dismissed before the result goes out, so the listener never runs with the
        // sheet still open.
        bottomSheetDialog.dismiss();
        notifySuccess(entry.getFolder().getFile());
    }

    private void onNewAlbumClicked(BottomSheetDialog bottomSheetDialog, Activity activity, View v) {
        bottomSheetDialog.dismiss();
        showCreateAlbumDialog(activity);
    }

    /**
     * Chains a nested CreateAlbumAction whose success, error and cancel become this action's, so
     * the caller sees one outcome either way.
     */
    private void showCreateAlbumDialog(Activity activity) {
        new CreateAlbumAction()
                .setOnSuccessListener(folder -> addToFolder(folder))
                .setOnErrorListener((error, message) -> notifyError(error, message))
                .setOnCancelListener((ActionCancelListener) () -> notifyCancelled())
                .start(activity);
    }

    private void addToFolder(AlbumFolder folder) {
        // The result is the albums directory joined with the new folder's name, not a File taken
        // from the folder object.
        File product = new File(AlbumClassifier.getInstance().getAlbumsDir(),
                folder.getName());

        notifySuccess(product);
    }

    @Override
    public void start(Activity activity) {
        // An empty cache is treated as not yet loaded: notifyStarted and notifyFinished bracket
        // the asynchronous load, and the sheet opens only after it succeeds. With albums already
        // cached, the sheet opens at once and no started or finished events fire.
        if(AlbumCache.getInstance().getAlbumCount() == 0) {
            notifyStarted();
            AlbumCache.getInstance().load(activity, cache -> onCacheLoaded(activity, cache), (AlbumCache.LoadErrorListener) error -> onCacheLoadError(error));
        } else {
            showBottomSheet(activity);
        }
    }

    private void onCacheLoaded(Activity activity, AlbumCache cache) {
        notifyFinished();
        showBottomSheet(activity);
    }

    private void onCacheLoadError(Throwable error) {
        notifyFinished();
        notifyError(error, "load gallery cache error");
    }

}
