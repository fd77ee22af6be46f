package driver.bd.cn.entity.request;

/**
 * Asks a token for the OCR service; posted without the envelope.
 */
public class RequestOCRToken {

    private String sysCode;//系统编码

    /**
     * sysCode is the whole body. No phone or token goes with it.
     */
    public RequestOCRToken(String sysCode) {
        this.sysCode = sysCode;
    }
}
