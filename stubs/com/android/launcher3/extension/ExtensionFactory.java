// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the fork's extension registry;
// hands the host the one extension registered for each extension type (and the activity delegate).
package com.android.launcher3.extension;

import com.seltatra.commons.ui.ActivityListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtensionFactory {
    private static final Map<Class<?>, Object> extensions = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> type, T extension) {
        extensions.put(type, extension);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(extensions.get(type));
    }

    public static ActivityListener getActivityDelegate() {
        return get(ActivityListener.class);
    }
}
