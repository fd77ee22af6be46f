/*
 * Looks up the leaders of a line, filtered by a query condition.
 */
package driver.bd.cn.model;

public interface ICarLeaderModel {

    void getLeadersByLineId(String lineId, String queryCondition);
}
