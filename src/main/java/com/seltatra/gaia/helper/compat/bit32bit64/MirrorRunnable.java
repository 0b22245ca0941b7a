package com.seltatra.gaia.helper.compat.bit32bit64;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.server.Gaia32bit64bitProvider;

/**
 * Work that must run in the process behind a 32/64-bit provider uri (the helper owns the mirror files):
 * start(uri) parcels the runnable into a provider call "md_runMirrorRunnable"; the provider hands it to a
 * {@link Handler}, which runs onMirrorRun() there and sends back the result code and bundle.
 */
public abstract class MirrorRunnable implements Parcelable {

    public static final String METHOD = "md_runMirrorRunnable";
    private static final String KEY_RUNNABLE = "md_runnable";
    private static final String KEY_CODE = "rd_code";
    private static final String KEY_RESULT = "rd_common";

    private int resultCode;
    private Bundle resultBundle = new Bundle();

    protected MirrorRunnable() {
    }

    protected MirrorRunnable(Parcel in) {
        resultCode = in.readInt();
        resultBundle = in.readBundle(getClass().getClassLoader());
    }

    /** Runs in the process behind the provider uri. */
    protected abstract void onMirrorRun();

    /** Runs onMirrorRun() behind uri: the result code, negative on failure. */
    public int start(Uri uri) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_RUNNABLE, this);
        Bundle res;
        try {
            res = ClientCore.get().getContext().getContentResolver().call(uri, METHOD, null, args);
        } catch (RuntimeException e) {
            res = null;
            resultBundle.putString("error", String.valueOf(e));
        }
        if (res == null) {
            resultCode = -1;
            return resultCode;
        }
        res.setClassLoader(MirrorRunnable.class.getClassLoader());
        resultCode = res.getInt(KEY_CODE, -1);
        Bundle result = res.getBundle(KEY_RESULT);
        resultBundle = result != null ? result : new Bundle();
        return resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    protected void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Bundle getResultBundle() {
        return resultBundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeBundle(resultBundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The provider side of METHOD. */
    public static class Handler implements Gaia32bit64bitProvider.CallHandler {
        @Override
        public void handleCall(Bundle args, Bundle output) {
            args.setClassLoader(MirrorRunnable.class.getClassLoader());
            MirrorRunnable runnable = args.getParcelable(KEY_RUNNABLE);
            if (runnable == null) {
                output.putInt(KEY_CODE, -1);
                return;
            }
            runnable.onMirrorRun();
            output.putInt(KEY_CODE, runnable.resultCode);
            output.putBundle(KEY_RESULT, runnable.resultBundle);
        }
    }
}
