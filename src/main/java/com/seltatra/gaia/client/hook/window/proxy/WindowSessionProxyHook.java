/*
 * Window session hook set: each listed method name gets a WindowParamsHook, so window add, display
 * add and relayout calls have their LayoutParams package name rewritten before they reach the
 * session.
 */
package com.seltatra.gaia.client.hook.window.proxy;

import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;

public class WindowSessionProxyHook extends AnnotatedHookBase<IInterface> {
    public WindowSessionProxyHook(IInterface mIInterface) {
        super(mIInterface);
    }

    @Override
    protected void init() {
        addHook(new WindowParamsHook("add"));
        addHook(new WindowParamsHook("addToDisplay"));
        addHook(new WindowParamsHook("addToDisplayWithoutInputChannel"));
        addHook(new WindowParamsHook("addWithoutInputChannel"));
        addHook(new WindowParamsHook("relayout"));
    }
}
