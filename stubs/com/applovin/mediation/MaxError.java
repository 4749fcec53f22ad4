package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's error: a code and a message, which is also the load failure's
 * details.
 */
public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAdLoadFailureInfo() {
        return message;
    }
}
