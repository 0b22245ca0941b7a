package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * The instance field an accessor reads and writes (default: the accessor's name).
 */
@Target(ElementType.METHOD)
public @interface InheritedMethodNamed {
    String value();
}
