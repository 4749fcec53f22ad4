package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's reward, handed over when a rewarded ad grants it; the code
 * reads nothing from it.
 */
public class MaxReward {
}
