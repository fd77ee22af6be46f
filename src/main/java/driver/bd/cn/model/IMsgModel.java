/*
 * Fetches a phone's messages one page at a time, by page number and size.
 */
package driver.bd.cn.model;

public interface IMsgModel {

    void getMsgList(String phone, int pageNum, int pageSize);
}
