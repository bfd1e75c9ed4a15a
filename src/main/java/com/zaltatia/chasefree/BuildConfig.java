package com.zaltatia.chasefree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
