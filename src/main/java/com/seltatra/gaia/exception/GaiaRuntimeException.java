package com.seltatra.gaia.exception;

public class GaiaRuntimeException extends RuntimeException {

    public GaiaRuntimeException(String message) {
        super(message);
    }
}
