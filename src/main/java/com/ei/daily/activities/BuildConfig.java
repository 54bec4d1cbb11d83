package com.ei.daily.activities;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
