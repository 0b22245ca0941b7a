package com.seltatra.remoteconfig;

public interface FetchCallback {
    void onComplete();
}
