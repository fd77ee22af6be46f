/*
 * Fetches the details of one message by its id.
 */
package driver.bd.cn.model;

public interface IMsgDetaiModel {

    void getMsgInfo(String msgId);
}
