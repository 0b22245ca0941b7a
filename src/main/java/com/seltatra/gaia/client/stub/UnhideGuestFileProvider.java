/*
 * FileProvider subclass in which every URI-taking entry point first passes the URI through
 * resolveUri and then calls the FileProvider or ContentProvider implementation. resolveUri returns
 * its argument unchanged, so super receives the caller's URI whether a method passes targetUri or
 * uri. Most methods write one debug line first. bulkInsert writes none. Some ContentProvider
 * defaults call back into other overrides here, so one request can produce several log lines.
 * onCreate only reports success.
 */
package com.seltatra.gaia.client.stub;

import android.annotation.TargetApi;
import android.content.ContentValues;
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

import java.io.FileNotFoundException;

/**
 * FileProvider that logs every call before handing it on to the base implementation.
 */
public class UnhideGuestFileProvider extends FileProvider {

    private static final String TAG = ClassTags.tagOf(UnhideGuestFileProvider.class);

    /**
     * FileProvider.delete removes the file the URI maps to and reports 1 if it was deleted or 0 if
     * not; selection and selectionArgs appear only in the log.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "delete: uri=" + (uri == null ? "null" : uri.toString()) + "; selection=" + (selection == null ? "null" : selection) +
                "; selectionArgs=" + (selectionArgs == null ? "null" : selectionArgs.toString()) +
                "; targetUri=" + targetUri.toString());
        return super.delete(targetUri, selection, selectionArgs);
    }

    /**
     * FileProvider derives the MIME type from the mapped file's extension, falling back to
     * application/octet-stream.
     */
    @Override
    public String getType(Uri uri) {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "getType: uri=" + (uri == null ? "null" : uri.toString()) + "; targetUri=" + targetUri.toString());
        return super.getType(targetUri);
    }

    /**
     * FileProvider does not support insert and throws UnsupportedOperationException after this log
     * line is written.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "insert: uri=" + (uri == null ? "null" : uri.toString()) + "; values=" + (values == null ? "null" : values.toString()) +
                "; targetUri=" + targetUri.toString());
        return super.insert(uri, values);
    }

    /**
     * FileProvider answers with a one-row cursor of OpenableColumns (display name and size) and
     * ignores selection, selectionArgs and sortOrder.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "query: uri=" + (uri == null ? "null" : uri.toString()) + "; selection=" + (selection == null ? "null" : selection) +
                "; selectionArgs=" + (selectionArgs == null ? "null" : selectionArgs.toString()) +
                "; projection=" + (projection == null ? "null" : projection.toString()) +
                "; sortOrder=" + (sortOrder == null ? "null" : sortOrder) +
                "; targetUri" + targetUri.toString());
        return super.query(targetUri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * FileProvider does not support update and throws UnsupportedOperationException after logging.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "update: uri=" + (uri == null ? "null" : uri.toString()) + "; selection=" + (selection == null ? "null" : selection) +
                "; selectionArgs=" + (selectionArgs == null ? "null" : selectionArgs.toString()) +
                "; values=" + (values == null ? "null" : values.toString()) +
                "; targetUri=" + targetUri.toString());
        return super.update(targetUri, values, selection, selectionArgs);
    }

    /**
     * Takes no URI, so resolveUri is not called and only method and arg are logged; extras are
     * passed to super without being logged.
     */
    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Logger.debug(TAG, "call: method=" + (method == null ? "null" : method) + "; arg=" + (arg == null ? "null" : arg));
        return super.call(method, arg, extras);
    }

    /**
     * ContentProvider's two-argument openAssetFile opens through openFile, so this request also
     * passes through the openFile override below and is logged again there.
     */
    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "openAssetFile2: uri=" + (uri == null ? "null" : uri.toString()) + "; mode=" + (mode == null ? "null" : mode) +
                "; targetUri=" + targetUri.toString());
        return super.openAssetFile(targetUri, mode);
    }

    /**
     * ContentProvider's default for this overload delegates to the two-argument openAssetFile
     * above, which in turn reaches openFile.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode, @Nullable CancellationSignal signal) throws FileNotFoundException {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "openAssetFile3: uri=" + (uri == null ? "null" : uri.toString()) + "; mode=" + (mode == null ? "null" : mode) +
                "cancelationSignal=" + (signal == null ? "null" : signal.toString()) + "; targetUri=" + targetUri.toString());
        return super.openAssetFile(targetUri, mode, signal);
    }

    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts) throws FileNotFoundException {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "openTypedAssetFile3: uri=" + (uri == null ? "null" : uri.toString()) +
                "; mimeTypeFilter=" + (mimeTypeFilter == null ? "null" : mimeTypeFilter) +
                ";bundle=; targetUri" + targetUri.toString());
        return super.openTypedAssetFile(targetUri, mimeTypeFilter, opts);
    }

    /**
     * The default for this overload delegates to the three-argument openTypedAssetFile above, so
     * one call is logged at each level it passes through.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts, @Nullable CancellationSignal signal) throws FileNotFoundException {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "openTypedAssetFile4: uri=" + (uri == null ? "null" : uri.toString()) +
                "; mimeTypeFilter=" + (mimeTypeFilter == null ? "null" : mimeTypeFilter) +
                "; bundle=; CancelationSignal=" + (signal == null ? "null" : signal.toString()) +
                "; targetUri=" + targetUri.toString());
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts, signal);
    }

    /**
     * FileProvider maps the URI to its file and opens it with a ParcelFileDescriptor mode parsed
     * from mode such as "r" or "rw".
     */
    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "openFile2: uri=" + (uri == null ? "null" : uri.toString()) +
                "; mode=" + (mode == null ? "null" : mode) +
                "; stargetUri=" + (targetUri == null ? "null" : targetUri.toString()));
        return super.openFile(uri, mode);
    }

    /**
     * ContentProvider's default for this overload ignores the signal and calls the two-argument
     * openFile above.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode, @Nullable CancellationSignal signal) throws FileNotFoundException {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "openFile3: uri=" + (uri == null ? "null" : uri.toString()) +
                "; mode=" + (mode == null ? "null" : mode) +
                "; CancellationSignal=" + (signal == null ? "null" : signal.toString()) +
                "; targetUri=" + targetUri.toString());
        return super.openFile(uri, mode, signal);
    }

    /**
     * ContentProvider creates a pipe, runs func on a background thread to write into one end, and
     * returns the other end for the caller to read.
     */
    @NonNull
    @Override
    public <T> ParcelFileDescriptor openPipeHelper(@NonNull Uri uri, @NonNull String mimeType, @Nullable Bundle opts, @Nullable T args, @NonNull PipeDataWriter<T> func) throws FileNotFoundException {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "openPipeHelper: uri=" + (uri == null ? "null" : uri.toString()) +
                "; mimeType=" + (mimeType == null ? "null" : mimeType) +
                "; targetUri=" + targetUri.toString());
        return super.openPipeHelper(targetUri, mimeType, opts, args, func);
    }

    /**
     * Logs uri and mimeTypeFilter directly, relying on both being non-null as annotated.
     */
    @Nullable
    @Override
    public String[] getStreamTypes(@NonNull Uri uri, @NonNull String mimeTypeFilter) {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "getStreamTypes: " +
                "uri=" + uri.toString() +
                "; mimeTypeFilter=" + mimeTypeFilter +
                "; targetUri=" + targetUri.toString());
        return super.getStreamTypes(uri, mimeTypeFilter);
    }

    /**
     * ContentProvider's default refresh does nothing and returns false; the URI is logged but args
     * are not.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean refresh(Uri url, @Nullable Bundle args, @Nullable CancellationSignal cancellationSignal) {
        Uri targetUri = resolveUri(url);
        Logger.debug(TAG, "refresh, uri=" + url.toString() + "; args=; CancellationSignal=" +
                (cancellationSignal == null ? "null" : cancellationSignal.toString()));
        return super.refresh(targetUri, args, cancellationSignal);
    }

    /**
     * ContentProvider's default unpacks selection, selection arguments and sort order from
     * queryArgs and calls the six-argument query below, which reaches the five-argument one, so
     * one call can log three lines.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable Bundle queryArgs,
                        @Nullable android.os.CancellationSignal cancellationSignal) {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "query: uri=" + (uri == null ? "null" : uri.toString()) + "; selection=" + (projection == null ? "null" : projection) +
                "; selectionArgs=" + (queryArgs == null ? "null" : queryArgs.toString()) +
                "; targetUri" + targetUri.toString());
        return super.query(uri, projection, queryArgs, cancellationSignal);
    }

    /**
     * ContentProvider's default for this overload drops the signal and calls the five-argument
     * query above.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder,
                        @Nullable android.os.CancellationSignal cancellationSignal) {
        Uri targetUri = resolveUri(uri);
        Logger.debug(TAG, "query: uri=" + (uri == null ? "null" : uri.toString()) + "; selection=" + (selection == null ? "null" : selection) +
                "; selectionArgs=" + (selectionArgs == null ? "null" : selectionArgs.toString()) +
                "; projection=" + (projection == null ? "null" : projection.toString()) +
                "; sortOrder=" + (sortOrder == null ? "null" : sortOrder) +
                "; targetUri" + targetUri.toString());
        return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    /**
     * No log line here. ContentProvider's default calls insert once per element and counts the
     * results, so every non-empty array reaches the insert override. An empty array returns 0
     * without calling insert.
     */
    @Override
    public int bulkInsert(@NonNull Uri url, @NonNull ContentValues[] initialValues) {
        resolveUri(url);
        return super.bulkInsert(url, initialValues);
    }

    /**
     * ContentProvider's default canonicalize returns null, meaning the provider offers no
     * canonical form.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public Uri canonicalize(@NonNull Uri url) {
        Uri targetUri = resolveUri(url);
        Logger.debug(TAG, "canonicalize, url=" + url.toString() + "; targetUri=" + targetUri.toString());
        return super.canonicalize(url);
    }

    /**
     * ContentProvider's default uncanonicalize returns the URI it was given.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public Uri uncanonicalize(@NonNull Uri url) {
        Uri targetUri = resolveUri(url);
        Logger.debug(TAG, "canonicalize, url=" + url.toString() + "; targetUri=" + targetUri.toString());
        return super.uncanonicalize(url);
    }

    /**
     * Returns its argument as is, so every targetUri in this class is the same reference as the
     * incoming URI, including null.
     */
    private Uri resolveUri(Uri uri) {
        return uri;
    }

    /**
     * Reports success without any setup of its own; FileProvider reads its path configuration in
     * attachInfo rather than in onCreate.
     */
    @Override
    public boolean onCreate() {
        return true;
    }
}
