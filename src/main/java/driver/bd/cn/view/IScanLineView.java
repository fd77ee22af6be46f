package driver.bd.cn.view;

import java.util.List;

import driver.bd.cn.entity.dto.LinesInfo;

/**
 * A customer's lines after scanning its code.
 */
public interface IScanLineView {

    void getCustomerId(List<LinesInfo> data);

    /**
     * Failures carry a numeric code as well as the message.
     */
    void fail(int code, String msg);
}
