package com.rentenia.zhshwallet.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES（DESede/ECB/PKCS5Padding）解密，密文为Base64
 */
public class ThreeDESUtils {

    private static final String ALGORITHM = "DESede";

    /**
     * @param src Base64密文
     * @param key 密钥，UTF-8字节不足24位补0，超过取前24位
     */
    public static String decryptThreeDESECB(String src, String key) throws Exception {
        // Base64.DEFAULT also accepts line breaks inside the text. A wrong key or corrupted text
        // throws from doFinal.
        byte[] bytesrc = Base64.decode(src, Base64.DEFAULT);
        SecretKey secureKey = new SecretKeySpec(build3DesKey(key), ALGORITHM);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secureKey);
        byte[] retByte = cipher.doFinal(bytesrc);
        return new String(retByte, "UTF-8");
    }

    private static byte[] build3DesKey(String keyStr) throws Exception {
        // A 16-byte key fills key[0..15] and leaves key[16..23] zero. A 30-byte key keeps only its
        // first 24 bytes.
        byte[] key = new byte[24];
        byte[] temp = keyStr.getBytes("UTF-8");
        System.arraycopy(temp, 0, key, 0, Math.min(key.length, temp.length));
        return key;
    }
}
