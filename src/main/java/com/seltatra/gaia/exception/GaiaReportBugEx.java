package com.seltatra.gaia.exception;

public class GaiaReportBugEx extends RuntimeException {

    public GaiaReportBugEx(String message) {
        super(message);
    }
}
