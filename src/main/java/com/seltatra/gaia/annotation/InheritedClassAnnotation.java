package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * The target class of a variant, as a class literal.
 */
@Target(ElementType.TYPE)
public @interface InheritedClassAnnotation {
    Class<?> type();
}
