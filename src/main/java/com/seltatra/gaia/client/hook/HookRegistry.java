package com.seltatra.gaia.client.hook;

import android.text.TextUtils;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * A registry for Hooks
 */
public class HookRegistry {
    private static final String TAG = ClassTags.tagOf(HookRegistry.class);
    
    private Map<String, MethodHook> hooks;

    public HookRegistry() {
        hooks = new HashMap<>();
    }

    public MethodHook addHook(MethodHook hook) {
        if (hook!=null && !TextUtils.isEmpty(hook.getMethodName())) {
            if (hooks.containsKey(hook.getMethodName())) {
                Logger.warn(TAG, "The Hook(%s, %s) you added has been in existence.",
                    hook.getMethodName(), hook.getClass().getName());
                return hook;
            } else {
                hooks.put(hook.getMethodName(), hook);
            }
        }
        return hook;
    }

    public <H extends MethodHook> H getHook(String hookName) {
        return (H) hooks.get(hookName);
    }

    public Map<String, MethodHook> getHooks() {
        return hooks;
    }

    public void addAll(HookRegistry hookReg) {
        addHooks(hookReg.getHooks());
    }

    public void addHooks(Map<String, MethodHook> hooks) {
        this.hooks.putAll(hooks);
    }


    private void logHooks() {
        StringBuilder sb = new StringBuilder(50);
        sb.append("*********************");
        for (MethodHook hook : hooks.values()) {
            sb.append(hook.getMethodName());
            sb.append("\n");
        }
        sb.append("*********************");
        Logger.info(TAG, sb.toString());
    }

}
