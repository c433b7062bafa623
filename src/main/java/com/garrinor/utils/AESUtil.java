/*
 * Encrypts a mobile number with AES under a fixed key and turns the ciphertext into a string that
 * can go into a URL. encryptAndEncode is the only method and keeps no state between calls: each
 * call builds a new key spec and cipher, encrypts, Base64-encodes, then URL-encodes twice.
 */
package com.garrinor.utils;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    // Encrypts the mobile number, then Base64-encodes and URL-encodes it twice
    public static String encryptAndEncode(String mobileNo) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // The key is the UTF-8 bytes of a fixed string. SecretKeySpec does not check the length,
        // but cipher.init rejects any AES key that is not 16, 24 or 32 bytes and throws
        // InvalidKeyException.
        byte[] keyByte = "YOUR_16_BYTE_KEY".getBytes(StandardCharsets.UTF_8);

        // Setup encryption
        SecretKeySpec symmetricKey = new SecretKeySpec(keyByte, "AES");

        // Instance of the encryption cipher
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

        cipher.init(Cipher.ENCRYPT_MODE, symmetricKey);
        // A null mobileNo throws NullPointerException here. PKCS5 padding rounds the output up to
        // a multiple of 16 bytes, so a 10-digit number (10 bytes) encrypts to 16 bytes.
        byte[] encodedByte = cipher.doFinal((mobileNo.getBytes(StandardCharsets.UTF_8)));

        // Base64.DEFAULT wraps lines and ends the text with a newline, which the trim below
        // removes. The 16 bytes from the example become 24 characters ending in "==".
        String encodedMobile = Base64.encodeToString(encodedByte, Base64.DEFAULT);
        Log.e("ENCRYPT", "Encrypted and encoded mobile number1");


        // Each Uri.encode escapes characters such as '+', '/' and '='. The second pass also
        // escapes the '%' signs made by the first, so "=" becomes "%3D" and then "%253D"; the
        // receiver has to decode twice.
        return Uri.encode(Uri.encode(encodedMobile.trim()).trim());
    }



}
