package com.seltatra.gaia.naked.marks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The parameter types of the static method named by the marked field. Read by NakedStaticMethod.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NIMethodParams {
    Class<?>[] value();
}
