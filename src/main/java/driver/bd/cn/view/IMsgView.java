/*
 * Delivers a list of messages, or an error code with its message.
 */
package driver.bd.cn.view;

import java.util.List;

import driver.bd.cn.entity.dto.MsgInfo;

/**
 * The message list.
 */
public interface IMsgView {

    void getMsgSuccess(List<MsgInfo> data);

    void fail(int erroCode, String erro);
}
