package com.seltatra.gaia;

import android.os.IBinder;

/**
 * Readable names of binder transaction flags, for logs.
 */
public class FlagNames {

    public static String describe(int flags) {
        StringBuilder sb = new StringBuilder();
        if ((flags & IBinder.FLAG_ONEWAY) != 0) {
            sb.append("FLAG_ONEWAY");
            flags &= ~IBinder.FLAG_ONEWAY;
        }
        if (flags != 0) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append("0x").append(Integer.toHexString(flags));
        }
        return sb.length() == 0 ? "0" : sb.toString();
    }
}
