package com.amazon.device.ads;

/**
 * Stand-in for Amazon Publisher Services' bid response; the stand-in never makes one (it has no
 * bidder), the type is there for the callback.
 */
public class DTBAdResponse {
}
