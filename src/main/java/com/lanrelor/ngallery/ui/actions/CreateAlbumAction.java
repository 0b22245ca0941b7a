package com.lanrelor.ngallery.ui.actions;

import android.app.Activity;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.cache.AlbumCache;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.util.FileUtils;
import com.seltatra.commons.action.BaseAction;

import java.io.File;

/**
 * Asks for a name and makes a new album's folder.
 */
public class CreateAlbumAction extends BaseAction<AlbumFolder> {

    @Override
    public void start(Activity activity) {
        InputNameDialog.show(activity, activity.getString(R.string.new_album), "", new InputNameDialog.Callback() {
            @Override
            public void onConfirm(String name) {
                File dir = new File(AlbumClassifier.getInstance().getAlbumsDir(), name);
                if (name.isEmpty() || !FileUtils.ensureDirectory(dir)) {
                    notifyError(new IllegalArgumentException("can not create album: " + name), "can not create album");
                    return;
                }
                notifySuccess(AlbumCache.getInstance().getEntry(dir.getAbsolutePath()).getFolder());
            }

            @Override
            public void onCancel() {
                notifyCancelled();
            }
        });
    }
}
