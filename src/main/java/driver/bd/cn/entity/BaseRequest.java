/*
 * Carries a payload with its signature. setEncrypt stores the payload and, in the same call, sets
 * sign to MD5Encode.encrypt(account + payload); this is the only place sign is written.
 */
package driver.bd.cn.entity;

import driver.bd.cn.util.MD5Encode;

public class BaseRequest {
    private String encrypt;
    private String sign;
    private String trailer;
    private String account   = "YOUR_OCR_ACCOUNT"; // 账号

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
        this.sign = MD5Encode.encrypt(account + encrypt);
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }


}
