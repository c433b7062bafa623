package com.garrinor.npscsat;

public final class BuildConfig {
}
