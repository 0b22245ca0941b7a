/*
 * Builder-style event interface: put methods and setValue chain parameters, then log sends the
 * event; the nested factory creates one logger per event name.
 */
package com.seltatra.logging;

import android.content.Context;

public interface EventLogger {


    public interface EventLoggerFactory {
        EventLogger getEventLogger(Context context, String event);
    }

    void log();
    EventLogger putString(String key, String value);
    EventLogger putBoolean(String key, boolean value);
    EventLogger setValue(int value);

}
