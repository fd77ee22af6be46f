package driver.bd.cn.entity.request;

/**
 * Registers, or resets the password, with an SMS code.
 */
public class RequestRegist {

    private String mobileNumber;//手机号
    private String code;//验证码
    private String password;//密码(MD5)

    /**
     * Serves both register and reset, so password is always the new one, in MD5.
     */
    public RequestRegist(String mobileNumber, String code, String password) {
        this.mobileNumber = mobileNumber;
        this.code = code;
        this.password = password;
    }
}
