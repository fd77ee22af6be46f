/*
 * Binds each bill entry to an item_my_bill row, showing its subject type and time. The amount is
 * shown as income or expense according to the subject type, each with its own icon and colour.
 */
package driver.bd.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import driver.bd.cn.R;
import driver.bd.cn.entity.response.BillListResponse;
import driver.bd.cn.util.StringUtil;

import java.util.List;

/**
 * @Description (账单列表)
 */

public class MyBillAdapter extends BaseQuickAdapter<BillListResponse.BillInfo, BaseViewHolder> {
    public MyBillAdapter() {
        this(null);
    }

    public MyBillAdapter(List<BillListResponse.BillInfo> data) {
        super(R.layout.item_my_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BillListResponse.BillInfo info) {
        // Double.parseDouble throws NumberFormatException if the formatted text is not a number,
        // so tradeAmount must hold numeric text.
        Double amount = Double.parseDouble(StringUtil.formatStringTo0(info.getTradeAmount()));

        baseViewHolder.setText(R.id.tv_place, info.getSubjectType())
                .setText(R.id.tv_time, info.getCreateTime());

        // Only the exact subject "收到运费" counts as income. The sign comes from this check, not from
        // the stored amount, because Math.abs drops it: "-12" shows as "+12.0" here and as "-12.0"
        // in the other branch.
        if ("收到运费".equals(info.getSubjectType())) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.new_shouru);
            baseViewHolder.setText(R.id.tv_amount, "+" + Math.abs(amount));
            baseViewHolder.setTextColor(R.id.tv_amount, mContext.getColor(R.color.color_ffffa200));
        } else {
            baseViewHolder.setImageResource(R.id.iv_icon, R.mipmap.new_zhichu);
            baseViewHolder.setTextColor(R.id.tv_amount, mContext.getColor(R.color.viewfinder_mask));
            baseViewHolder.setText(R.id.tv_amount, "-" + Math.abs(amount));
        }

    }
}
