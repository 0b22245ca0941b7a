package com.seltatra.gaia.client.hook;

import com.seltatra.gaia.genum.AutoLogSetting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Sets the default logging mode for the proxied calls of the annotated class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoLog {
    AutoLogSetting logSetting() default AutoLogSetting.OFF;
}
