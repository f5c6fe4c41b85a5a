package com.rendalio.cangyu.jysg;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
