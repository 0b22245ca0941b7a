package com.seltatra.gaia.download;

/**
 * Thrown to stop a download with a status code.
 */
@SuppressWarnings("serial")
class StopRequestException extends Exception {
    /**
     * Public and not final, so a catcher may read or change the code.
     */
    public int statusCode;

    public StopRequestException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public StopRequestException(int statusCode, String message, Throwable throwable) {
        super(message, throwable);
        this.statusCode = statusCode;
    }
}
