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

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public void setDateBirth(String dateBirth) {
        this.dateBirth = dateBirth;
    }

    public String getDrivingType() {
        return drivingType;
    }

    public void setDrivingType(String drivingType) {
        this.drivingType = drivingType;
    }

    public String getDrivingLicenseTimeStart() {
        return drivingLicenseTimeStart;
    }

    public void setDrivingLicenseTimeStart(String drivingLicenseTimeStart) {
        this.drivingLicenseTimeStart = drivingLicenseTimeStart;
    }

    public String getDrivingLicenseTimeEnd() {
        return drivingLicenseTimeEnd;
    }

    public void setDrivingLicenseTimeEnd(String drivingLicenseTimeEnd) {
        this.drivingLicenseTimeEnd = drivingLicenseTimeEnd;
    }

    public String getLicenceIssuingAuthority() {
        return licenceIssuingAuthority;
    }

    public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
        this.licenceIssuingAuthority = licenceIssuingAuthority;
    }

    public String getQualificationNumber() {
        return qualificationNumber;
    }

    public void setQualificationNumber(String qualificationNumber) {
        this.qualificationNumber = qualificationNumber;
    }

    public String getQualificationImage() {
        return qualificationImage;
    }

    public void setQualificationImage(String qualificationImage) {
        this.qualificationImage = qualificationImage;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public String getDriverLicenseFront() {
        return driverLicenseFront;
    }

    public void setDriverLicenseFront(String driverLicenseFront) {
        this.driverLicenseFront = driverLicenseFront;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getRejectMsg() {
        return rejectMsg;
    }

    public void setRejectMsg(String rejectMsg) {
        this.rejectMsg = rejectMsg;
    }
}
