package com.seltatra.gaia.client.hook.shortcut;

import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.MethodHook2;
import com.seltatra.gaia.client.hook.NamedMethodHook;

/**
 * shortcut service hook: a guest publishes no shortcuts of its own on the device launcher (they would
 * name a package the device does not know); its queries go out as the host's.
 */
public class ShortcutHook extends AnnotatedHookBase<IInterface> {

    public ShortcutHook(IInterface base) {
        super(base);
    }

    @Override
    protected void init() {
        addHook(new MethodHook2("setDynamicShortcuts"));
        addHook(new MethodHook2("addDynamicShortcuts"));
        addHook(new MethodHook2("pushDynamicShortcut"));
        addHook(new MethodHook2("updateShortcuts"));
        addHook(new MethodHook2("requestPinShortcut"));
        addHook(new MethodHook2("createShortcutResultIntent"));
        addHook(new MethodHook2("removeDynamicShortcuts"));
        addHook(new MethodHook2("removeAllDynamicShortcuts"));
        addHook(new MethodHook2("disableShortcuts"));
        addHook(new MethodHook2("enableShortcuts"));
        addHook(new MethodHook2("reportShortcutUsed"));
        addHook(new NamedMethodHook("getShortcuts"));
        addHook(new NamedMethodHook("getMaxShortcutCountPerActivity"));
        addHook(new NamedMethodHook("getRemainingCallCount"));
        addHook(new NamedMethodHook("getRateLimitResetTime"));
        addHook(new NamedMethodHook("getIconMaxDimensions"));
        addHook(new NamedMethodHook("isRequestPinItemSupported"));
    }
}
