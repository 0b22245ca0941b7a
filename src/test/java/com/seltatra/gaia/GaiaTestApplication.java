package com.seltatra.gaia;

import android.app.Application;
import android.content.Context;

import com.seltatra.gaia.client.core.ClientFeatures;

/**
 * The Application of the tests: as the host's Application does, it gives gaia its context before the
 * providers of the manifest (gaia's supervisor among them) are created.
 */
public class GaiaTestApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ClientFeatures.getInstance().attachBaseContext(base);
    }
}
