package com.seltatra.gaia.client.stub;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Looks up the host's resources by name (a guest process's activity reads the host package's layouts,
 * ids and strings through the host's Resources).
 */
public class ResourceHelper {

    private final Resources resources;
    private final String packageName;

    public ResourceHelper(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    public View inflateLayout(Context context, String name) {
        return LayoutInflater.from(context).inflate(resources.getIdentifier(name, "layout", packageName), null);
    }

    public View findView(View root, String name) {
        return root.findViewById(resources.getIdentifier(name, "id", packageName));
    }

    public String getString(String name) {
        return resources.getString(resources.getIdentifier(name, "string", packageName));
    }
}
