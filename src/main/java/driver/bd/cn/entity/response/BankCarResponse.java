/*
 * Extends BaseResponse with a data payload holding a list of BankInfo entries, read and written
 * through a plain getter and setter.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.BankInfo;

import java.util.List;

public class BankCarResponse extends BaseResponse {

    private List<BankInfo> data;

    public void setData(List<BankInfo> data) {
        this.data = data;
    }

    public List<BankInfo> getData() {
        return data;
    }
}
