/*
 * Invokes a content provider's call method by authority. callAuthority turns the authority into a
 * content URI and hands it to ProviderUtils.call; Builder collects method, argument and extras,
 * and its build makes that same call.
 */
package com.seltatra.commons.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.seltatra.commons.lazy.LogTags;

import java.io.Serializable;

public class ProviderCaller {

    private static final String TAG = LogTags.tagOf(ProviderCaller.class);

    public static Bundle callAuthority(String authority, Context context, String method, String arg, Bundle extrasBundle) {
        Log.d(TAG, "call authority:" + authority);
        Uri uri = Uri.parse("content://" + authority);
        return ProviderUtils.call(context, uri, method, arg, extrasBundle);
    }


    public final static class Builder {

        private Context context;
        private String authority;
        private String method;
        private String arg;
        private Bundle extras;

        public Builder(Context context, String authority) {
            // extras starts empty, so build sends an empty Bundle rather than null when nothing
            // was added.
            extras = new Bundle();
            this.context = context;
            this.authority = authority;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setArg(String arg) {
            this.arg = arg;
            return this;
        }

        public Builder putExtra(String key, Object value) {
            // A null value is skipped, leaving any earlier value under that key in place.
            if (value == null) {
                return this;
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            } else if (value instanceof Bundle) {
                extras.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else {
                throw new IllegalArgumentException("Unknown type " + value.getClass() + " in Bundle.");
            }
            
            return this;
        }

        public Bundle build() {
            // Each build performs the provider call and returns its Bundle, which is null when
            // ProviderUtils catches a failure.
            return callAuthority(authority, context, method, arg, extras);
        }
    }

}
