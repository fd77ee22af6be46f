/*
 * Plain holder for two OCR result strings, vdtTm and a road transport licence number, each with a
 * getter and setter that store values unchanged. Unlike CarInfo, it is not Serializable.
 */
package driver.bd.cn.entity.dto;

public class CarOcrTypeInfo {
    private String vdtTm; //行驶有效期
    private String roadTransportLicenseNumber ;

    public String getVdtTm() {
        return vdtTm;
    }

    public void setVdtTm(String vdtTm) {
        this.vdtTm = vdtTm;
    }

    public String getRoadTransportLicenseNumber() {
        return roadTransportLicenseNumber;
    }

    public void setRoadTransportLicenseNumber(String roadTransportLicenseNumber) {
        this.roadTransportLicenseNumber = roadTransportLicenseNumber;
    }
}
