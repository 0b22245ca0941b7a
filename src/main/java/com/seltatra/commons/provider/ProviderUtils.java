/*
 * Calls content providers and manages ContentProviderClient lifetimes across API levels. call
 * acquires a client with acquireClient, runs the call and releases the client in a finally block.
 * The acquire helpers retry briefly when no client is available, and releaseClient picks close or
 * release by API level.
 */
package com.seltatra.commons.provider;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.seltatra.commons.lazy.LogTags;

public class ProviderUtils {

    private static final String TAG = LogTags.tagOf(ProviderUtils.class);

    public static Bundle call(Context context, Uri uri, String method, String arg, Bundle extrasBundle) {
        // Below API 17 the call goes through ContentResolver directly, skipping client acquisition
        // and its error handling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.getContentResolver().call(uri, method, arg, extrasBundle);
        }

        ContentProviderClient contentProviderClient = null;
        try {
            Bundle bundle = null;
            contentProviderClient = ProviderUtils.acquireClient(context, uri);
            if (contentProviderClient == null) {
                // Thrown after all retries fail; the finally block still runs with a null client,
                // which releaseClient ignores.
                throw new RuntimeException("uri(" + uri + ") acquire null client");
            }
            try {
                bundle = contentProviderClient.call(method, arg, extrasBundle);
            } catch (RemoteException e) {
                // Provider failures are logged and the method returns null instead of throwing.
                Log.e(TAG, "call", e);
            } catch (Exception e) {
                Log.e(TAG, "call", e);
            }
            return bundle;
        } finally {
            ProviderUtils.releaseClient(contentProviderClient);
        }
    }

    private static ContentProviderClient openClient(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From API 16 an unstable client is requested; older levels use the stable variant.
            return context.getContentResolver().acquireUnstableContentProviderClient(uri);
        } else {
            return context.getContentResolver().acquireContentProviderClient(uri);
        }
    }

    public static ContentProviderClient acquireClient(Context context, Uri uri) {
        ContentProviderClient client = openClient(context, uri);
        if (client != null) {
            return client;
        }
        // Retry a few times in case the provider is still starting up
        int retry = 0;
        // One initial attempt plus up to 5 retries 100 ms apart: at most 6 attempts and about 500
        // ms of sleep, on the calling thread.
        while (retry < 5 && client == null) {
            SystemClock.sleep(100);
            retry++;
            client = openClient(context, uri);
        }
        return client;
    }

    public static ContentProviderClient acquireClientByAuthority(Context context, String authority) {
        ContentProviderClient client = openClientByAuthority(context, authority);
        if (client != null) {
            return client;
        }
        // Retry a few times in case the provider is still starting up
        int retry = 0;
        // Same retry policy as acquireClient, keyed by authority string instead of URI.
        while (retry < 5 && client == null) {
            SystemClock.sleep(100);
            retry++;
            client = openClientByAuthority(context, authority);
        }
        return client;
    }

    private static ContentProviderClient openClientByAuthority(Context context, String authority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return context.getContentResolver().acquireUnstableContentProviderClient(authority);
        } else {
            return context.getContentResolver().acquireContentProviderClient(authority);
        }
    }

    public static void releaseClient(ContentProviderClient contentProviderClient) {
        if (contentProviderClient != null) {
            try {
                // close exists from API 24; release is used before that, and exceptions from
                // either are ignored.
                if (Build.VERSION.SDK_INT >= 24) {
                    contentProviderClient.close();
                } else {
                    contentProviderClient.release();
                }
            } catch (Exception e) {
            }
        }
    }
}
