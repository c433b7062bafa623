package com.core;

public final class BuildConfig {}
