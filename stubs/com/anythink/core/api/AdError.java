package com.anythink.core.api;

/** Stand-in for the AnyThink ad SDK: why a load or a play failed. */
public class AdError {
    private final String code;
    private final String cause;

    public AdError(String code, String cause) {
        this.code = code;
        this.cause = cause;
    }

    public String getFullErrorInfo() {
        return "code: " + code + ", cause: " + cause;
    }
}
