package driver.bd.cn.entity.request;

/**
 * Asks the road-transport licence of a plate.
 */
public class CarOcrRequest {

    private String carNumber;//车牌号
    private String carNumberColor;//车牌颜色

    /**
     * There are no getters: values are fixed here and read only when encoded.
     */
    public CarOcrRequest(String carNum, String carNumColor) {
        this.carNumber = carNum;
        this.carNumberColor = carNumColor;
    }
}
