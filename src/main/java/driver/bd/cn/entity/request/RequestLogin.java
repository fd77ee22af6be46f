package driver.bd.cn.entity.request;

/**
 * Logs in: type 1 with the MD5 password, type 2 with an SMS code.
 */
public class RequestLogin {

    private String mobileNumber;//手机号
    private String type;//登录方式
    private String password;//密码(MD5)
    private String code;//验证码

    /**
     * With type "1", code is not needed. With type "2", password is not needed.
     */
    public RequestLogin(String mobileNumber, String type, String password, String code) {
        this.mobileNumber = mobileNumber;
        this.type = type;
        this.password = password;
        this.code = code;
    }
}
