package driver.bd.cn.entity.dto;

import java.util.List;

/**
 * One page of messages.
 */
public class TotalMsgInfo {

    private List<MsgInfo> list;

    /**
     * This is null, not empty, when the reply has no list.
     */
    public List<MsgInfo> getList() {
        return list;
    }
}
