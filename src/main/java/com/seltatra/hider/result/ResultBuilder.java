/*
 * Wraps an EventLogger and adds typed setters for a package name, a result flag and a status
 * string under fixed keys. Each put forwards to the delegate and returns this for chaining, and
 * log triggers the delegate's log. For example, setPackage("a").setResult(true).log() stores pkg
 * as "a" and result as true in the delegate, then logs it.
 */
package com.seltatra.hider.result;

import com.seltatra.logging.EventLogger;

public class ResultBuilder implements EventLogger {
    private static final String KEY_PACKAGE = "pkg";
    private static final String KEY_RESULT = "result";
    private static final String KEY_RESULT_STATUS = "result_status";

    private EventLogger delegate;

    public ResultBuilder(EventLogger delegate) {
        this.delegate = delegate;
    }

    public ResultBuilder setPackage(String pkg) {
        putString(KEY_PACKAGE, pkg);
        return this;
    }

    public ResultBuilder setResult(boolean result) {
        putBoolean(KEY_RESULT, result);
        return this;
    }

    public ResultBuilder setResultStatus(String status) {
        putString(KEY_RESULT_STATUS, status);
        return this;
    }

    @Override
    public void log() {
        delegate.log();
    }

    @Override
    public ResultBuilder putString(String key, String value) {
        delegate.putString(key, value);
        return this;
    }

    @Override
    public ResultBuilder putBoolean(String key, boolean value) {
        delegate.putBoolean(key, value);
        return this;
    }

    /**
     * Declared to return EventLogger, so a chain continued after setValue no longer offers the
     * typed setters without a cast.
     */
    @Override
    public EventLogger setValue(int value) {
        delegate.setValue(value);
        return this;
    }
}
