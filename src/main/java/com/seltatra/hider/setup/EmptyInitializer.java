/*
 * Initialization hook whose init takes a context and does nothing.
 */
package com.seltatra.hider.setup;

import android.content.Context;

public class EmptyInitializer {
    public static void init(Context context){

    }
}
