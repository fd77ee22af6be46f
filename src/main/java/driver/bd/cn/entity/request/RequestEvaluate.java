package driver.bd.cn.entity.request;

/**
 * Rates a finished waybill: 1 good, 2 neutral, 3 bad.
 */
public class RequestEvaluate {

    private String waybillNumber;//运单号
    private String evaluateState;//评价

    /**
     * evaluateState is text: "1" good, "2" neutral, "3" bad.
     */
    public RequestEvaluate(String waybillNumber, String evaluateState) {
        this.waybillNumber = waybillNumber;
        this.evaluateState = evaluateState;
    }
}
