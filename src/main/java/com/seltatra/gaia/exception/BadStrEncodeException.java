package com.seltatra.gaia.exception;

/**
 * A string could not be encoded to or decoded from bytes.
 */
public class BadStrEncodeException extends Exception {

    public BadStrEncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
