/*
 * Carries the car form to the server: the same object serves a new car or an edit of one, told
 * apart by key, and the caller fills it through setters before sending. Every value, numbers and
 * dates included, is kept as text, and any field never set stays null. It implements Serializable,
 * so a filled form can also travel as one object, for example as an Android Intent extra.
 */
package driver.bd.cn.entity.request;

import java.io.Serializable;

/**
 * Saves a car (key "saveCar") or changes it (key "modifyCar"); weights in kg, pictures as URLs.
 */
public class RequestSaveCar implements Serializable {

    /**
     * A fixed UID keeps a serialized form readable after the class is recompiled with compatible
     * changes, where the UID Java would compute otherwise could differ and make the read fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Must be one of the two values in the trailing note; it is the only field that tells a new
     * car from an edit of an existing one.
     */
    private String key;//saveCar/modifyCar
    private String mobileNumber;//手机号
    private String carNumber;//车牌号
    private String carNumberColor;//车牌颜色
    private String carModel;//车型
    private String carLength;//车长
    private String vin;//车架号
    private String energyType;//能源类型
    private String carOwner;//车主
    private String useProperty;//使用性质
    private String institution;//发证机关
    /**
     * Dates are passed through as typed text; this class checks no format.
     */
    private String registerDate;//注册日期
    private String issueDate;//发证日期
    private String roadTransportLicenseTime;//道路运输证有效期
    /**
     * Kilograms, while the screens show tonnes: StringUtil.TonToKg turns a tonne entry such as
     * "1.5" into "1500", and StringUtil.kgToTon turns it back.
     */
    private String totalWeight;//总质量(kg)
    private String loadWeight;//核定载重(kg)
    private String businessNo;//经营许可证号
    private String roadTransportLicenseNumber;//道路运输证号
    /**
     * Each picture field holds the address of an image that was already uploaded, not the image
     * data itself.
     */
    private String drivingLicenseImage;//行驶证
    private String roadTransportLicenseImage;//道路运输证
    private String businessImage;//营业执照
    private String insuranceCardImage;//保险凭证
    private String withCarImage;//人车合照

    public void setKey(String key) {
        this.key = key;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarNumberColor(String carNumberColor) {
        this.carNumberColor = carNumberColor;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public void setUseProperty(String useProperty) {
        this.useProperty = useProperty;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setRoadTransportLicenseTime(String roadTransportLicenseTime) {
        this.roadTransportLicenseTime = roadTransportLicenseTime;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public void setRoadTransportLicenseNumber(String roadTransportLicenseNumber) {
        this.roadTransportLicenseNumber = roadTransportLicenseNumber;
    }

    public void setDrivingLicenseImage(String drivingLicenseImage) {
        this.drivingLicenseImage = drivingLicenseImage;
    }

    public void setRoadTransportLicenseImage(String roadTransportLicenseImage) {
        this.roadTransportLicenseImage = roadTransportLicenseImage;
    }

    public void setBusinessImage(String businessImage) {
        this.businessImage = businessImage;
    }

    public void setInsuranceCardImage(String insuranceCardImage) {
        this.insuranceCardImage = insuranceCardImage;
    }

    public void setWithCarImage(String withCarImage) {
        this.withCarImage = withCarImage;
    }
}
