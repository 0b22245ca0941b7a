/*
 * Forwards content provider requests whose uri path carries another uri. Each override decodes
 * that path into a target uri with toTargetUri, logs both uris, and repeats the same operation on
 * the target through this provider's ContentResolver, so cursors, counts and descriptors come from
 * whichever provider owns the target. call is passed to the FileProvider superclass unchanged, and
 * openPipeHelper is passed to it with the decoded uri. The static getUriForFile only adds logging
 * around FileProvider.getUriForFile. No state is kept between calls besides the logging tag.
 */
package com.seltatra.gaia.server;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;

public class GaiaGuestContentProviderProxy extends android.support.v4.content.FileProvider {
    private static final String TAG = ClassTags.tagOf(GaiaGuestContentProviderProxy.class);

    // The real target uri is carried, encoded, as the path of the incoming uri
    private Uri toTargetUri(Uri uri) {
        String uriPath = uri.getPath();
        String targetUriStr = Uri.decode(uriPath);
        if (targetUriStr.startsWith("/")) {
            targetUriStr = targetUriStr.substring(1);
        }
        // Uri.parse does no validation, so a path holding no scheme yields a relative Uri that is
        // forwarded as is.
        return Uri.parse(targetUriStr);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "delete: uri=" + (null == uri ? "null" : uri.toString()) + "; selection=" + (null == selection ? "null" : selection) + "; selectionArgs=" + (null == selectionArgs ? "null" : selectionArgs.toString()) + "; targetUri=" + targetUri.toString());
        // The target is reached through this provider's own Context, so the target provider sees
        // this application as its caller, and the returned count is the target's.
        return getContext().getContentResolver().delete(targetUri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "getType: uri=" + (null == uri ? "null" : uri.toString()) + "; targetUri=" + targetUri.toString());
        // The type is whatever the target reports, including null when it reports none.
        return getContext().getContentResolver().getType(targetUri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "insert: uri=" + (null == uri ? "null" : uri.toString()) + "; values=" + (null == contentValues ? "null" : contentValues.toString()) + "; targetUri=" + targetUri.toString());
        return getContext().getContentResolver().insert(targetUri, contentValues);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Uri targetUri = toTargetUri(uri);

        Logger.debug(TAG, "query: uri=" + (null == uri ? "null" : uri.toString()) + "; selection=" + (null == selection ? "null" : selection) + "; selectionArgs=" + (null == selectionArgs ? "null" : selectionArgs.toString()) + "; projection=" + (null == projection ? "null" : projection.toString()) + "; sortOrder=" + (null == sortOrder ? "null" : sortOrder) + "; targetUri" + targetUri.toString());
        // The target's cursor is returned without wrapping, and ContentResolver.query gives null
        // when the target cannot be reached.
        return getContext().getContentResolver().query(targetUri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "update: uri=" + (null == uri ? "null" : uri.toString()) + "; selection=" + (null == selection ? "null" : selection) + "; selectionArgs=" + (null == selectionArgs ? "null" : selectionArgs.toString()) + "; values=" + (null == contentValues ? "null" : contentValues.toString()) + "; targetUri=" + targetUri.toString());
        return getContext().getContentResolver().update(targetUri, contentValues, selection, selectionArgs);
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Logger.debug(TAG, "call: method=" + (method == null ? "null" : method) + "; arg=" + (arg == null ? "null" : arg));

        // Not redirected: method, arg and the original extras go to FileProvider's own call, and
        // only method and arg are logged.
        return super.call(method, arg, extras);
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "openAssetFile2: uri=" + (null == uri ? "null" : uri.toString()) + "; mode=" + (null == mode ? "null" : mode) + "; targetUri=" + targetUri.toString());
        // A FileNotFoundException thrown by the resolver for the target propagates to the caller
        // unchanged.
        return getContext().getContentResolver().openAssetFileDescriptor(targetUri, mode);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode, @Nullable CancellationSignal signal) throws FileNotFoundException {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "openAssetFile3: uri=" + (null == uri ? "null" : uri.toString()) + "; mode=" + (null == mode ? "null" : mode) + "cancelationSignal=" + (null == signal ? "null" : signal.toString()) + "; targetUri=" + targetUri.toString());
        return getContext().getContentResolver().openAssetFileDescriptor(targetUri, mode, signal);
    }

    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts) throws FileNotFoundException {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "openTypedAssetFile3: uri=" + (null == uri ? "null" : uri.toString()) + "; mimeTypeFilter=" + (null == mimeTypeFilter ? "null" : mimeTypeFilter) + ";bundle=; targetUri" + targetUri.toString());
        // The target chooses a stream matching mimeTypeFilter; opts are forwarded but left out of
        // the log.
        return getContext().getContentResolver().openTypedAssetFileDescriptor(targetUri, mimeTypeFilter, opts);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts, @Nullable CancellationSignal signal) throws FileNotFoundException {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "openTypedAssetFile4: uri=" + (null == uri ? "null" : uri.toString()) + "; mimeTypeFilter=" + (null == mimeTypeFilter ? "null" : mimeTypeFilter) + "; bundle=; CancelationSignal=" + (signal == null ? "null" : signal.toString()) + "; targetUri=" + targetUri.toString());
        // The signal is handed to the resolver, so cancelling it can stop the open on the target.
        return getContext().getContentResolver().openTypedAssetFileDescriptor(targetUri, mimeTypeFilter, opts, signal);
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "openFile2: uri=" + (null == uri ? "null" : uri.toString()) + "; mode=" + (null == mode ? "null" : mode) + "; stargetUri=" + (targetUri == null ? "null" : targetUri.toString()));
        // FileProvider's own file lookup is bypassed here; the descriptor and its access mode are
        // decided by the target provider.
        return getContext().getContentResolver().openFileDescriptor(targetUri, mode);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode, @Nullable CancellationSignal signal) throws FileNotFoundException {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "openFile3: uri=" + (null == uri ? "null" : uri.toString()) + "; mode=" + (null == mode ? "null" : mode) + "; CancellationSignal=" + (null == signal ? "null" : signal.toString()) + "; targetUri=" + targetUri.toString());

        return getContext().getContentResolver().openFileDescriptor(targetUri, mode, signal);
    }

    @NonNull
    @Override
    public <T> ParcelFileDescriptor openPipeHelper(@NonNull Uri uri, @NonNull String mimeType, @Nullable Bundle opts, @Nullable T args, @NonNull ContentProvider.PipeDataWriter<T> func) throws FileNotFoundException {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "openPipeHelper: uri=" + (null == uri ? "null" : uri.toString()) + "; mimeType=" + (null == mimeType ? "null" : mimeType) + "; targetUri=" + targetUri.toString());
        // Unlike the other operations, the pipe is built locally by the superclass with the
        // decoded target uri, and func is run by it on a background task to write into the pipe.
        return super.openPipeHelper(targetUri, mimeType, opts, args, func);
    }


    /**
     * Static helper with no redirection: the uri comes from FileProvider.getUriForFile for the
     * given authority, which throws IllegalArgumentException when the file lies outside the paths
     * configured for that authority.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        Logger.debug(TAG, "getUriForFile called, authority=" + authority + "; file=" + file.getAbsolutePath());
        return FileProvider.getUriForFile(context, authority, file);
    }

    @Nullable
    @Override
    public String[] getStreamTypes(@NonNull Uri uri, @NonNull String mimeTypeFilter) {
        Uri targetUri = toTargetUri(uri);
        Logger.debug(TAG, "getStreamTypes: uri=" + uri.toString() + "; mimeTypeFilter=" + mimeTypeFilter + "; targetUri=" + targetUri.toString());
        // The list of stream types is the target's own and can be null when the target offers none
        // matching mimeTypeFilter.
        return getContext().getContentResolver().getStreamTypes(targetUri, mimeTypeFilter);
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean refresh(Uri url, @Nullable Bundle args, @Nullable CancellationSignal cancellationSignal) {
        Uri targetUri = toTargetUri(url);
        Logger.debug(TAG, "refresh, uri=" + url.toString() + "; args=; CancellationSignal=" + (null == cancellationSignal ? "null" : cancellationSignal.toString()));
        // The result is the target's answer to whether it carried out the refresh; args are
        // forwarded but not logged.
        return getContext().getContentResolver().refresh(targetUri, args, cancellationSignal);
    }


    @TargetApi(Build.VERSION_CODES.O)
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable Bundle queryArgs,
                        @Nullable CancellationSignal cancellationSignal) {

        Uri targetUri = toTargetUri(uri);

        Logger.debug(TAG, "query: uri=" + (null == uri ? "null" : uri.toString()) + "; selection=" + (null == projection ? "null" : projection) + "; selectionArgs=" + (null == queryArgs ? "null" : queryArgs.toString()) + "; targetUri" + targetUri.toString());
        // In this Bundle form selection, arguments and sort order travel inside queryArgs, which
        // are handed to the target unchanged.
        return getContext().getContentResolver().query(targetUri, projection, queryArgs, cancellationSignal);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder,
                        @Nullable CancellationSignal cancellationSignal) {
        Uri targetUri = toTargetUri(uri);

        Logger.debug(TAG, "query: uri=" + (null == uri ? "null" : uri.toString()) + "; selection=" + (null == selection ? "null" : selection) + "; selectionArgs=" + (null == selectionArgs ? "null" : selectionArgs.toString()) + "; projection=" + (null == projection ? "null" : projection.toString()) + "; sortOrder=" + (null == sortOrder ? "null" : sortOrder) + "; targetUri" + targetUri.toString());
        // Same forwarding as the five-argument query, with the cancellation signal passed through
        // to the target's query.
        return getContext().getContentResolver().query(targetUri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    @Override
    public int bulkInsert(@NonNull Uri url, @NonNull ContentValues[] values) {
        Uri targetUri = toTargetUri(url);
        // Forwarded without logging; the count returned is the number of rows the target reports
        // inserted.
        return getContext().getContentResolver().bulkInsert(targetUri, values);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public Uri canonicalize(@NonNull Uri url) {
        Uri targetUri = toTargetUri(url);
        Logger.debug(TAG, "canonicalize, url=" + url.toString() + "; targetUri=" + targetUri.toString());
        // The canonical uri is the target's own and is not wrapped back into this provider's path
        // form; the resolver returns null when the target has no canonical form.
        return getContext().getContentResolver().canonicalize(targetUri);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public Uri uncanonicalize(@NonNull Uri url) {
        Uri targetUri = toTargetUri(url);
        Logger.debug(TAG, "canonicalize, url=" + url.toString() + "; targetUri=" + targetUri.toString());
        // Reverses canonicalization on the target and, as with canonicalize, returns the target's
        // uri unwrapped.
        return getContext().getContentResolver().uncanonicalize(targetUri);
    }

    @Override
    public boolean onCreate() {
        // Nothing is prepared here; getContext, which every forward uses, is set by the framework
        // before onCreate runs.
        return true;
    }


}
