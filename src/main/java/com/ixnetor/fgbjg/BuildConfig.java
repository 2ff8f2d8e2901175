package com.ixnetor.fgbjg;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
