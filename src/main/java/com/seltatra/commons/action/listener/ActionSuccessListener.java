package com.seltatra.commons.action.listener;

public interface ActionSuccessListener<T> {
    void onSuccess(T result);
}
