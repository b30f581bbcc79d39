/*
 * Turns text into Base64-encoded AES ciphertext and back, with one fixed key held in a static
 * field. encrypt takes the UTF-8 bytes through the cipher and then Base64; decrypt undoes those
 * steps in reverse order, so only values made with this key and mode come back as text.
 */
package com.jallaza.checkpoint.view.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptDecrypt {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    // the database's JAVAENCRYPT uses the same key and mode
    private static final SecretKeySpec KEY =
        new SecretKeySpec("CheckpointAESKey".getBytes(StandardCharsets.US_ASCII), "AES");

    public EncryptDecrypt() {
        super();
    }

    /** Nothing encrypted gives nothing (LoginBean checks the result for a missing password). */
    public static String encrypt(String text) throws GeneralSecurityException {
        if (text == null)
            return null;
        // A fresh Cipher on each call, because a Cipher instance keeps state and is not
        // thread-safe; this lets the static methods run at the same time.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, KEY);
        // The 16-byte key gives AES-128, and PKCS5 pads to the next 16-byte block: a 5-byte text
        // becomes 16 bytes (24 Base64 characters), and a 16-byte text becomes 32 bytes, since a
        // full block of padding is added.
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String encrypted) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, KEY);
        // Unlike encrypt, there is no null check here; input that is not Base64 throws
        // IllegalArgumentException, and a wrong key or damaged data throws BadPaddingException.
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }
}
