package driver.bd.cn.view;

import java.util.List;

import driver.bd.cn.entity.dto.CarLeaderInfo;

/**
 * Car leaders of a line.
 */
public interface ICarLeaderView {

    /**
     * Receives the line's car leaders in a single list.
     */
    void getCarLeaderSuccess(List<CarLeaderInfo> list);

    void fail(String msg);
}
