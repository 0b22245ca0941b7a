/*
 * Annotation-driven proxy for the mount service. The HookTarget annotation gives MountHookTarget
 * as its hook class, and init adds nothing further.
 */
package com.seltatra.gaia.client.hook.mount;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.HookTarget;

/**
 * android.os.mount.IMountService
 * <p>
 * replace specific method of {@link 'android.os.mount.IMountService'}
 */
@HookTarget(hookClass = MountHookTarget.class)
public class MountBinderHook extends AnnotatedHookBase {

    public MountBinderHook(Object obj) {
        super(obj);
    }

    @Override
    protected void init() {
        //noop
    }
}
