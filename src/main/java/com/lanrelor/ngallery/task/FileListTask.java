/*
 * Lists a directory's files off the main thread, optionally through a FileFilter. It reports the
 * list, or a failure, to the callbacks held in ListParams. listFiles saves the request so that
 * deliverResult can reach its callbacks once the background work is done.
 */
package com.lanrelor.ngallery.task;

import android.os.AsyncTask;

import com.lanrelor.ngallery.callback.ResultCallback;
import com.lanrelor.ngallery.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class FileListTask extends AsyncTask<FileListTask.ListParams, Void, List<File>> {
    /**
     * Set in the background step and read in onPostExecute, so it is valid only after
     * doInBackground has run.
     */
    private ListParams params;

    @Override
    protected List<File> doInBackground(ListParams... params) {
        return listFiles(params);
    }

    @Override
    protected void onPostExecute(List<File> files) {
        deliverResult(files);
    }


    protected List<File> listFiles(ListParams... params) {

        ListParams expParams = params[0];
        List<File> files = null;
        // Without a filter, the unfiltered FileUtils.listFiles overload is used.
        if (expParams.filter != null) {
            files = FileUtils.listFiles(expParams.path, expParams.filter);
        } else {
            files = FileUtils.listFiles(expParams.path);
        }

        this.params = expParams;
        return files;
    }

    protected void deliverResult(List<File> files) {
        super.onPostExecute(files);
        // A non-null list goes to listCallback with code 0. A null list goes to errorCallback with
        // false, or nowhere if no error callback was given.
        if (files != null) {
            this.params.listCallback.onResult(0, files);
        } else if (this.params.errorCallback != null) {
            this.params.errorCallback.onResult(0, false);
        }
    }

    public static class ListParams {
        public String path;
        public ResultCallback<List<File>> listCallback;
        public ResultCallback<Boolean> errorCallback;
        public FileFilter filter;

        public ListParams(String path, FileFilter filter, ResultCallback<List<File>> listCallback, ResultCallback<Boolean> errorCallback) {
            this.path = path;
            this.listCallback = listCallback;
            this.errorCallback = errorCallback;
            this.filter = filter;
        }

        /**
         * Neither filter nor error callback is set, so a null listing is dropped silently.
         */
        public ListParams(String path, ResultCallback<List<File>> listCallback) {
            this(path, null, listCallback, null);
        }

        public ListParams(String path, FileFilter filter, ResultCallback<List<File>> listCallback) {
            this(path, filter, listCallback, null);
        }
    }
}
