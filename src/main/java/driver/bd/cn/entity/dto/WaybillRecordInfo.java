package driver.bd.cn.entity.dto;

import java.io.Serializable;
import java.util.List;

/**
 * An abnormal report of a waybill, shown read-only on the report screen.
 */
public class WaybillRecordInfo implements Serializable {

    /**
     * A fixed UID keeps Intent extras readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 运单号
     */
    private String waybillNumber;
    /**
     * 上报类型
     */
    private String status;
    /**
     * 备注
     */
    private String remarks;
    /**
     * 图片地址
     */
    private List<String> imagePath;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * This is null, not empty, when the report has no images.
     */
    public List<String> getImagePath() {
        return imagePath;
    }
}
