package com.seltatra.remoteconfig;

import java.util.Map;

public interface RemoteConfigClient {
    double getDoubleOrDefault(String key, double defaultValue);

    long getLongOrDefault(String key, long defaultValue);

    String getStringOrDefault(String key, String defaultValue);

    void setDefault(String key, Object value);

    void setDefaults(Map<String, Object> defaults);

    boolean getBoolean(String key);

    boolean getBooleanOrDefault(String key, boolean defaultValue);

    double getDouble(String key);

    long getLong(String key);

    String getString(String key);
}
