/*
 * Binds each CarLeaderInfo to an item_car_leader row and shows the leader's name and phone number
 * as plain text, with no click handling.
 */
package driver.bd.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.CarLeaderInfo;

import java.util.List;

/**
 * @Description (领导列表)
 */

public class CarLeaderAdapter extends BaseQuickAdapter<CarLeaderInfo, BaseViewHolder> {
    /**
     * Starts with no list; rows are supplied later through the base adapter's data methods.
     */
    public CarLeaderAdapter() {
        this(null);
    }

    public CarLeaderAdapter(List<CarLeaderInfo> data) {
        super(R.layout.item_car_leader, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CarLeaderInfo info) {
        baseViewHolder.setText(R.id.tv_leader_name, info.getName())
                .setText(R.id.tv_leader_phone, info.getPhone());
    }
}
