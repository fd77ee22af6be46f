/*
 * Delivers the bound car list, or a failure message on error.
 */
package driver.bd.cn.view;

import java.util.List;

import driver.bd.cn.entity.dto.BindCarInfo;

/**
 * The driver's cars.
 */
public interface IBindCarView {

    void getBindCarInfoSuccess(List<BindCarInfo> data);

    void getMsgFail(String msg);
}
