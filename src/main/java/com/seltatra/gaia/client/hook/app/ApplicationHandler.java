package com.seltatra.gaia.client.hook.app;

import android.app.Application;

/**
 * Hands the Application of a guest app, once created in its process, to the host's callback.
 */
public class ApplicationHandler {

    public interface Callback {
        void onApplicationCreated(Application application);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void onApplicationCreated(Application application) {
        if (callback != null) {
            callback.onApplicationCreated(application);
        }
    }
}
