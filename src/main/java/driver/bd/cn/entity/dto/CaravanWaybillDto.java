/*
 * Holds one batch waybill record, used both as a row in a list and as a paged query or result. It
 * carries the batch identity and status, settlement and weight rules, the vehicle and driver, and
 * the query bounds (page number, size, start and end time, page head and tail). A page of results
 * comes back as a list of WaybillDto rows together with the cost and total strings. Every member
 * is a plain getter/setter pair except getItemType. getItemType derives the adapter row type from
 * isFrontShow, so that string decides which layout a multi-type list uses for this record.
 */
package driver.bd.cn.entity.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import driver.bd.cn.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing MultiItemEntity lets an instance be an item of a BaseRecyclerViewAdapterHelper
 * multi-type adapter, which reads getItemType to choose the row layout.
 */
public class CaravanWaybillDto implements Serializable, MultiItemEntity {

    /**
     * Fixed at 1 so that Java serialization keeps accepting stored or passed instances after
     * compatible field changes; without it the JVM derives the UID from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String damageCargoRules;// 残损货物规则
    private String loadingWeight;//装货重量
    private String unloadingWeight;//卸货重量
    /**
     * billingRules and settleWeightBasis are int codes that default to 0 when never set, while the
     * weights above stay strings as received.
     */
    private int billingRules;//计费规则
    private int settleWeightBasis;//结算重量
    private int dispatchBill;
    /**
     * 评价客户
     */
    private String evaluateCustomerState;
    /**
     * Kept as a string but read as a number: getItemType parses it, so it must format to decimal
     * digits for the item type to resolve.
     */
    private String isFrontShow;
    private String settleCenterName;//结算中心
    private String vehicleNumber;//车牌号

    /**
     * An int code defaulting to 0, so an unset type cannot be told apart from a real type 0.
     */
    private int type;//运单类型
    private String loadPic;
    private String batchNumber;//批次号
    private String platformCompanyName;//平台公司名称
    private int batchWaybillStatus;//整车运单状态
    private String driverPhone;//司机手机号
    /**
     * Boxed Integer so that a null (not set) page number or size differs from 0, unlike the int
     * fields that always hold a value.
     */
    private Integer pageNum;//页码
    private Integer pageSize;//分页大小

    private String waybillCreateTime;    // 货单创建时间
    ////////////////// 我的车夫 分页返回数据字段 begin /////////////////////////////////
    private String waybillCost;
    private String waybillTotal;
    /**
     * The rows of one returned page. The getter hands back the stored reference itself, so edits
     * by a caller change this DTO's list; it is null until set.
     */
    private List<WaybillDto> billList;
    ////////////////// 我的车夫 分页返回数据字段 end /////////////////////////////////

    private String startTime;    // 查询开始时间
    /**
     * startTime and endTime are query bounds kept as plain strings; no format is checked or parsed
     * here.
     */
    private String endTime;    // 查询结束时间
    private String pageHead;//车航分页头部
    private String pageTail;//车航分页尾部

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getDamageCargoRules() {
        return damageCargoRules;
    }

    public void setDamageCargoRules(String damageCargoRules) {
        this.damageCargoRules = damageCargoRules;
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

    public void setUnloadingWeight(String unloadingWeight) {
        this.unloadingWeight = unloadingWeight;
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

    public String getEvaluateCustomerState() {
        return evaluateCustomerState;
    }

    public void setEvaluateCustomerState(String evaluateCustomerState) {
        this.evaluateCustomerState = evaluateCustomerState;
    }

    public String getIsFrontShow() {
        return isFrontShow;
    }

    public void setIsFrontShow(String isFrontShow) {
        this.isFrontShow = isFrontShow;
    }

    public String getSettleCenterName() {
        return settleCenterName;
    }

    public void setSettleCenterName(String settleCenterName) {
        this.settleCenterName = settleCenterName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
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

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getPlatformCompanyName() {
        return platformCompanyName;
    }

    public void setPlatformCompanyName(String platformCompanyName) {
        this.platformCompanyName = platformCompanyName;
    }

    public int getBatchWaybillStatus() {
        return batchWaybillStatus;
    }

    public void setBatchWaybillStatus(int batchWaybillStatus) {
        this.batchWaybillStatus = batchWaybillStatus;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getWaybillCost() {
        return waybillCost;
    }

    public void setWaybillCost(String waybillCost) {
        this.waybillCost = waybillCost;
    }

    public String getWaybillTotal() {
        return waybillTotal;
    }

    public void setWaybillTotal(String waybillTotal) {
        this.waybillTotal = waybillTotal;
    }

    public List<WaybillDto> getBillList() {
        return billList;
    }

    public void setBillList(List<WaybillDto> billList) {
        // Stores the caller's list reference as is, so later changes to that list show up through
        // getBillList.
        this.billList = billList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPageHead() {
        return pageHead;
    }

    public void setPageHead(String pageHead) {
        this.pageHead = pageHead;
    }

    public String getPageTail() {
        return pageTail;
    }

    public void setPageTail(String pageTail) {
        this.pageTail = pageTail;
    }

    @Override
    public int getItemType() {
        return Integer.parseInt(StringUtil.formatStringTo0(isFrontShow));
    }

    public String getWaybillCreateTime() {
        return waybillCreateTime;
    }

    public void setWaybillCreateTime(String waybillCreateTime) {
        this.waybillCreateTime = waybillCreateTime;
    }
}
