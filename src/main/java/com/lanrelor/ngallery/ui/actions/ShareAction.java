/*
 * Shares album files with other apps through the system chooser. start runs a PrepareShareAction
 * that exports the files, names kept, into the share directory and forwards its started, finished
 * and error events. Once the export succeeds, the exported paths become FileProvider content URIs
 * wrapped in a send intent. Success is reported right after the chooser is launched, not after the
 * user picks a target.
 */
package com.lanrelor.ngallery.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.task.ExportedFile;
import com.seltatra.commons.action.BaseAction;
import com.seltatra.commons.action.listener.ActionFinishListener;
import com.seltatra.commons.action.listener.ActionStartListener;
import com.lanrelor.ngallery.util.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareAction extends BaseAction<List<ExportedFile>> {
    /**
     * Appended to the package name to form the FileProvider authority; it must match the provider
     * declared in the manifest, or getUriForFile rejects it.
     */
    private static final String PROVIDER_SUFFIX = ".share.fileprovider";
    private static final String LOG_TAG = DebugLog.tagFor(ShareAction.class);

    private List<AlbumFile> albumFiles;
    private String providerAuthority;

    public ShareAction(AlbumFile items) {
        this(toList(items));
    }

    public ShareAction(List<AlbumFile> items) {
        this.albumFiles = items;
    }

    /**
     * Lazily caches the absolute path of AlbumClassifier's share directory, which start hands to
     * PrepareShareAction as the export directory.
     */
    private String getAuthority(Context context) {
        if(providerAuthority == null) {
            providerAuthority = AlbumClassifier.getInstance().getShareDir().getAbsolutePath(); 
        }

        return providerAuthority;
    }

    @Override
    public void start(Activity activity) {
        PrepareShareAction prepareShareAction = new PrepareShareAction(albumFiles, getAuthority(activity), true);
        prepareShareAction.setOnStartListener((ActionStartListener) () -> notifyStarted());
        prepareShareAction.setOnFinishListener((ActionFinishListener) () -> notifyFinished());
        prepareShareAction.setOnErrorListener((e, msg) -> notifyError(e, msg));
        prepareShareAction.setOnSuccessListener(shareItems -> onSharePrepared(activity, shareItems));
        prepareShareAction.start(activity);
    }

    private void onSharePrepared(Activity activity, List<ExportedFile> shareItems) {
        shareFiles(activity, shareItems);
    }

    private static String buildAuthority(Context context) {
        return context.getPackageName() + PROVIDER_SUFFIX;
    }

    private Intent buildSingleIntent(Context context, String authority, ExportedFile exportFile) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File file = new File(exportFile.getPath());     
        AlbumFile albumFile = exportFile.getFile();
        Log.d(LOG_TAG, "file provider auto: " + buildAuthority(context));
        // getUriForFile throws if the file lies outside the paths configured for this provider;
        // shareFiles catches that and reports an error.
        Uri uri = FileProvider.getUriForFile(context, buildAuthority(context), file);
        Log.d(LOG_TAG, "getIntent url:" + uri);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if(albumFile.getMediaType() == 1) {
            shareIntent.setType("image/*");
        } else if(albumFile.getMediaType() == 2) {
            shareIntent.setType("video/*");
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return shareIntent;
    }

    private Intent buildMultipleIntent(Context context, String authority, List<ExportedFile> files) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> uris = new ArrayList<>();
        for(ExportedFile f : files) {
            File file = new File(f.getPath());
            Uri uri = FileProvider.getUriForFile(context, buildAuthority(context), file);
            uris.add(uri);
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.setType("image/*");

        // The read-grant flag lets the receiving app open the content URIs without storage
        // permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return shareIntent;
    }

    private void shareFiles(Activity activity, List<ExportedFile> files) {
        try {
            String authority = getAuthority(activity);
            Intent shareIntent = null;
            // Exactly one file uses ACTION_SEND. Zero or several files go through
            // ACTION_SEND_MULTIPLE, and an empty list gives an empty stream list.
            if(files.size() == 1) {
                shareIntent = buildSingleIntent(activity, authority, files.get(0));
            } else {
                shareIntent = buildMultipleIntent(activity, authority, files);
            }

            Log.d(LOG_TAG, "share intent:" + shareIntent);

            activity.startActivity(Intent.createChooser(shareIntent,
                    activity.getString(R.string.title_share_chooser)));

            notifySuccess(files);
        } catch (Exception e) {
            Log.d(LOG_TAG, "share failed", e);

            notifyError(e, "share failed");
        }
    }

    /**
     * Wraps a single item in a new mutable list for the single-file constructor.
     */
    private static <T> List<T> toList(T t) {
        List<T> items = new ArrayList<>();
        items.add(t);

        return items;
    }

}
