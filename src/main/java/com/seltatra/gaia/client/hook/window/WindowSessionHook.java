/*
 * Hook set for the window manager interface: the HookTarget annotation names WindowHookMethods as
 * its hook class, and init registers hooks for addAppToken and setScreenCaptureDisabled by method
 * name.
 */
package com.seltatra.gaia.client.hook.window;

import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.HookTarget;
import com.seltatra.gaia.client.hook.MethodHook2;

@HookTarget(hookClass = WindowHookMethods.class)
public class WindowSessionHook extends AnnotatedHookBase<IInterface> {

    public WindowSessionHook(IInterface object) {
        super(object);
    }

    @Override
    protected void init() {
        addHook(new MethodHook2("addAppToken"));
        addHook(new MethodHook2("setScreenCaptureDisabled"));
    }
}
