/*
 * Encrypts a string with a cipher whose transformation, key algorithm and IV charset are set on
 * the instance. Before encrypting, it pads the text with spaces to a whole number of 16-byte
 * blocks.
 */
package com.fenrizo.ads.gromore;

import app.ads.helper.AdHelper;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    public String transformation;
    public String keyAlgorithm;
    public String ivCharset;

    public AesEncryptor(AesEncryptor source) {
        this.ivCharset = source.ivCharset;
        this.transformation = source.transformation;
        this.keyAlgorithm = source.keyAlgorithm;
    }

    public byte[] encrypt(String text, String key, String ivStr) throws Exception {
        if (text == null || text.length() == 0)
            throw new Exception("Empty string");
        byte[] encrypted = null;
        try {
            IvParameterSpec iv = new IvParameterSpec(ivStr.getBytes(ivCharset));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), keyAlgorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            int plaintextLength = text.getBytes().length;
            int blockSize = 16;
            // 用空格补齐到分组的整数倍
            int padding = blockSize - (plaintextLength % blockSize);
            for (int i = 0; i < padding; i++) {
                text += " ";
            }
            encrypted = cipher.doFinal(text.getBytes());
        } catch (NoSuchAlgorithmException e) {
            AdHelper.logError("oauth_", e.toString());
        }
        return encrypted;
    }

    public AesEncryptor() {
    }
}
