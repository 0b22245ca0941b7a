package com.seltatra.commons.action.listener;

public interface ActionFinishListener {
    void onFinish();
}
