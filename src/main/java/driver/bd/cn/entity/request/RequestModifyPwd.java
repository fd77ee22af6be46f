package driver.bd.cn.entity.request;

/**
 * Changes or sets the password; all passwords are MD5.
 */
public class RequestModifyPwd {

    private String mobileNumber;//手机号
    private String oldPassword;//原密码
    private String password;//新密码
    private String confirmPassword;//确认密码

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * password and confirmPassword are both MD5 hashes. Equal plain text gives equal hashes, so
     * they can be compared hashed.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
