/*
 * Binds each CaravanWaybillDto batch to an item_main_order row. The first waybill of the batch
 * supplies the number and route texts, while the batch itself supplies the time, vehicle and cost.
 * The batch status then picks the button text, style and enabled state, the corner label colour
 * and text, and the top image. The btn_opera button is exposed as a child click target so the
 * owning screen handles the action.
 */
package driver.bd.cn.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.cornerlabelview.CornerLabelView;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.CaravanWaybillDto;
import driver.bd.cn.entity.dto.WaybillDto;
import driver.bd.cn.util.StringUtil;

import java.util.List;

public class OrderItemAdapter extends BaseQuickAdapter<CaravanWaybillDto, BaseViewHolder> {
    public OrderItemAdapter() {
        this(null);
    }

    public OrderItemAdapter(List<CaravanWaybillDto> data) {
        super(R.layout.item_main_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CaravanWaybillDto info) {
        // A row with no waybills is bound with empty waybill texts and a disabled button, so a
        // recycled view keeps nothing of the last row and offers no action.
        boolean hasBill = info.getBillList() != null && info.getBillList().size() > 0;
        // Registered on every row, including ones whose button ends up disabled; whether a click
        // gets through depends on the enabled state set below.
        baseViewHolder.addOnClickListener(R.id.btn_opera);

        // Only the first waybill is shown even when the batch holds several; otherwise an empty
        // WaybillDto is used.
        WaybillDto billInfo = hasBill ? info.getBillList().get(0) : new WaybillDto();
        baseViewHolder.setText(R.id.tv_bill_num, billInfo.getWaybillNumber())
                .setText(R.id.tv_start_city, billInfo.getSendCity())
                .setText(R.id.tv_start_are, billInfo.getSendArea())
                .setText(R.id.tv_end_city, billInfo.getReceiveCity())
                .setText(R.id.tv_end_are, billInfo.getReceiveArea())
                .setText(R.id.tv_start_time, info.getWaybillCreateTime())
                .setText(R.id.tv_bill_car, info.getVehicleNumber())
                .setText(R.id.tv_bill_amount, info.getWaybillCost());

        CornerLabelView clv = baseViewHolder.getView(R.id.tv_status);
        ImageView topImg = baseViewHolder.getView(R.id.tv_top_img);
        String statusDes;
        String status;
        // Status 1 means waiting to depart, with a "确认装车" action; 2 means waiting to load, with
        // "到达确认". Both keep the button enabled when the batch has a waybill.
        if (info.getBatchWaybillStatus() == 1) {
            statusDes = "确认装车";
            status = "待发车";
            // Every branch sets the text colour, background, enabled state, label colour and
            // image, so that a recycled row never keeps the previous batch's look.
            baseViewHolder.setTextColor(R.id.btn_opera, mContext.getResources().getColor(R.color.white));
            baseViewHolder.setBackgroundRes(R.id.btn_opera, R.drawable.bg_btn_start);
            baseViewHolder.setEnabled(R.id.btn_opera, hasBill);
            clv.setBgColorId(R.color.color_ff14abe3);
            topImg.setBackgroundResource(R.mipmap.new_load);
        } else if (info.getBatchWaybillStatus() == 2) {
            statusDes = "到达确认";
            status = "待装货";
            baseViewHolder.setTextColor(R.id.btn_opera, mContext.getResources().getColor(R.color.white));
            baseViewHolder.setBackgroundRes(R.id.btn_opera, R.drawable.bg_btn_arrive);
            baseViewHolder.setEnabled(R.id.btn_opera, hasBill);
            clv.setBgColorId(R.color.color_ff0b837c);
            topImg.setBackgroundResource(R.mipmap.new_unload);
        } else if (info.getBatchWaybillStatus() == 0 && StringUtil.isBlank(info.getEvaluateCustomerState())) {
            statusDes = "评价";
            status = "待评价";
            baseViewHolder.setTextColor(R.id.btn_opera, mContext.getResources().getColor(R.color.color_666666));
            baseViewHolder.setBackgroundRes(R.id.btn_opera, R.drawable.bg_btn_finish);
            baseViewHolder.setEnabled(R.id.btn_opera, hasBill);
            clv.setBgColorId(R.color.color_FF6B6B);
            topImg.setBackgroundResource(R.mipmap.new_finish);
        } else {
            // Reached for status 0 with an evaluation state set, and for any status other than 0,
            // 1 or 2.
            statusDes = "已完成";
            status = "已完成";
            baseViewHolder.setTextColor(R.id.btn_opera, mContext.getResources().getColor(R.color.color_666666));
            baseViewHolder.setBackgroundRes(R.id.btn_opera, R.drawable.bg_btn_finish);
            // The finished state always disables the button, and every other branch sets enabled
            // again for recycled views.
            baseViewHolder.setEnabled(R.id.btn_opera, false);
            clv.setBgColorId(R.color.color_FF6B6B);
            topImg.setBackgroundResource(R.mipmap.new_finish);
        }
        // Button and label texts are set once here after the branch has chosen them; for status 1
        // the button reads 确认装车 and the label reads 待发车.
        baseViewHolder.setText(R.id.btn_opera, statusDes);
        clv.setText(status);
    }
}
