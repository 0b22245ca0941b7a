package com.seltatra.gaia.client.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * A guest activity of this process, by its token (see ActivityManagerProxy).
 */
public class ActivityRecord {
    public ActivityInfo info;
    public Activity activity;
}
