package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a variant of a mirror: a CAGI interface or the Impl class that resolves it.
 */
@Target(ElementType.TYPE)
public @interface NakedImpl {}
