/*
 * Binds each MsgInfo to an item_msg row, showing its message text and an unread-style status mark.
 */
package driver.bd.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.MsgInfo;

import java.util.List;

/**
 * @Description (消息类型)
 */

public class MsgAdapter extends BaseQuickAdapter<MsgInfo, BaseViewHolder> {
    public MsgAdapter() {
        this(null);
    }

    public MsgAdapter(List<MsgInfo> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgInfo info) {
        // The v_status mark shows only when the state is exactly "0". Any other value, including
        // null, hides it, and because equals is called on the literal, a null state cannot throw.
        baseViewHolder.setText(R.id.tv_msg_title, info.getMsg())
                .setVisible(R.id.v_status, "0".equals(info.getState()));
    }
}
