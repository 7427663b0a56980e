package com.lormelor.cmajx;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
