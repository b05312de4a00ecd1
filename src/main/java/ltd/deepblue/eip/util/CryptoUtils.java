/*
 * Computes MD5 digests as uppercase hex strings and runs AES encryption or decryption through the
 * JCE Cipher API. md5String and md5Hex feed digest, and toHex turns the digest bytes into text.
 * aesEncrypt and aesDecrypt both delegate to aesCipher and differ only in the mode flag. Null or
 * empty input yields null rather than an exception, while AES failures are rethrown.
 */
package ltd.deepblue.eip.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Uppercase lookup table indexed by a 4-bit value, so each byte becomes two characters from
     * 0-9 and A-F.
     */
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'};

    /**
     * md5 十六进制字符串
     */
    public static String md5String(String data) {
        // Uses the platform default charset, so non-ASCII text can hash differently on devices
        // with different defaults. An empty string gives null because digest rejects empty input.
        return md5Hex(data.getBytes());
    }

    /**
     * md5 摘要
     */
    public static byte[] md5(byte[] data) {
        return digest(data, "MD5");
    }

    public static String md5Hex(byte[] data) {
        return toHex(md5(data));
    }

    /**
     * 消息摘要
     */
    private static byte[] digest(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES加密
     */
    public static byte[] aesEncrypt(final byte[] data, final byte[] key, String transform, byte[] IV) {
        return aesCipher(data, key, "AES", transform, IV, true);
    }

    public static byte[] aesDecrypt(final byte[] data, final byte[] key, String transform, byte[] IV) {
        return aesCipher(data, key, "AES", transform, IV, false);
    }

    private static byte[] aesCipher(byte[] data, byte[] key, String algorithm, String transform, byte[] IV,
                                    boolean isEncrypt) {
        // A null or empty key or data returns null without touching the cipher. Any failure after
        // this point surfaces as IllegalStateException.
        if (key == null || key.length == 0 || data == null || data.length == 0) {
            return null;
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, algorithm);
            Cipher cipher = Cipher.getInstance(transform);
            // A missing IV is replaced by zero bytes of the cipher block size (16 for AES), so
            // both sides must omit it consistently. The transform must accept an IV parameter,
            // otherwise init throws and the catch below wraps the exception.
            if (IV == null || IV.length == 0) {
                cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKeySpec,
                        new IvParameterSpec(new byte[cipher.getBlockSize()]));
            } else {
                cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKeySpec,
                        new IvParameterSpec(IV));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("AES " + (isEncrypt ? "encryption" : "decryption") + " failed", e);
        }
    }

    // 字节数组转16进制字符串
    private static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int len = bytes.length;
        if (len <= 0) {
            return null;
        }
        char[] chars = new char[len << 1];
        int i = 0;
        // Example: byte -85 (0xAB) gives high nibble 0xA and low nibble 0xB, written as "AB". The
        // unsigned shift plus the mask keeps sign bits out of the table index.
        for (int j = 0; j < len; j++) {
            // 取出字节的高4bit,然后与1111相与，然后查表找到对应16进制数
            chars[i++] = HEX_DIGITS[bytes[j] >>> 4 & 0xf];
            // 取出字节的低4bit,然后与1111相与，然后查表找到对应16进制数
            chars[i++] = HEX_DIGITS[bytes[j] & 0xf];
        }
        return new String(chars);
    }
}
