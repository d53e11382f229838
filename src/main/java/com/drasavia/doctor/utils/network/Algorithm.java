/*
 * String helpers for MD5 hashing and DES encryption and decryption, built on the JCA
 * MessageDigest, SecretKeyFactory and Cipher classes. Each encrypt method encodes the text with
 * the given charset, runs DES in CBC or ECB mode with PKCS5 padding, and returns the ciphertext as
 * uppercase hex through toHexString. Each decrypt method reverses this through convertHexString.
 * In CBC the IV comes either from the key string itself or from a separate second string. Every
 * public method catches any exception, prints it and returns null.
 */
package com.drasavia.doctor.utils.network;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 加密 解密工具类
 */
public class Algorithm {
    /**
     * Fallback used by every public method when the charsets argument is null or empty.
     */
    private static final String CHARSET = "UTF-8";//默认字符集

    /**
     * MD5E加密字符串
     *
     * @param content  需要加密内容
     * @param charsets 编码方式
     * @return
     */
    public static String Md5Encrypt(String content, String charsets) {
        charsets = TextUtils.isEmpty(charsets) ? CHARSET : charsets;
        String hashPass = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content.getBytes());//将传入的字符串，以byte格式存入md中
            StringBuffer sbContent = new StringBuffer();
            // sbContent is empty, so this call appends zero bytes. The hash therefore covers only
            // content's bytes from the update above, which are encoded in the platform default
            // charset.
            byte byteData[] = md.digest(sbContent.toString().getBytes(charsets));
            // MD5 yields 16 bytes, so a successful result is 32 uppercase hex characters.
            hashPass = toHexString(byteData);//转化，输出
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashPass;
    }

    /**
     * DES加密字符串（返回String）
     *
     * @param content  需加密的内容
     * @param key      加密的密钥，同时用作加密向量
     * @param charsets 编码方式
     * @return des加密成功后的内容
     */
    public static String DesEncrypt(String content, String key, String charsets) {
        String hashPass = null;
        charsets = TextUtils.isEmpty(charsets) ? CHARSET : charsets;
        try {
            Cipher cs = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // DESKeySpec takes the first 8 key bytes as the DES key; any bytes beyond 8 are not
            // part of the key.
            DESKeySpec dks = new DESKeySpec(key.getBytes(charsets));
            // The whole key string also serves as the IV, so only the three-argument DesDecrypt
            // with the same key string reverses this.
            IvParameterSpec iv = new IvParameterSpec(key.getBytes(charsets));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // key的长度不得小于8位字节，否则会抛出异常:InvalidKeyException:Wrong key size
            SecretKey secretKey = keyFactory.generateSecret(dks);
            cs.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            // PKCS5 pads to a multiple of 8 bytes. For example, 5 bytes of text become 8 bytes (16
            // hex chars), and exactly 8 bytes become 16 bytes (32 hex chars), because a full
            // padding block is added.
            byte[] content_bytes = cs.doFinal(content.getBytes(charsets));
            hashPass = toHexString(content_bytes);
            return hashPass;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashPass;
    }

    /**
     * DES/ECB加密字符串（返回String）
     *
     * @param content  需加密的内容
     * @param key      加密的密钥
     * @param charsets 编码方式
     * @return des加密成功后的内容
     */
    public static String DesEncryptECB(String content, String key, String charsets) {
        String hashPass = null;
        charsets = TextUtils.isEmpty(charsets) ? CHARSET : charsets;
        try {
            // ECB uses no IV, so init below gets the key alone; DesDecryptECB with the same key
            // reverses it.
            Cipher cs = Cipher.getInstance("DES/ECB/PKCS5Padding");
            DESKeySpec dks = new DESKeySpec(key.getBytes(charsets));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // key的长度不得小于8位字节，否则会抛出异常:InvalidKeyException:Wrong key size
            SecretKey secretKey = keyFactory.generateSecret(dks);

            cs.init(Cipher.ENCRYPT_MODE, secretKey);

            byte[] content_bytes = cs.doFinal(content.getBytes(charsets));
            hashPass = toHexString(content_bytes);
            return hashPass;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashPass;
    }

    /**
     * DES加密字符串（返回String）
     *
     * @param content  需加密的内容
     * @param key      加密的密钥， 直接当成参数穿进去
     * @param key2     加密向量
     * @param charsets 编码方式
     * @return des加密成功后的内容
     */
    public static String DesEncrypt(String content, String key, String key2, String charsets) {
        String hashPass = null;
        charsets = TextUtils.isEmpty(charsets) ? CHARSET : charsets;
        try {
            Cipher cs = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec dks = new DESKeySpec(key.getBytes(charsets));
            // The IV comes from key2, separate from the key, so the four-argument DesDecrypt must
            // receive the same key and key2.
            IvParameterSpec iv = new IvParameterSpec(key2.getBytes(charsets));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // key的长度不得小于8位字节，否则会抛出异常:InvalidKeyException:Wrong key size
            SecretKey secretKey = keyFactory.generateSecret(dks);

            cs.init(Cipher.ENCRYPT_MODE, secretKey, iv);

            byte[] content_bytes = cs.doFinal(content.getBytes(charsets));
            hashPass = toHexString(content_bytes);
            return hashPass;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashPass;
    }

    /**
     * DES解密字符串
     *
     * @param content  待解密内容
     * @param key      解密的密钥
     * @param charsets 编码方式
     * @return
     */
    public static String DesDecrypt(String content, String key, String charsets) {
        String decryptString = null;
        charsets = TextUtils.isEmpty(charsets) ? CHARSET : charsets;
        try {
            // Expects the hex text produced by the encrypt methods; parsing with radix 16 accepts
            // both upper and lower case.
            byte byteMi[] = convertHexString(content);
            Cipher cs = Cipher.getInstance("DES/CBC/PKCS5Padding");

            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes(charsets));
            IvParameterSpec iv = new IvParameterSpec(key.getBytes(charsets));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

            cs.init(Cipher.DECRYPT_MODE, secretKey, iv);

            // doFinal removes the PKCS5 padding and throws if the padding is malformed; the catch
            // then leaves decryptString null.
            byte decryptedData[] = cs.doFinal(byteMi);
            // The plaintext is decoded with the platform default charset, not with charsets.
            decryptString = new String(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptString;
    }

    /**
     * DES解密字符串
     *
     * @param content  待解密内容
     * @param key      解密的密钥
     * @param key2     解密的向量
     * @param charsets 编码方式
     * @return
     */
    public static String DesDecrypt(String content, String key, String key2, String charsets) {
        String decryptString = null;
        charsets = TextUtils.isEmpty(charsets) ? CHARSET : charsets;
        try {
            byte byteMi[] = convertHexString(content);
            Cipher cs = Cipher.getInstance("DES/CBC/PKCS5Padding");

            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes(charsets));
            // Key and IV must match those given to the four-argument DesEncrypt.
            IvParameterSpec iv = new IvParameterSpec(key2.getBytes(charsets));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

            cs.init(Cipher.DECRYPT_MODE, secretKey, iv);

            byte decryptedData[] = cs.doFinal(byteMi);
            decryptString = new String(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptString;
    }

    /**
     * DES/ECB解密字符串
     *
     * @param content  待解密内容
     * @param key      解密的密钥
     * @param charsets 编码方式
     * @return
     */
    public static String DesDecryptECB(String content, String key, String charsets) {
        String decryptString = null;
        charsets = TextUtils.isEmpty(charsets) ? CHARSET : charsets;
        try {
            byte byteMi[] = convertHexString(content);
            // ECB needs no IV, matching DesEncryptECB.
            Cipher cs = Cipher.getInstance("DES/ECB/PKCS5Padding");
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes(charsets));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            cs.init(Cipher.DECRYPT_MODE, secretKey);

            byte decryptedData[] = cs.doFinal(byteMi);
            decryptString = new String(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptString;
    }

    /**
     * 十六进制字符串转字节数组
     *
     * @param content
     * @return
     */
    private static byte[] convertHexString(String content) {
        // Reads two characters per byte, so with an odd length the last character is dropped:
        // "0AF" gives count 1 and just {0x0A}.
        int count = content.length() / 2;
        byte[] results = new byte[count];
        for (int i = 0; i < count; i++) {
            // parseInt gives 0 to 255, and the byte cast wraps values above 127, so "FF" becomes
            // 255 and then -1. A non-hex pair throws NumberFormatException, which the calling
            // methods catch.
            results[i] = (byte) Integer.parseInt(content.substring(i * 2, i * 2 + 2), 0x10);
        }
        return results;
    }

    /**
     * 转16字符串
     *
     * @param byteData
     * @return
     */
    private static String toHexString(byte[] byteData) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes 255 and prints "ff"
            // instead of "ffffffff".
            String hex = Integer.toHexString(0xFF & byteData[i]);
            // Pads single digits so each byte takes exactly two characters: 10 gives "a" and then
            // "0a".
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            hexString.append(hex);
        }
        // Upper-cases with a fixed locale, so "0a" becomes "0A" whatever the device language.
        return hexString.toString().toUpperCase(Locale.ENGLISH);
    }

}
