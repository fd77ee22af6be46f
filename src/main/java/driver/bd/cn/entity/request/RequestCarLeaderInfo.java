package driver.bd.cn.entity.request;

/**
 * Asks the car leaders of a line, filtered by name or phone.
 */
public class RequestCarLeaderInfo {

    private String lineId;//线路 id
    private String queryCondition;//搜索条件

    /**
     * One queryCondition string serves both the name filter and the phone filter.
     */
    public RequestCarLeaderInfo(String lineId, String queryCondition) {
        this.lineId = lineId;
        this.queryCondition = queryCondition;
    }
}
