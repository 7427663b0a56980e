package com.gartavia.even;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
