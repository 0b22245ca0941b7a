package com.seltatra.gaia.client.hook.proxies.dropbox;

import android.content.Context;
import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.MethodHook2;
import com.seltatra.gaia.client.hook.NamedMethodHook;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.naked.metadata.com.android.internal.os.IDropBoxManagerServiceCAG;

/**
 * drop box service hook: a guest adds no entries to the device's drop box; it reads entries as the host
 * (ContextFixer puts this proxy into the guest context's DropBoxManager).
 */
public class DropBoxManagerHook extends BaseServiceProxy {

    public DropBoxManagerHook() {
        super(Context.DROPBOX_SERVICE, IDropBoxManagerServiceCAG.G.Stub.asInterface());
    }

    @Override
    protected ProxyFactory<IInterface> createProxy(IInterface target) {
        return new AnnotatedHookBase<IInterface>(target) {
            @Override
            protected void init() {
                addHook(new MethodHook2("add"));
                addHook(new NamedMethodHook("getNextEntry"));
            }
        };
    }
}
