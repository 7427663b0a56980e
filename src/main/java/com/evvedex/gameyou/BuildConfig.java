package com.evvedex.gameyou;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
