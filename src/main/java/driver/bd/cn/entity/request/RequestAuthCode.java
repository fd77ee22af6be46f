package driver.bd.cn.entity.request;

/**
 * Asks an SMS code; type 0 login, 1 register, 2 reset password, 3 bank card.
 */
public class RequestAuthCode {

    private String mobileNumber;//手机号
    private String type;//验证码类型

    /**
     * type carries the code as text, such as "0" for login.
     */
    public RequestAuthCode(String mobileNumber, String type) {
        this.mobileNumber = mobileNumber;
        this.type = type;
    }
}
