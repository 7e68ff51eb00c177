package com.anythink.core.api;

/** Stand-in for the AnyThink ad SDK: what a callback is told of the ad. */
public class ATAdInfo {
}
