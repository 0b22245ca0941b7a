package com.seltatra.commons.action.listener;

public interface ActionErrorListener {
    void onError(Throwable error, String message);
}
