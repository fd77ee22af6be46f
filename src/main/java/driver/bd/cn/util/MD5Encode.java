/*
 * Hashes text to MD5 and writes it as 32 lowercase hex characters, two per digest byte.
 */
package driver.bd.cn.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，输出 32 位小写十六进制（UTF-8 编码）。
 */
public class MD5Encode {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** null 原样返回 null，JSON 中该字段即被省略 */
    public static String encrypt(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask is needed because bytes are signed: 0xAB is -85, shifting gives -6, and
                // & 0x0f yields 10, printed as 'a'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // 每个 JVM 都必须提供 MD5
            throw new IllegalStateException(e);
        }
    }
}
