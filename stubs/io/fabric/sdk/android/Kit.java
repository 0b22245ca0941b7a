// Stand-in for Fabric's Kit (Fabric is not served): a component Fabric starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected abstract void onStart(Context context);
}
