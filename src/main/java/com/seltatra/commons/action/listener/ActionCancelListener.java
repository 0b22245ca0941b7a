package com.seltatra.commons.action.listener;

public interface ActionCancelListener {
    void onCancel();
}
