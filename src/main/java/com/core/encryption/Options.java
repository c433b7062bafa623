package com.core.encryption;

/**
 Sets some default options for the encryption and decryption flags
 */

public final class Options {

    /** The standard encryption/decryption flags */
    public static final int defaultFlags = Utils.sdkVersion < 18
            ? 0
            : 0;
}
