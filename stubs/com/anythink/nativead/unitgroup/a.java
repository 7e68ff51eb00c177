package com.anythink.nativead.unitgroup;

/** Stand-in for the AnyThink ad SDK: the base of the ads that a native renderer receives. */
public abstract class a {
}
