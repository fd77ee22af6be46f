/*
 * Callbacks for a line detail screen: its detail, car leader and bound car lists, photo outcomes,
 * picture upload and order acceptance. Failures arrive as one message string.
 */
package driver.bd.cn.view;

import java.util.List;

import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.entity.dto.CarLeaderInfo;
import driver.bd.cn.entity.dto.ScanDetailInfo;

/**
 * A line's detail and accepting its order.
 */
public interface IScandetailView {

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    void upLoadPicSuccess(String picUrl);

    void requestFail(String msg);

    void acceptOrderSuccess();

    void getCarLeaderSuccess(List<CarLeaderInfo> list);

    void getBindCarInfoSuccess(List<BindCarInfo> data);

    void getScanDetailById(ScanDetailInfo scanDetailInfo);
}
