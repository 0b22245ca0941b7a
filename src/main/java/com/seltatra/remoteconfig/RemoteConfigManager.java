package com.seltatra.remoteconfig;

import com.seltatra.TrackerHolder;

public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public RemoteConfigClient getClient() {
        return TrackerHolder.getConfigClient();
    }
}
