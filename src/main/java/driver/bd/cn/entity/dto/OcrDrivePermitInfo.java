/*
 * Holds a vehicle-licence OCR result as two nested page objects: the front with plate, VIN, owner,
 * dates, use and car type, and the back with weights, issuing authority, energy label and
 * dimensions. Either page reference stays null if it was never set, so readers check it before
 * calling its getters.
 */
package driver.bd.cn.entity.dto;

/**
 * Vehicle-licence OCR result (method 1003): front and back page.
 */
public class OcrDrivePermitInfo {

    private InfoPositive info_Positive;//正页
    /**
     * info_Positive and info_negative differ in capitalization; any name-based mapping depends on
     * that exact spelling.
     */
    private InfoNegative info_negative;//副页

    public InfoPositive getInfo_Positive() {
        return info_Positive;
    }

    public InfoNegative getInfo_negative() {
        return info_negative;
    }

    /**
     * Front page of the vehicle licence.
     */
    public static class InfoPositive {

        private String carNumber;//车牌号
        private String vin;//车架号
        private String owner;//所有人
        private String register_date;//注册日期
        private String issue_date;//发证日期
        private String use_Property;//使用性质
        private String carType;//车辆类型

        public String getCarNumber() {
            return carNumber;
        }

        public String getVin() {
            return vin;
        }

        public String getOwner() {
            return owner;
        }

        public String getRegister_date() {
            return register_date;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public String getUse_Property() {
            return use_Property;
        }

        public String getCarType() {
            return carType;
        }
    }

    /**
     * Back page of the vehicle licence; weights in kg.
     */
    public static class InfoNegative {

        /**
         * Both weights are strings, so arithmetic or comparison needs them parsed and null
         * handled.
         */
        private String cross_weight;//总质量
        private String load_weight;//核定载质量
        private String licenceIssuingAuthority;//发证机关
        private String energyLabel;//能源类型
        private String overall_dimension;//外廓尺寸

        public String getCross_weight() {
            return cross_weight;
        }

        public String getLoad_weight() {
            return load_weight;
        }

        public String getLicenceIssuingAuthority() {
            return licenceIssuingAuthority;
        }

        /**
         * The only setter in either page, so the issuing authority is the one field that can be
         * changed after the object is built.
         */
        public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
            this.licenceIssuingAuthority = licenceIssuingAuthority;
        }

        public String getEnergyLabel() {
            return energyLabel;
        }

        public String getOverall_dimension() {
            return overall_dimension;
        }
    }
}
