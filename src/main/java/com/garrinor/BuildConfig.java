package com.garrinor;

/**
 * Holds the build configuration of the application.
 */
public final class BuildConfig {
    public static final Boolean debugEnabled = false;
}
