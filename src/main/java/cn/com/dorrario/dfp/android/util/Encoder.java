package cn.com.dorrario.dfp.android.util;

import android.util.Base64;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 编码类
 */
public class Encoder {

    //摘要的编码类型
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

    private static String encodedKey = "ENCODED_KEY_PLACEHOLDER";

    /*-------------AES-------------*/

    public static byte[] keyBytes = new byte[]{0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,
            0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,
            0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30};

    public static String decryptAndDecode(String encryptedText) {
        String decodedText = null;
        try {
            byte[] keyBytes = loadKey(encodedKey.getBytes());
            byte[] cipherText = Encoder.fromHex(encryptedText);
            byte[] decryptedData = aesDecrypt(keyBytes, cipherText);
            String base64Text = new String(decryptedData);
            if (!base64Text.equals("")) {
                byte[] decodedData = Base64.decode(base64Text.getBytes(), Base64.DEFAULT);
                decodedText = new String(decodedData);
            } else {
                decodedText = null;
            }
        } catch (Exception ignored) {
        }

        return decodedText;
    }

    public static String encryptWithKey(String key, String text) {
        byte[] cipherText = null;
        try {
            byte[] keyBytes = loadKey(key.getBytes());
            byte[] plaintext = text.getBytes();
            cipherText = aesEncrypt(keyBytes, plaintext);
        } catch (Exception ignored) {
        }

        return cipherText != null ? Encoder.toHex(cipherText) : null;
    }

    /*-------------base64encode
        and AES----------------------*/

    public static String encodeAndEncrypt(byte[] data) {
        String encodedData = Base64.encodeToString(data, Base64.NO_WRAP);

        return Encoder.encryptWithKey(encodedKey, encodedData);
    }

    /*-------------HmacSHA1-------------*/

    public static String hmacSha1Base64(byte[] text) throws Exception {
        String secret = "HMAC_SECRET_PLACEHOLDER";

        Mac mac = Mac.getInstance("HmacSHA1");
        Key secretKey = new SecretKeySpec(secret.getBytes(), mac.getAlgorithm());
        mac.init(secretKey);
        byte[] text2Byte = mac.doFinal(text);
        return Base64.encodeToString(text2Byte, Base64.NO_WRAP);
    }

    public static String md5Hex(String text) {
        String md5 = "";
        if (text == null || text.equalsIgnoreCase("")) {
            return md5;
        }
        try {
            // Create MD5 Hash
            MessageDigest mdMD5 = MessageDigest.getInstance("MD5");
            mdMD5.reset();
            mdMD5.update(text.getBytes("utf-8"));
            byte messageDigest[] = mdMD5.digest();

            md5 = hexPrefix(messageDigest);

        } catch (Exception e) {
        }
        return md5;
    }

    public static String encode(String text){
        return hashAndEncode(text);
    }

    public static String hashAndEncode(String text){
        byte[] sha256Digest = sha256(md5(text));
        return encodeWithAlphabet(sha256Digest);
    }

    /*--------Private method no permit to USE---------*/

    private static byte[] aesEncrypt(byte[] key, byte[] clear)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(
                new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
        return cipher.doFinal(clear);
    }

    private static byte[] aesDecrypt(byte[] key, byte[] crypted)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(
                new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
        return cipher.doFinal(crypted);
    }

    // The argument is ignored; the key always comes from keyBytes
    private static byte[] loadKey(byte[] keyData) throws Exception {
        String hexString = new String(keyBytes, 0, 32);
        return Encoder.fromHex(hexString);
    }

    private static void appendHexByte(StringBuffer buf, byte b) {
        final String DIGITS = "0123456789ABCDEF";

        buf.append(DIGITS.charAt((b >> 4) & 0x0f)).append(
                DIGITS.charAt(b & 0x0f));
    }

    private static String toHex(byte[] bs) {
        if (bs == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer(bs.length * 2);
        for (int i = 0; i < bs.length; i++) {
            appendHexByte(buf, bs[i]);
        }
        return buf.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] buf = new byte[hex.length() / 2];
        int j = 0;
        for (int i = 0; i < buf.length; i++) {
            buf[i] = Integer.valueOf(hex.substring(j, j + 2), 16).byteValue();
            j += 2;
        }
        return buf;
    }

    private static byte[] md5(String hashData) {
        byte[] md5 = null;
        if (hashData == null || hashData.equalsIgnoreCase("")) {
            return md5;
        }
        try {
            // Create MD5 Hash
            MessageDigest mdMD5 = MessageDigest.getInstance("MD5");
            mdMD5.reset();
            mdMD5.update(hashData.getBytes("utf-8"));
            md5 = mdMD5.digest();

        } catch (Exception e) {
        }
        return md5;
    }

    private static String hexPrefix(byte[] data) {

        final int nbytes = data.length;
        final StringBuilder result = new StringBuilder(2 * nbytes);

        for (int i = 0; i < nbytes; ++i) {
            result.append(hexDigits[(data[i] >> 4) & 0x0F]);
            result.append(hexDigits[data[i] & 0x0F]);
        }

        return result.toString().substring(0, 16);
    }

    private static byte[] sha256(byte[] dataSource) {
        MessageDigest digest;
        byte[] dataOutput = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            digest.update(dataSource);
            dataOutput = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.error("SHA256Hex Generate Error : " + "NoSuchAlgorithm");
        } catch (Exception e) {
            Logger.error("SHA256Hex Generate Error : " + e.getMessage());
        }
        return dataOutput;
    }

    /**
     * 数字与字母的对照表
     */
    private static final char[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
    /**
     * 字母与数字的映射表
     */
    private static Map alphabetIndex = new HashMap(alphabet.length);

    static {
        for (int i = 0, j = 0; i < alphabet.length; i++, j++) {
            alphabetIndex.put(alphabet[i], j);
        }
    }

    static final int bitsPerChar = 31 - Integer.numberOfLeadingZeros(alphabet.length);

    /**
     * Base64 字母表编码
     *
     * @param bs 输入的字节数组
     * @return 编码结果, 输入为空时为null
     */
    public static String encodeWithAlphabet(byte[] bs) {
        String encodeString = null;
        if (bs == null || bs.length == 0) {
            return encodeString;
        }

        if (bitsPerChar > 8) {
            //never
            throw new RuntimeException("power over 8");
        }

        StringBuilder sb = new StringBuilder();
        int bits = 0;//bits left in data
        int data = 0;//active bits

        for (byte b : bs) {
            data = ((data << 8) + (b << 24 >>> 24));//前面的位全部转为0
            bits += 8;
            data = data << (32 - bits) >>> (32 - bits);

            while (bits >= bitsPerChar) {
                int index = data >>> (bits - bitsPerChar);
                sb.append(alphabet[index]);
                bits -= bitsPerChar;
                data = bits == 0 ? 0 : data << (32 - bits) >>> (32 - bits);
            }//每个字符输出bitsPerChar位
        }
        if (bits > 0) {
            data = data << (bitsPerChar - bits);
            sb.append(alphabet[data]);
        }
        encodeString = sb.toString();
        return encodeString;
    }
}
