package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * The target class of a variant, by binary name ("a.b.C$D").
 */
@Target(ElementType.TYPE)
public @interface InheritedNamedType {
    String name();
}
