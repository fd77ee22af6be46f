/*
 * Delivers a list of driver positions, or a failure message.
 */
package driver.bd.cn.view;

import java.util.List;

import driver.bd.cn.entity.dto.DriverPositionInfo;

/**
 * A waybill's track.
 */
public interface IDriverTrackView {

    void getDriverPositionSuccess(List<DriverPositionInfo> data);

    void fail(String msg);
}
