/*
 * Read-only snapshot of the driver's identity, driving-licence, qualification and image fields,
 * plus the verification and contract state, all as strings. Fields have only getters, so they are
 * filled by deserialization or reflection; the class is Serializable with a fixed
 * serialVersionUID. The status codes are strings, so they are compared with String equality
 * against values such as "1" or "3", never with ==.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * The driver's profile and verification state; all values are strings as received.
 */
public class DriverInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 手机号
     */
    private String mobileNumber;
    /**
     * 姓名
     */
    private String driverName;
    /**
     * 身份证号
     */
    private String idCard;
    /**
     * 性别
     */
    private String sex;
    /**
     * 出生日期
     */
    private String dateBirth;
    /**
     * 准驾车型
     */
    private String drivingType;
    /**
     * 驾驶证有效期起
     */
    private String drivingLicenseTimeStart;
    /**
     * 驾驶证有效期止
     */
    private String drivingLicenseTimeEnd;
    /**
     * 驾驶证发证机关
     */
    private String licenceIssuingAuthority;
    /**
     * 从业资格证号
     */
    private String qualificationNumber;
    /**
     * 从业资格证图片
     */
    private String qualificationImage;
    /**
     * 身份证正面
     */
    private String idcardFront;
    /**
     * 身份证反面
     */
    private String idcardBack;
    /**
     * 驾驶证正页
     */
    private String driverLicenseFront;
    /**
     * 认证状态(0 未认证, 1 已认证, 2 待审核, 3 驳回, 4 临时通过, 5 审核中)
     */
    private String verifyStatus;
    /**
     * 签约状态(2 未签约)
     */
    private String contractStatus;
    /**
     * 驳回原因
     */
    private String rejectMsg;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSex() {
        return sex;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public String getDrivingType() {
        return drivingType;
    }

    /**
     * Start and end of validity are plain strings; comparing or checking expiry needs them parsed
     * first.
     */
    public String getDrivingLicenseTimeStart() {
        return drivingLicenseTimeStart;
    }

    public String getDrivingLicenseTimeEnd() {
        return drivingLicenseTimeEnd;
    }

    public String getLicenceIssuingAuthority() {
        return licenceIssuingAuthority;
    }

    public String getQualificationNumber() {
        return qualificationNumber;
    }

    public String getQualificationImage() {
        return qualificationImage;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public String getDriverLicenseFront() {
        return driverLicenseFront;
    }

    /**
     * Returns null when the field was never set; "1".equals(getVerifyStatus()) avoids a
     * NullPointerException in that case.
     */
    public String getVerifyStatus() {
        return verifyStatus;
    }

    /**
     * The field comment gives a meaning only for "2" (not signed).
     */
    public String getContractStatus() {
        return contractStatus;
    }

    /**
     * Holds the reason text for the rejected state, which verifyStatus lists as 3.
     */
    public String getRejectMsg() {
        return rejectMsg;
    }
}
