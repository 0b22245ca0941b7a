package com.seltatra.gaia.client.env;

/**
 * A Handler.Callback gaia installs over another one: only the one installed last acts.
 */
public interface HandlerCallback {
    boolean isCurrentCall();

    void markCall();
}
