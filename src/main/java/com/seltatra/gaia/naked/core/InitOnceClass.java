package com.seltatra.gaia.naked.core;

/**
 * A class looked up on first use, once: null when it is absent.
 */
public class InitOnceClass extends InitOnce<Class<?>> {

    public InitOnceClass(String binaryName) {
        super(() -> Class.forName(binaryName));
    }

    public InitOnceClass(Class<?> clazz) {
        super(() -> clazz);
    }
}
