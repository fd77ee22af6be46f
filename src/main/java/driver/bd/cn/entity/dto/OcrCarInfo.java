package driver.bd.cn.entity.dto;

/**
 * Driving-licence OCR result (method 1002).
 */
public class OcrCarInfo {

    /**
     * Mixed-case and underscore names are kept exactly as the reply spells them.
     */
    private InfoPositive info_Positive;//正页

    public InfoPositive getInfo_Positive() {
        return info_Positive;
    }

    /**
     * Front page of the driving licence.
     */
    public static class InfoPositive {

        private String type;//准驾车型
        /**
         * The begin and end dates are strings in the reply's format. Parse them before comparing.
         */
        private String begin_date;//有效期起
        private String end_date;//有效期止
        private String nativePlace;//发证机关

        public String getType() {
            return type;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getNativePlace() {
            return nativePlace;
        }
    }
}
