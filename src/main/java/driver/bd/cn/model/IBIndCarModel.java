package driver.bd.cn.model;

/**
 * Looks up binding information for a vehicle by its licence plate.
 */
public interface IBIndCarModel {

    void getBindCarInfo(String licensePlate);
}
