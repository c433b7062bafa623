package com.core.encryption;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 Facilitates encryption and decryption of Strings
 */

public class EncryptionUtil {

    /**
     Encrypts a string with the stored key. The output is the Base64 IV and the Base64
     ciphertext, separated by "]".

     @param  context The calling context
     @param  cleartextKey A string to encrypt
     @return an encrypted string
     */

    public static String encrypt(Context context, String cleartextKey){

        int flags = Options.defaultFlags;

        // Before we do anything, make sure we have a key
        final SecretKey key = getOrCreateKey(context);
        // Stays empty when cipher setup throws one of the caught exceptions. A null cleartextKey
        // throws out of the method instead.
        String result = "";

        try {

            // Set encryption algorithm in the cipher w/our key
            // AES (Advanced Encryption Standard)
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // No IV is passed, so the cipher picks its own. It must travel with the ciphertext
            // because decrypt cannot rebuild it.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptionIV = cipher.getIV();

            // Base64 representation of the initialization vector
            result = Base64.encodeToString(encryptionIV, Base64.DEFAULT);

            // Include delimiter for when we need to decrypt
            result += "]";

            byte[] clearTextBytes = cleartextKey.getBytes("UTF-8");

            // Go!
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            // PKCS7 pads to the next 16-byte block: 5 bytes of UTF-8 give 16 bytes of ciphertext,
            // and exactly 16 give 32.
            cipherOutputStream.write(clearTextBytes);
            // Closing runs the final cipher step that writes the padded last block; without it
            // that block is never written.
            cipherOutputStream.close();
            byte[] encryptedBytes = outputStream.toByteArray();

            // Tokenize the output then we can decrypt later
            result += Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

        } catch (NoSuchAlgorithmException nsae){
        } catch (InvalidKeyException ike){
        } catch (NoSuchPaddingException nspe){
        } catch (IOException ioe){
        }
        return result;

    }

    /**
     Decrypts an encrypted string

     @param context The calling context
     @param encryptedKey String to decrypt
     @return A decrypted String; the input itself if it holds no delimiter; null on failure
     */

    public static String decrypt(Context context, String encryptedKey){

        int flags = Options.defaultFlags;

        final SecretKey key = getOrCreateKey(context);
        // Only the last step assigns result, so every caught failure, and any input with a
        // delimiter that splits into one part, yields null.
        String result = null;

        try{
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            // Base64 never contains "]", so part 0 is the IV and part 1 the ciphertext. Any
            // further parts are ignored. A null encryptedKey throws here, outside the caught
            // types.
            String[] array = (encryptedKey.split("]"));
            // Input without "]" passes through unchanged. "abc]" also splits into one part, but it
            // holds the delimiter, so it yields null.
            if(array.length == 1 && !encryptedKey.contains("]"))
            {
                return encryptedKey;
            }

            if (array.length >= 2) {
                // First part is the IV
                byte[] encryptionIV = Base64.decode(array[0], Base64.DEFAULT);
                // Needs the IV that encrypt wrote and the same stored key.
                IvParameterSpec ivParameterSpec = new IvParameterSpec(encryptionIV);

                // Perform decryption
                cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);

                // Second part is the ciphertext.
                byte[] encryptedBytes = Base64.decode(array[1], Base64.DEFAULT);

                ByteArrayOutputStream cipherOutputStream = new ByteArrayOutputStream();
                CipherOutputStream output = new CipherOutputStream(cipherOutputStream, cipher);
                output.write(encryptedBytes);
                // Closing performs the final step, which removes the PKCS7 padding.
                output.close();
                byte[] clearText = cipherOutputStream.toByteArray();
                result = new String(clearText, "UTF-8");
            }

        } catch (NoSuchAlgorithmException nsae) {
        } catch (IOException ioe) {
        } catch (InvalidKeyException ike){
        } catch (NoSuchPaddingException nspe){
        } catch (InvalidAlgorithmParameterException ivape){
            result = null;
        }
        return result;

    }


    /**
     Gets the key for the encryption or decryption process from the key store, or creates a new
     key when none exists yet

     @param context The context/package from which we request the key from
     @return The resultant SecretKey; Null if an exception occurred.
     */

    public static SecretKey getOrCreateKey(Context context){

        // Each call builds a new Store, so the file key store is read from disk again on every
        // call.
        final Store store = new Store(context);
        SecretKey key = null;
        boolean isKeyEntry = false;

        // Look for an existing key: the file key store below API 18, the Android key store from
        // API 23, and on API 18-22 the Android key store first, then the file key store
        try {
            if (Utils.sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                KeyStore fileStore = store.getFileKeyStore();
                isKeyEntry = fileStore != null && fileStore.isKeyEntry("DoMiNoS_alias");
            } else {
                KeyStore keyStore = store.getAndroidKeyStore();
                isKeyEntry = keyStore != null && keyStore.isKeyEntry("DoMiNoS_alias");
                if (!isKeyEntry && Utils.sdkVersion < Build.VERSION_CODES.M) {
                    try {
                        KeyStore fileStore = store.getFileKeyStore();
                        isKeyEntry = fileStore != null && fileStore.isKeyEntry("DoMiNoS_alias");
                    } catch (KeyStoreException kse){

                    } catch(CertificateException ce){

                    } catch(IOException ioe){

                    } catch(NoSuchAlgorithmException nsae){

                    }
                }
            }
        } catch (KeyStoreException kse){

        } catch(CertificateException ce){

        } catch(IOException ioe){

        } catch(NoSuchAlgorithmException nsae){

        }

        // A found entry is read from the file key store below API 23 and from the Android key
        // store from API 23 on.
        if (isKeyEntry) {
            try{
                key = Utils.sdkVersion < Build.VERSION_CODES.M
                        ? (SecretKey) store.getFileKeyStore().getKey("DoMiNoS_alias", null)
                        : (SecretKey) store.getAndroidKeyStore().getKey("DoMiNoS_alias", null);
            }catch (KeyStoreException kse){

            }catch(CertificateException ce){

            }catch(IOException ioe){

            }catch(NoSuchAlgorithmException nsae){

            }catch(UnrecoverableKeyException uke){

            }
            // Returns here even when reading failed, so a null key never leads to creating a
            // replacement.
            return key;
        }

        // 256-bit AES with CBC and PKCS7 matches the "AES/CBC/PKCS7Padding" transformation that
        // encrypt and decrypt request.
        KeyProps newKeyProps = new KeyProps();
        newKeyProps.alias = "DoMiNoS_alias";
        newKeyProps.password = null;
        newKeyProps.keySize = 256;
        newKeyProps.algorithm = "AES";
        newKeyProps.blockMode = "CBC";
        newKeyProps.padding = "PKCS7Padding";

        // Below API 23 the key is made in software and is kept only once the file key store is
        // written out.
        if(Utils.sdkVersion < Build.VERSION_CODES.M){
            try{
                SecretKey newKey = Store.createKey(newKeyProps);
                KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(newKey);

                final KeyStore fileKeyStore = store.getFileKeyStore();
                fileKeyStore.setEntry(newKeyProps.alias, secretKeyEntry,
                        new KeyStore.PasswordProtection(newKeyProps.password));

                // Save secret key into Java key store
                fileKeyStore.store(new FileOutputStream(store.keystoreFile), store.password);
                key = newKey;

            }catch (NoSuchAlgorithmException nsae){

            }catch (KeyStoreException kse){

            }catch(CertificateException ce){

            }catch(IOException ioe){

            }

        } else{

            try{
                // The AndroidKeyStore provider keeps the generated key under the spec's alias, so
                // no store call follows.
                final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                keyGenerator.init(Store.buildKeyParameters(newKeyProps));
                key = keyGenerator.generateKey();

            }catch (NoSuchAlgorithmException nsae){

            }catch (NoSuchProviderException npe){

            }catch (InvalidAlgorithmParameterException iape){

            }
        }

        return key;

    }
}
