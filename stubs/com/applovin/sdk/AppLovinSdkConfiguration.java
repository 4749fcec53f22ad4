package com.applovin.sdk;

/**
 * Stand-in for the AppLovin MAX SDK's configuration handed over at initialisation; the code reads
 * nothing from it.
 */
public class AppLovinSdkConfiguration {
}
