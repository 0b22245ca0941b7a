/*
 * App filter that leaves widget visibility to the base AppFilter and decides app visibility from
 * the ApplicationInfo alone, through PkgUtils.isShowable.
 */
package com.seltatra.hider.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.android.launcher3.AppFilter;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.gaia.helper.utils.PkgUtils;

public class AppVisibilityFilter extends AppFilter {

    private static final String logTag = LogTags.tagOf(AppVisibilityFilter.class);

    private Context context;

    public AppVisibilityFilter(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldShowWidget(ComponentName component) {
        return super.shouldShowWidget(component);
    }

    @Override
    public boolean shouldShowApp(ComponentName componentName, ApplicationInfo info) {
        // The ComponentName is not consulted, so every activity of one package gets the same
        // answer.
        boolean allow = PkgUtils.isShowable(info);
        return allow;
    }
}
