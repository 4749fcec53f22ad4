package com.amazon.device.ads;

/**
 * Stand-in for Amazon Publisher Services' bid error, handed to the ad as it is; the code reads
 * nothing from it.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
