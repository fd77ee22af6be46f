/*
 * Serializable vehicle record holding plate, owner, licence numbers, dates, weights and base64
 * document images as Strings, along with a nested TrailerInfo. Each accessor reads or writes its
 * field directly with no conversion or check, so values come out exactly as a caller or
 * deserializer put them in. Fields start as null, except id at 0 and isModify at true.
 * verify_status and verifyStatus are separate fields with separate accessors, as are licenseNo and
 * roadTransportLicenseNumber; nothing here keeps either pair in step.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

public class CarInfo implements Serializable {

    /**
     * 挂车信息
     */
    private TrailerInfo trailer;


    /**
     * 保险凭证
     */
    private String insuranceCardImage;

    /**
     * 营业执照
     */
    private String businessImage;

    /**
     * 是否可修改
     */
    private boolean isModify = true;

    /**
     * 验证 code
     */
    private String verify_status;
    /**
     * 车架号
     */
    private String vin;
    /**
     * 能源类型
     */
    private String energyType;
    /**
     * 车主
     */
    private String carOwner;
    /**
     * 使用性质
     */
    private String useProperty;
    /**
     * 发证机关
     */
    private String institution;
    /**
     * 行驶证注册日期
     */
    private String registerDate;
    /**
     * 行驶证发证日期
     */
    private String issueDate;
    /**
     * 总质量
     */
    private String totalWeight;
    /**
     * 核定载重
     */
    private String loadWeight;

    /**
     * 路运证/Road Transport License 号
     */
    private String licenseNo;

    /**
     * 车辆工商证件的业务编号
     */
    private String businessNo;
    /**
     * id
     */
    private int id;
    /**
     * 车牌号码
     */
    private String carNumber;
    /**
     * 手机号码
     */
    private String mobileNumber;
    /**
     * 车辆车型
     */
    private String carModel;
    /**
     * 车厢长度
     */
    private String carLength;
    /**
     * 最大载货量
     */
    private String maxWeight;
    /**
     * 满载后车重
     */
    private String fullWeight;
    /**
     * 车牌号颜色
     */
    private String carNumberColor;
    /**
     * 验证状态(1.未验证，2.已验证，3.验证失败)
     */
    private String verifyStatus;
    /**
     * 行驶证有效期
     */
    private String travelPermitPeriod;
    /**
     * 行驶证正本图片(base64)
     */
    private String drivingLicenseImage;
    /**
     * 经营证件图片(base64)
     */
    private String operationCertificateImage;
    /**
     * 合车图片(base64)
     */
    private String withCarImage;
    /**
     * 从业资格编号:
     */
    private String qualificationNumber;
    /**
     * 从业资格证(base64)
     */
    private String qualificationImage;
    /**
     * 道路运输证编号(普货必填)
     */
    private String roadTransportLicenseNumber;
    /**
     * 道路运输证(base64)(普货必填)
     */
    private String roadTransportLicenseImage;
    /**
     * 车辆正面照(base64)(普货必填)
     */
    private String vehicleFrontImage;
    /**
     * 车辆侧面照(base64)(普货必填)
     */
    private String vehicleSideImage;
    /**
     * 车辆类型(单车/重载)
     */
    private String carType;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 手机、验证微信
     */
    private String source;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 是否成功
     */
    private String isSuccess;

    /**
     * Keeps the reference passed in, not a copy, so later changes to that TrailerInfo object are
     * visible through getTrailer.
     */
    public void setTrailer(TrailerInfo trailer) {
        this.trailer = trailer;
    }

    /**
     * Null until setTrailer is called, since the field has no initializer; check it before reading
     * trailer details.
     */
    public TrailerInfo getTrailer() {
        return trailer;
    }

    public String getInsuranceCardImage() {
        return insuranceCardImage;
    }

    public void setInsuranceCardImage(String insuranceCardImage) {
        this.insuranceCardImage = insuranceCardImage;
    }

    public String getBusinessImage() {
        return businessImage;
    }

    public void setBusinessImage(String businessImage) {
        this.businessImage = businessImage;
    }

    /**
     * A new CarInfo reports true here until setModify(false) is called. Under JavaBean naming this
     * pair defines a boolean property named modify, not isModify.
     */
    public boolean isModify() {
        return isModify;
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }

    /**
     * Reads verify_status, which is separate from verifyStatus. Setting one leaves the other as it
     * was, so read the field that the data source actually filled.
     */
    public String getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(String verify_status) {
        this.verify_status = verify_status;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEnergyType() {
        return energyType;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getUseProperty() {
        return useProperty;
    }

    public void setUseProperty(String useProperty) {
        this.useProperty = useProperty;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    /**
     * registerDate and issueDate are both kept as text, and the order between the two dates is not
     * checked.
     */
    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    /**
     * Returned as stored. BindCarInfo.getLoadWeight passes its value through StringUtil.kgToTon,
     * while this class's weight getters do not, so copying weights between the two types needs
     * care about which form is held.
     */
    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    /**
     * An id that was never set reads as 0, so 0 cannot be told apart from an unassigned id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    /**
     * The weight fields are text, so arithmetic needs parsing. For example,
     * Double.parseDouble("12.5") gives 12.5, while a null field throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    public String getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getFullWeight() {
        return fullWeight;
    }

    public void setFullWeight(String fullWeight) {
        this.fullWeight = fullWeight;
    }

    public String getCarNumberColor() {
        return carNumberColor;
    }

    public void setCarNumberColor(String carNumberColor) {
        this.carNumberColor = carNumberColor;
    }

    /**
     * Holds the status code as a String. Compare it with equals, for example
     * "2".equals(getVerifyStatus()), since == on Strings tests identity rather than content.
     */
    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getTravelPermitPeriod() {
        return travelPermitPeriod;
    }

    public void setTravelPermitPeriod(String travelPermitPeriod) {
        this.travelPermitPeriod = travelPermitPeriod;
    }

    /**
     * The base64 image fields hold whole images as text, and because the class is Serializable,
     * each one is written in full whenever the object is serialized.
     */
    public String getDrivingLicenseImage() {
        return drivingLicenseImage;
    }

    public void setDrivingLicenseImage(String drivingLicenseImage) {
        this.drivingLicenseImage = drivingLicenseImage;
    }

    public String getOperationCertificateImage() {
        return operationCertificateImage;
    }

    public void setOperationCertificateImage(String operationCertificateImage) {
        this.operationCertificateImage = operationCertificateImage;
    }

    public String getWithCarImage() {
        return withCarImage;
    }

    public void setWithCarImage(String withCarImage) {
        this.withCarImage = withCarImage;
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

    public String getRoadTransportLicenseNumber() {
        return roadTransportLicenseNumber;
    }

    public void setRoadTransportLicenseNumber(String roadTransportLicenseNumber) {
        this.roadTransportLicenseNumber = roadTransportLicenseNumber;
    }

    public String getRoadTransportLicenseImage() {
        return roadTransportLicenseImage;
    }

    public void setRoadTransportLicenseImage(String roadTransportLicenseImage) {
        this.roadTransportLicenseImage = roadTransportLicenseImage;
    }

    /**
     * vehicleFrontImage and vehicleSideImage are marked as required for general cargo in their
     * field notes. Nothing here checks that they were set, so a required value may still read as
     * null.
     */
    public String getVehicleFrontImage() {
        return vehicleFrontImage;
    }

    public void setVehicleFrontImage(String vehicleFrontImage) {
        this.vehicleFrontImage = vehicleFrontImage;
    }

    public String getVehicleSideImage() {
        return vehicleSideImage;
    }

    public void setVehicleSideImage(String vehicleSideImage) {
        this.vehicleSideImage = vehicleSideImage;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * createTime and updateTime are plain text; nothing in this class parses or compares them.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * source is free text, and the class does not limit it to any set of values.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Despite the is prefix, this property is a String and its getter is getIsSuccess, so bean
     * tools see a String property named isSuccess.
     */
    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }


}
