/*
 * Delivers one message's details, or a failure message on error.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.MsgInfo;

/**
 * One message.
 */
public interface IMsgDetailView {

    void getMsgInfoSuccess(MsgInfo info);

    void fail(String msg);
}
