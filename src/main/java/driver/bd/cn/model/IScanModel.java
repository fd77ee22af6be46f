/*
 * Looks up the message behind a scanned code by its uuid.
 */
package driver.bd.cn.model;

public interface IScanModel {
    void queryScanMsgById(String codeUuid);
}
