/*
 * Carries the full detail of one waybill: charges and the payment split, receipt and pickup flags,
 * platform company, driver and vehicle, weights and settlement rules, and timestamps. It also
 * holds a BillAdressInfo address and a list of BillGoodsInfo goods lines. Apart from four int
 * rule/type fields and the two nested objects, every value is a string, so amounts and times
 * arrive unparsed. Unlike CaravanWaybillDto, it implements neither Serializable nor
 * MultiItemEntity, so it cannot go through Java serialization or serve directly as a multi-type
 * adapter item.
 */
package driver.bd.cn.entity.dto;

import java.util.List;

public class WallBillDetailInfo {
  /**
   * Money values stay strings; any arithmetic must parse them first, and null means no value was
   * supplied.
   */
  private String replaceCost;
  private String replaceGoodsPayment;
  private String paymentType;
  private String hasReceipt;
  private String takeGoodsType;

  private String waybillCost;

  private String driverPhone;

  private String platformCompanyName;
  private String platformCompanyCode;
  /**
   * nowPay, toPay and tailPay are independent strings; nothing in this class checks that they add
   * up to waybillCost.
   */
  private String nowPay;
  private String toPay;
  private String tailPay;

  /**
   * Status is a string here, while CaravanWaybillDto keeps its batch status as an int, so code
   * moving values between the two must convert.
   */
  private String status;

  private String carNumber;

  /**
   * isReceipt sits beside hasReceipt; both are strings kept independently, with no link between
   * them in this class.
   */
  private String isReceipt;

  private String loadingWeight;//装货重量
  private String unloadingWeight;//卸货重量
  /**
   * These int fields default to 0 when the source omits them, so a missing value looks the same as
   * a real 0.
   */
  private int billingRules;//计费规则
  private int settleWeightBasis;//结算重量
  private int dispatchBill;
  private String evaluateCustomerState;
  private String settleCenterName;//结算中心
  private int type;//运单类型
  private String loadPic;
  private String damageCargoRules;// 残损货物规则
  private String waybillNumber;// 运单号

  /**
   * The times are strings in whatever format the source uses; no parsing or ordering check happens
   * here.
   */
  private String inputTime;
  private String collectTime;
  private String arriveTime;
  private String reserveTime;
  private String source;

  private String createTime;
  private String updateTime;

  /**
   * Nested address object, null until set.
   */
  private BillAdressInfo addressObj;

  public void setDamageCargoRules(String damageCargoRules) {
    this.damageCargoRules = damageCargoRules;
  }

  public String getDamageCargoRules() {
    return damageCargoRules;
  }
  public String getLoadingWeight() {
    return loadingWeight;
  }

  public void setLoadingWeight(String loadingWeight) {
    this.loadingWeight = loadingWeight;
  }

  public String getUnloadingWeight() {
    return unloadingWeight;
  }

  public int getBillingRules() {
    return billingRules;
  }

  public void setBillingRules(int billingRules) {
    this.billingRules = billingRules;
  }

  public int getSettleWeightBasis() {
    return settleWeightBasis;
  }

  public void setSettleWeightBasis(int settleWeightBasis) {
    this.settleWeightBasis = settleWeightBasis;
  }
  public void setEvaluateCustomerState(String evaluateCustomerState){
    this.evaluateCustomerState = evaluateCustomerState;
  }
  public String getEvaluateCustomerState(){
    return  evaluateCustomerState;
  }
  public void setSettleCenterName(String settleCenterName){
    this.settleCenterName = settleCenterName;
  }
  public String getSettleCenterName(){
    return settleCenterName;
  }
  public int getDispatchBill() {
    return dispatchBill;
  }

  public void setDispatchBill(int dispatchBill) {
    this.dispatchBill = dispatchBill;
  }
  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getLoadPic() {
    return loadPic;
  }

  public void setLoadPic(String loadPic) {
    this.loadPic = loadPic;
  }
  public String getIsReceipt() {
    return isReceipt;
  }

  public void setIsReceipt(String isReceipt) {
    this.isReceipt = isReceipt;
  }
  public String getWaybillNumber() {
    return waybillNumber;
  }

  public void setWaybillNumber(String waybillNumber) {
    this.waybillNumber = waybillNumber;
  }

  public String getPlatformCompanyName() {
    return platformCompanyName;
  }

  public void setPlatformCompanyName(String platformCompanyName) {
    this.platformCompanyName = platformCompanyName;
  }

  public String getPlatformCompanyCode() {
    return platformCompanyCode;
  }

  public void setPlatformCompanyCode(String platformCompanyCode) {
    this.platformCompanyCode = platformCompanyCode;
  }

  public String getNowPay() {
    return nowPay;
  }

  public void setNowPay(String nowPay) {
    this.nowPay = nowPay;
  }

  public String getToPay() {
    return toPay;
  }

  public void setToPay(String toPay) {
    this.toPay = toPay;
  }

  public String getTailPay() {
    return tailPay;
  }

  public void setTailPay(String tailPay) {
    this.tailPay = tailPay;
  }

  public String getDriverPhone() {
    return driverPhone;
  }

  public void setDriverPhone(String driverPhone) {
    this.driverPhone = driverPhone;
  }

  public String getCarNumber() {
    return carNumber;
  }

  public void setCarNumber(String carNumber) {
    this.carNumber = carNumber;
  }

  public String getWaybillCost() {
    return waybillCost;
  }

  public void setWaybillCost(String waybillCost) {
    this.waybillCost = waybillCost;
  }

  public String getReplaceCost() {
    return replaceCost;
  }

  public void setReplaceCost(String replaceCost) {
    this.replaceCost = replaceCost;
  }

  public String getReplaceGoodsPayment() {
    return replaceGoodsPayment;
  }

  public void setReplaceGoodsPayment(String replaceGoodsPayment) {
    this.replaceGoodsPayment = replaceGoodsPayment;
  }

  public String getPaymentType() {
    return paymentType;
  }

  public void setPaymentType(String paymentType) {
    this.paymentType = paymentType;
  }

  public String getHasReceipt() {
    return hasReceipt;
  }

  public void setHasReceipt(String hasReceipt) {
    this.hasReceipt = hasReceipt;
  }

  public String getTakeGoodsType() {
    return takeGoodsType;
  }

  public void setTakeGoodsType(String takeGoodsType) {
    this.takeGoodsType = takeGoodsType;
  }

  public String getInputTime() {
    return inputTime;
  }

  public void setInputTime(String inputTime) {
    this.inputTime = inputTime;
  }

  public String getCollectTime() {
    return collectTime;
  }

  public void setCollectTime(String collectTime) {
    this.collectTime = collectTime;
  }

  public String getArriveTime() {
    return arriveTime;
  }

  public void setArriveTime(String arriveTime) {
    this.arriveTime = arriveTime;
  }

  public String getReserveTime() {
    return reserveTime;
  }

  public void setReserveTime(String reserveTime) {
    this.reserveTime = reserveTime;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  /**
   * Returns the stored reference, so edits made through it change this detail object.
   */
  public BillAdressInfo getAddressObj() {
    return addressObj;
  }

  public void setAddressObj(BillAdressInfo addressObj) {
    this.addressObj = addressObj;
  }

  /**
   * Declared after the accessors, but it is an ordinary field like the rest; it holds the goods
   * lines of the waybill and is null until set.
   */
  private List<BillGoodsInfo> goodsObj;

  public List<BillGoodsInfo> getGoodsObj() {
    return goodsObj;
  }

  /**
   * Stores the caller's list reference without copying, so later changes to that list show up
   * through getGoodsObj.
   */
  public void setGoodsObj(List<BillGoodsInfo> goodsObj) {
    this.goodsObj = goodsObj;
  }

}
