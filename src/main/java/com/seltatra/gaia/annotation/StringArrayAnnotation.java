package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * The parameter types of the method an accessor resolves, as binary names ("int" for a primitive).
 */
@Target(ElementType.METHOD)
public @interface StringArrayAnnotation {
    String[] value();
}
