package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * The static field an accessor reads and writes.
 */
@Target(ElementType.METHOD)
public @interface InheritedMethodTag {
    String value();
}
