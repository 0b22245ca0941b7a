package com.seltatra.gaia.client.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the system resources handed to the guest of this process (the network interfaces it listed).
 */
public class ResourceRecorder {

    private static final ResourceRecorder INSTANCE = new ResourceRecorder();

    private final List<Object> resources = new ArrayList<>();

    public static ResourceRecorder get() {
        return INSTANCE;
    }

    public synchronized void record(Object resource) {
        resources.add(resource);
    }
}
