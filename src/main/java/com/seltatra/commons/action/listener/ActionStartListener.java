package com.seltatra.commons.action.listener;

public interface ActionStartListener {
    void onStart();
}
