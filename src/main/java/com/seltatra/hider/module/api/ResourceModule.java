/*
 * Resolves a module's name and icon from resource ids once, at construction, and returns the
 * cached values afterwards.
 */
package com.seltatra.hider.module.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A module that reads name and icon from Application resource
 */
public abstract class ResourceModule extends BaseModule {

    private String name;
    private Drawable icon;

    /**
     * Calls the abstract id getters from the constructor, before subclass fields are initialized,
     * so those getters must not depend on such fields.
     */
    public ResourceModule(Context context) {
        this.name = context.getString(getNameResId());
        this.icon = context.getResources().getDrawable(getIconResId());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    protected abstract int getIconResId();

    protected abstract int getNameResId();

}
