package com.seltatra.gaia.client.hook.utils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The interfaces a proxy of an object implements.
 */
public class InterfaceUtils {

    /** Every interface the class and its superclasses implement, with their superinterfaces. */
    public static Class<?>[] getAllInterfaces(Class<?> clazz) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            addInterfaces(c.getInterfaces(), interfaces);
        }
        return interfaces.toArray(new Class<?>[0]);
    }

    private static void addInterfaces(Class<?>[] candidates, Set<Class<?>> interfaces) {
        for (Class<?> itf : candidates) {
            if (interfaces.add(itf)) {
                addInterfaces(itf.getInterfaces(), interfaces);
            }
        }
    }
}
