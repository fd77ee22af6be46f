/*
 * Callbacks for car verification: photo outcomes, picture upload, car information, the road
 * transport licence result and saving. Failures arrive as message strings.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.CarOcrTypeInfo;

/**
 * Car details, pictures and saving the car.
 */
public interface IVertifyCarView {

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    void upLoadPicSuccess(String item);

    void requestFail(String msg);

    void saveCarSuccess();

    void getCarInfomation(CarInfomationInfo info);

    void getRoadTransportLicenseNumberSuccess(CarOcrTypeInfo carOcrTypeInfo);
}
