package com.seltatra.gaia.exception;

/**
 * A reflective access failed.
 */
public class ReflectException extends Exception {

    public ReflectException(Throwable cause) {
        super(cause);
    }
}
