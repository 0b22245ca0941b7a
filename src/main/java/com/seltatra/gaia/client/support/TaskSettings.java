package com.seltatra.gaia.client.support;

/**
 * The user's settings for the tasks of the host: whether they are excluded from the recents screen.
 */
public class TaskSettings {

    private static final TaskSettings INSTANCE = new TaskSettings();

    private Integer excludeFromRecents;

    public static TaskSettings getInstance() {
        return INSTANCE;
    }

    public void setExcludeFromRecents(Integer excludeFromRecents) {
        this.excludeFromRecents = excludeFromRecents;
    }
}
