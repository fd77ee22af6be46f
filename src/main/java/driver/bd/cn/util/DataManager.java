/*
 * Keeps one process-wide holder for the current driver, location and car info objects. getInstance
 * builds it lazily with double-checked locking on a volatile field. setINSTANCE can replace it, or
 * clear it to null so that the next getInstance call makes a fresh empty holder. The three data
 * fields are plain fields with unsynchronized getters and setters.
 */
package driver.bd.cn.util;

import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LocationInfo;

public class DataManager {
    private volatile static DataManager INSTANCE = null;

    private DataManager (){}

    public static DataManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DataManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataManager();
                }
            }
        }
        return INSTANCE;
    }


    public static void setINSTANCE(DataManager INSTANCE) {
        DataManager.INSTANCE = INSTANCE;
    }
    private DriverInfo mDriverInfo;
    private LocationInfo mLocationInfo;
    private CarInfo mCarInfo;

    public DriverInfo getmDriverInfo() {
        return mDriverInfo;
    }

    public void setmDriverInfo(DriverInfo mDriverInfo) {
        this.mDriverInfo = mDriverInfo;
    }

    public LocationInfo getmLocationInfo() {
        return mLocationInfo;
    }

    public void setmLocationInfo(LocationInfo mLocationInfo) {
        this.mLocationInfo = mLocationInfo;
    }

    public CarInfo getmCarInfo() {
        return mCarInfo;
    }

    public void setmCarInfo(CarInfo mCarInfo) {
        this.mCarInfo = mCarInfo;
    }
}
