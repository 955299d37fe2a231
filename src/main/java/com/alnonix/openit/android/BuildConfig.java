package com.alnonix.openit.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
