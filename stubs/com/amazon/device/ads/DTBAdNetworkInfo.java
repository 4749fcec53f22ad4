package com.amazon.device.ads;

/**
 * Stand-in for Amazon Publisher Services' mediating-network info.
 */
public class DTBAdNetworkInfo {
    public DTBAdNetworkInfo(DTBAdNetwork network) {
    }
}
