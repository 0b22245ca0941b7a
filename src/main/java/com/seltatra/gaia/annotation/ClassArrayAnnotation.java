package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * The parameter types of the method or constructor an accessor resolves.
 */
@Target(ElementType.METHOD)
public @interface ClassArrayAnnotation {
    Class<?>[] classes();
}
