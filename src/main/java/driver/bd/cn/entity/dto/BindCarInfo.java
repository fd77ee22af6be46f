/*
 * Serializable record of a bound car, filled by an eleven-argument constructor and read through
 * getters. Most accessors pass fields straight through. getLoadWeight instead passes the stored
 * text to StringUtil.kgToTon on every read, while the constructor and setLoadWeight store it
 * unchanged. maxWeight and fullWeight are doubles here, unlike the String fields of the same names
 * in CarInfo.
 */
package driver.bd.cn.entity.dto;

import driver.bd.cn.util.StringUtil;

import java.io.Serializable;

public class BindCarInfo implements Serializable {

    private String carNumber ;
    private String mobileNumber ;
    private String carModel ;
    private String carLength ;
    private double maxWeight ;
    private double fullWeight ;
    private String carNumberColor ;
    private String verifyStatus ;

    private String whoCar ;

    private String totalWeight;
    private String loadWeight;

    /**
     * Nine of the eleven parameters are Strings, so a call with two of them swapped still
     * compiles. Match the order carefully, in particular totalWeight before loadWeight at the end.
     */
    public BindCarInfo(String carNumber, String mobileNumber, String carModel, String carLength, double maxWeight, double fullWeight, String carNumberColor, String verifyStatus, String whoCar,String totalWeight,String loadWeight) {
        this.carNumber = carNumber;
        this.mobileNumber = mobileNumber;
        this.carModel = carModel;
        this.carLength = carLength;
        this.maxWeight = maxWeight;
        this.fullWeight = fullWeight;
        this.carNumberColor = carNumberColor;
        this.verifyStatus = verifyStatus;
        this.whoCar = whoCar;
        this.totalWeight = totalWeight;
        this.loadWeight = loadWeight;
    }


    /**
     * Returned as stored, without the kgToTon step that getLoadWeight applies, so the two weights
     * can come back in different forms.
     */
    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getLoadWeight() {
        return StringUtil.kgToTon(loadWeight) ;
    }

    /**
     * Stores the raw text. Feeding back a value obtained from getLoadWeight would make the next
     * read pass it through kgToTon a second time.
     */
    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public double getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(double maxWeight) {
        this.maxWeight = maxWeight;
    }

    public double getFullWeight() {
        return fullWeight;
    }

    public void setFullWeight(double fullWeight) {
        this.fullWeight = fullWeight;
    }

    public String getCarNumberColor() {
        return carNumberColor;
    }

    public void setCarNumberColor(String carNumberColor) {
        this.carNumberColor = carNumberColor;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getWhoCar() {
        return whoCar;
    }

    public void setWhoCar(String whoCar) {
        this.whoCar = whoCar;
    }
}
