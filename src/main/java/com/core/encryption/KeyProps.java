package com.core.encryption;

/**
 Contains properties for the encryption keys, filled in by
 {@link com.core.encryption.EncryptionUtil }
 */

public final class KeyProps {

    /** The KeyStore Alias */
    public String alias;

    /** The authentication KeyStore password */
    public char[] password;

    /** The size of the encryption key */
    public int keySize;

    /** The encryption algorithm for the key */
    public String algorithm;

    /** The block mode */
    public String blockMode;

    /** The padding scheme */
    public String padding;

    /**
     * Declares nothing; callers fill the public fields directly.
     */
    public static final class Builder {
    }
}
