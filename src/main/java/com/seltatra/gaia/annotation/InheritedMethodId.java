package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * The static method an accessor calls.
 */
@Target(ElementType.METHOD)
public @interface InheritedMethodId {
    String value();
}
