/*
 * Request body carrying the driver's verification data: identity fields, driving-licence type,
 * validity and authority, qualification number, four image fields and an audit flag. Every field
 * is a string set through its own setter and starts null; there are no getters, so only
 * reflection, as a serializer uses, reads them back.
 */
package driver.bd.cn.entity.request;

/**
 * Saves the driver's verification data.
 */
public class RequestAddDriver {

    private String mobileNumber;//手机号
    private String driverName;//姓名
    private String idCard;//身份证号
    private String sex;//性别
    private String dateBirth;//出生日期
    /**
     * Address has a counterpart in OcrIdInfo's address but none among DriverInfo's fields.
     */
    private String address;//住址
    private String drivingType;//准驾车型
    /**
     * Validity start and end are free strings with no format check here; OcrCarInfo's begin_date
     * and end_date are the matching OCR strings.
     */
    private String drivingLicenseTimeStart;//驾驶证有效期起
    private String drivingLicenseTimeEnd;//驾驶证有效期止
    private String licenceIssuingAuthority;//发证机关
    private String qualificationNumber;//从业资格证号
    private String idcardFront;//身份证正面
    private String idcardBack;//身份证反面
    private String driverLicenseFront;//驾驶证正页
    /**
     * Documented as the qualification-certificate image, which DriverInfo returns as
     * qualificationImage; the name differs between request and response.
     */
    private String holdIdCard;//从业资格证图片
    private String audit;//审核标记

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setDateBirth(String dateBirth) {
        this.dateBirth = dateBirth;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDrivingType(String drivingType) {
        this.drivingType = drivingType;
    }

    public void setDrivingLicenseTimeStart(String drivingLicenseTimeStart) {
        this.drivingLicenseTimeStart = drivingLicenseTimeStart;
    }

    public void setDrivingLicenseTimeEnd(String drivingLicenseTimeEnd) {
        this.drivingLicenseTimeEnd = drivingLicenseTimeEnd;
    }

    public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
        this.licenceIssuingAuthority = licenceIssuingAuthority;
    }

    public void setQualificationNumber(String qualificationNumber) {
        this.qualificationNumber = qualificationNumber;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public void setDriverLicenseFront(String driverLicenseFront) {
        this.driverLicenseFront = driverLicenseFront;
    }

    public void setHoldIdCard(String holdIdCard) {
        this.holdIdCard = holdIdCard;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }
}
