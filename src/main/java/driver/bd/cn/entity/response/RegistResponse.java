package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.DriverInfo;

/**
 * Response wrapper of the register call; its payload holds the new driver, null until set.
 */
public class RegistResponse extends BaseResponse {

    private RegistData data;

    public RegistData getData() {
        return data;
    }

    public static class RegistData {

        /**
         * 注册后的司机信息
         */
        private DriverInfo driverInfo;

        /**
         * Null when the answer holds no driverInfo key. Check before reading the driver.
         */
        public DriverInfo getDriverInfo() {
            return driverInfo;
        }
    }
}
