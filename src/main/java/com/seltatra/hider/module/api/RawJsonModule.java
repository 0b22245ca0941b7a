/*
 * Lets a module read its configuration from a JSON file in raw resources. loadConfig returns true
 * at once if isConfigured already does. Otherwise it finds the raw resource named by the subclass,
 * reads it fully, parses it and returns whatever applyJson reports. Read and parse failures are
 * logged and give false.
 */
package com.seltatra.hider.module.api;

import android.content.Context;
import android.util.Log;

import com.seltatra.commons.lazy.LogTags;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * a base ModuleChecker implementation which reads config from a json string read from raw resources.
 *
 * @see ModuleChecker#isConfigured(Context)
 * @see ModuleChecker#loadConfig(Context)
 */
public abstract class RawJsonModule implements ModuleChecker {

    private static final String TAG = LogTags.tagOf(RawJsonModule.class);

    public abstract String getRawResourceName();

    /**
     * override this method to handle json. return true if this module is configured
     */
    public abstract boolean applyJson(JSONObject obj);

    @Override
    public boolean loadConfig(Context context) {
        if (isConfigured(context)) {
            return true;
        }

        String resName = getRawResourceName();
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws
        // Resources.NotFoundException, which is not caught here.
        int resId = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(resId);

        JSONObject json = null ;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int i = inputStream.read();
            while (i != -1) {
                baos.write(i);
                i = inputStream.read();
            }
            inputStream.close();

            // Decoded with the platform default charset, which is UTF-8 on Android.
            String str = baos.toString();
            json = new JSONObject(str);

        } catch (IOException e) {
            Log.e(TAG, "read raw / " + resName + " failed! ", e);
            return false;

        } catch (JSONException e) {
            Log.e(TAG, "parse json failed str: " + baos, e);
            return false;
        }

        return applyJson(json);
    }
}
