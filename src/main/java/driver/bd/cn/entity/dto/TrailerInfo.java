/*
 * Holds a trailer's registration data: the trailer plate and color, and the vehicle-licence fields
 * (model, owner, use, weights, issuing authority, dates). It also keeps road-transport permit data
 * with its validity time and image, plus the licence image and the state of its OCR recognition.
 * Weights and dates are strings exactly as received; only the trailer color and the OCR state are
 * ints. Plain getter/setter pairs with no validation or conversion.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

public class TrailerInfo implements Serializable{
  //获取行驶证扫描图片识别成功与否  0 失败  1成功  2未识别过
  private int isSuccDrivingLicenseImageOcr = 2;
  /**
   * 挂车号码
   **/
  private String trailerNo;
  /**
   * 挂车颜色
   **/
  private int trailerColor;

  /**
   * 车牌号码
   **/
  private String carNo;
  /**
   * 车辆型号
   **/
  private String carModel;
  /**
   * 车辆所有人
   **/
  private String carOwner;
  /**
   * 使用性质
   **/
  private String useProperty;
  /**
   * 最大承重
   **/
  private String maxWeight;
  /**
   * 核定载重量
   **/
  private String loadWeight;
  /**
   * 发证机关
   **/
  private String institution;
  /**
   * 注册日期
   **/
  private String registerDate;
  /**
   * 发证日期
   **/
  private String issueDate;
  /**
   * 公路运输
   **/
  private String roadTransport;


  /**
   * 公路运输证(时间)
   **/
  private String roadTransportTime;

  /*** 公路运输证(图片)*/
  private String roadTransportImage;

  /**
   * Reference to the licence image; its recognition outcome is tracked separately in
   * isSuccDrivingLicenseImageOcr, which this class never updates when the image changes, so
   * callers replacing the image must set that state themselves.
   */
  private String drivingLicenseImage;
  /**
   * Accepts any int; nothing here restricts it to the 0, 1 and 2 codes.
   */
  public void setIsSuccDrivingLicenseImageOcr(int isSuccDrivingLicenseImageOcr) {
    this.isSuccDrivingLicenseImageOcr = isSuccDrivingLicenseImageOcr;
  }

  /**
   * Returns 2 on a fresh instance because of the field initializer rather than Java's default 0,
   * so an untouched trailer reads as not yet recognized instead of failed.
   */
  public int getIsSuccDrivingLicenseImageOcr() {
    return isSuccDrivingLicenseImageOcr;
  }

  public String getDrivingLicenseImage() {
    return drivingLicenseImage;
  }

  public void setDrivingLicenseImage(String drivingLicenseImage) {
    this.drivingLicenseImage = drivingLicenseImage;
  }

  public String getTrailerNo() {
    return trailerNo;
  }

  public void setTrailerNo(String trailerNo) {
    this.trailerNo = trailerNo;
  }

  public int getTrailerColor() {
    return trailerColor;
  }

  /**
   * An int code that defaults to 0 when never set; no mapping from code to color exists in this
   * class.
   */
  public void setTrailerColor(int trailerColor) {
    this.trailerColor = trailerColor;
  }

  public String getCarNo() {
    return carNo;
  }

  public void setCarNo(String carNo) {
    this.carNo = carNo;
  }

  public String getCarModel() {
    return carModel;
  }

  public void setCarModel(String carModel) {
    this.carModel = carModel;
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

  public String getMaxWeight() {
    return maxWeight;
  }

  /**
   * maxWeight and loadWeight are free text, so any numeric comparison must parse them and cope
   * with null or non-numeric values.
   */
  public void setMaxWeight(String maxWeight) {
    this.maxWeight = maxWeight;
  }

  public String getLoadWeight() {
    return loadWeight;
  }

  public void setLoadWeight(String loadWeight) {
    this.loadWeight = loadWeight;
  }

  public String getInstitution() {
    return institution;
  }

  public void setInstitution(String institution) {
    this.institution = institution;
  }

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

  public String getRoadTransport() {
    return roadTransport;
  }

  public void setRoadTransport(String roadTransport) {
    this.roadTransport = roadTransport;
  }

  public String getRoadTransportTime() {
    return roadTransportTime;
  }

  public void setRoadTransportTime(String roadTransportTime) {
    this.roadTransportTime = roadTransportTime;
  }

  public String getRoadTransportImage() {
    return roadTransportImage;
  }

  public void setRoadTransportImage(String roadTransportImage) {
    this.roadTransportImage = roadTransportImage;
  }
}
