/*
 * Holds two key stores for secret keys: the platform AndroidKeyStore and a file-backed store of
 * the default type, kept in the app's files directory. Static helpers either create a plain key
 * from KeyProps or turn KeyProps into a key generation spec for the platform store. Each instance
 * caches its KeyStore objects in public fields, so later calls on the same instance reuse them.
 */
package com.core.encryption;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 Contains values and settings to be stored in the Crypto store
 */

public class Store extends ErrorHandler {

    public static final char[] defaultPassword = "KEYSTORE_PASSWORD" .toCharArray();

    public KeyStore androidKeyStore;
    public KeyStore fileKeyStore;

    /**
     * The file store is both loaded and saved with this shared default password.
     */
    public final char[] password = defaultPassword;
    public final File keystoreFile;

    public Store(Context context){

        // Only the file path is fixed here; no key store is opened until one of the getters is
        // called.
        keystoreFile = new File(context.getFilesDir(), "keystore");
    }

    // Generates a new key based on params specified
    public static SecretKey createKey(KeyProps accessor) throws NoSuchAlgorithmException{

        KeyGenerator keyGenerator = KeyGenerator.getInstance(accessor.algorithm);
        // The key size is given in bits, so 256 with algorithm "AES" gives a 256-bit AES key.
        keyGenerator.init(accessor.keySize);
        return keyGenerator.generateKey();
    }

    public static KeyGenParameterSpec buildKeyParameters(KeyProps tools){

        // The spec allows encryption and decryption only, with the one block mode and padding
        // named in KeyProps. KeyGenParameterSpec needs API 23 or later.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(tools.alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(tools.keySize)
                .setBlockModes(tools.blockMode)
                .setEncryptionPaddings(tools.padding)
                .build();

        return spec;
    }

    /* Android key store, reloaded on every call */
    public final KeyStore getAndroidKeyStore() throws IOException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException{

        if(androidKeyStore == null)
            androidKeyStore = KeyStore.getInstance("AndroidKeyStore");

        // Loading with null initializes the AndroidKeyStore, which takes neither a stream nor a
        // password.
        androidKeyStore.load(null);
        return androidKeyStore;
    }

    /* File based key store, loaded once from the key store file when that file exists */
    public final KeyStore getFileKeyStore() throws IOException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException{

        if(fileKeyStore == null) {
            fileKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            // A missing file gives an empty store; it is written only when a caller stores it
            // back. Once the store is cached, later changes to the file are not read again.
            if(!keystoreFile.exists()){
                fileKeyStore.load(null);
            }else{
                // try-with-resources closes the stream even when load throws, for example on a
                // wrong password.
                try (FileInputStream fis = new FileInputStream(keystoreFile)) {
                    fileKeyStore.load(fis, password);
                }
            }
        }

        return fileKeyStore;

    }
}
