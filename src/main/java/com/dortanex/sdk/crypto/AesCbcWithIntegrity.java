/*
 * Derives an AES key and an HMAC key from a password and salt, encrypts text under a fresh random
 * IV, and MACs the IV and cipher text together. The SecretKeys pair from key derivation feeds both
 * encrypt and decryptString. encrypt returns a CipherTextIvMac whose colon-joined Base64 string
 * can be stored and parsed back. decryptString recomputes the MAC over the parsed IV and cipher
 * text and decrypts only when it matches. One shared SecureRandom supplies both the salts and the
 * IVs.
 */
package com.dortanex.sdk.crypto;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypt-then-MAC: AES/CBC/PKCS5Padding for confidentiality and HmacSHA256 over IV and cipher
 * text for integrity. Both keys are derived from a password and salt with PBKDF2.
 */
public class AesCbcWithIntegrity {

    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String CIPHER = "AES";
    private static final String HMAC_ALGORITHM = "HmacSHA256";
    private static final String PBE_ALGORITHM = "PBKDF2WithHmacSHA1";
    /**
     * PBKDF2 is asked for this plus the 256-bit HMAC length, 384 bits or 48 bytes, which
     * generateKeyFromPassword splits 16 + 32.
     */
    private static final int AES_KEY_LENGTH_BITS = 128;
    private static final int HMAC_KEY_LENGTH_BITS = 256;
    private static final int IV_LENGTH_BYTES = 16;
    private static final int PBE_ITERATION_COUNT = 10000;
    /**
     * The salt length follows the AES key length, so 128 bits gives a 16-byte salt.
     */
    private static final int PBE_SALT_LENGTH_BITS = AES_KEY_LENGTH_BITS;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] generateSalt() throws GeneralSecurityException {
        byte[] salt = new byte[PBE_SALT_LENGTH_BITS / 8];
        RANDOM.nextBytes(salt);
        return salt;
    }

    public static String saltString(byte[] salt) {
        return Base64.getEncoder().encodeToString(salt);
    }

    /**
     * Takes the salt in the Base64 form that saltString writes. The same password and salt always
     * give the same keys, so the salt must be kept with the stored cipher text.
     */
    public static SecretKeys generateKeyFromPassword(String password, String salt) throws GeneralSecurityException {
        return generateKeyFromPassword(password, Base64.getDecoder().decode(salt));
    }

    public static SecretKeys generateKeyFromPassword(String password, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, PBE_ITERATION_COUNT,
                AES_KEY_LENGTH_BITS + HMAC_KEY_LENGTH_BITS);
        byte[] keyBytes = SecretKeyFactory.getInstance(PBE_ALGORITHM).generateSecret(spec).getEncoded();
        // Bytes 0..15 of the 48-byte output become the AES key and bytes 16..47 the HMAC key, so
        // no byte is shared between the two keys.
        byte[] confidentiality = Arrays.copyOfRange(keyBytes, 0, AES_KEY_LENGTH_BITS / 8);
        byte[] integrity = Arrays.copyOfRange(keyBytes, AES_KEY_LENGTH_BITS / 8, keyBytes.length);
        return new SecretKeys(new SecretKeySpec(confidentiality, CIPHER),
                new SecretKeySpec(integrity, HMAC_ALGORITHM));
    }

    public static CipherTextIvMac encrypt(String plaintext, SecretKeys secretKeys, Charset encoding)
            throws GeneralSecurityException, UnsupportedEncodingException {
        // A new random IV on each call makes the same plaintext and keys give a different cipher
        // text each time. The IV travels with the result because decryption needs it.
        byte[] iv = new byte[IV_LENGTH_BYTES];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeys.getConfidentialityKey(), new IvParameterSpec(iv));
        // PKCS5 padding always adds 1 to 16 bytes: a 5-byte plaintext becomes 16 bytes of cipher
        // text and a 16-byte one becomes 32.
        byte[] cipherText = cipher.doFinal(plaintext.getBytes(encoding));
        byte[] mac = generateMac(iv, cipherText, secretKeys.getIntegrityKey());
        return new CipherTextIvMac(cipherText, iv, mac);
    }

    public static String decryptString(CipherTextIvMac civ, SecretKeys secretKeys)
            throws GeneralSecurityException, UnsupportedEncodingException {
        // The MAC is checked before the cipher runs. Altered data or a wrong integrity key
        // therefore fail here with one message rather than in the padding check.
        byte[] mac = generateMac(civ.getIv(), civ.getCipherText(), secretKeys.getIntegrityKey());
        // isEqual compares the whole arrays without stopping at the first differing byte, and
        // arrays of different lengths are unequal.
        if (!MessageDigest.isEqual(mac, civ.getMac())) {
            throw new GeneralSecurityException("MAC check failed: cipher text changed or wrong key");
        }
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKeys.getConfidentialityKey(), new IvParameterSpec(civ.getIv()));
        // The decrypted bytes are decoded as UTF-8, whatever charset was passed to encrypt.
        return new String(cipher.doFinal(civ.getCipherText()), StandardCharsets.UTF_8);
    }

    private static byte[] generateMac(byte[] iv, byte[] cipherText, SecretKey integrityKey)
            throws GeneralSecurityException {
        Mac mac = Mac.getInstance(HMAC_ALGORITHM);
        mac.init(integrityKey);
        // The IV goes in first and the cipher text second, so the 32-byte MAC covers both.
        // Changing this order would make existing MACs fail to verify.
        mac.update(iv);
        return mac.doFinal(cipherText);
    }

    /** The AES key and the HMAC key; the string form is both keys in Base64, joined by ':'. */
    public static class SecretKeys {
        private final SecretKey confidentialityKey;
        private final SecretKey integrityKey;

        public SecretKeys(SecretKey confidentialityKey, SecretKey integrityKey) {
            this.confidentialityKey = confidentialityKey;
            this.integrityKey = integrityKey;
        }

        public SecretKey getConfidentialityKey() {
            return confidentialityKey;
        }

        public SecretKey getIntegrityKey() {
            return integrityKey;
        }

        @Override
        public String toString() {
            return Base64.getEncoder().encodeToString(confidentialityKey.getEncoded()) + ":"
                    + Base64.getEncoder().encodeToString(integrityKey.getEncoded());
        }
    }

    /** Cipher text with its IV and MAC; the string form is "iv:mac:cipherText" in Base64. */
    public static class CipherTextIvMac {
        private final byte[] cipherText;
        private final byte[] iv;
        private final byte[] mac;

        public CipherTextIvMac(byte[] cipherText, byte[] iv, byte[] mac) {
            this.cipherText = cipherText;
            this.iv = iv;
            this.mac = mac;
        }

        /** Parses the string form written by toString. */
        public CipherTextIvMac(String base64IvAndCipherText) {
            // Base64 output never contains ':', so a well-formed string splits into exactly three
            // parts and any other count is rejected before decoding. Invalid Base64 makes the
            // decoder throw IllegalArgumentException.
            String[] parts = base64IvAndCipherText.split(":");
            if (parts.length != 3) {
                throw new IllegalArgumentException("Cannot parse iv:mac:cipherText");
            }
            this.iv = Base64.getDecoder().decode(parts[0]);
            this.mac = Base64.getDecoder().decode(parts[1]);
            this.cipherText = Base64.getDecoder().decode(parts[2]);
        }

        public byte[] getCipherText() {
            return cipherText;
        }

        public byte[] getIv() {
            return iv;
        }

        public byte[] getMac() {
            return mac;
        }

        @Override
        public String toString() {
            return Base64.getEncoder().encodeToString(iv) + ":" + Base64.getEncoder().encodeToString(mac)
                    + ":" + Base64.getEncoder().encodeToString(cipherText);
        }
    }
}
