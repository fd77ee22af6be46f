/*
 * Binds each BindCarInfo to an item_car row: plate number, load weight with a 吨 suffix, and model.
 * It adds a corner label that tells the current car from a former one, and a plate-colour tag
 * whose background follows the colour name.
 */
package driver.bd.cn.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.cornerlabelview.CornerLabelView;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.util.StringUtil;

import java.util.List;

public class MyCarAdapter extends BaseQuickAdapter<BindCarInfo, BaseViewHolder> {
    public MyCarAdapter() {
        this(null);
    }

    public MyCarAdapter(List<BindCarInfo> data) {
        super(R.layout.item_car, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BindCarInfo info) {
        baseViewHolder.setText(R.id.tv_car_num, info.getCarNumber())
                .setText(R.id.tv_car_weight, StringUtil.formatStringTo0(info.getLoadWeight()) + "吨")
                .setText(R.id.tv_car_type, info.getCarModel());
        CornerLabelView clv = baseViewHolder.getView(R.id.tv_isWho);
        // Only whoCar "1" marks the current car; any other value, null included, gets the red
        // former-car label.
        if ("1".equals(info.getWhoCar())) {
            clv.setBgColorId(R.color.color_4c84de);
            clv.setText("现用车");
        } else {
            clv.setBgColorId(R.color.color_F56C6C);
            clv.setText("曾用车");
        }

        TextView cnc = baseViewHolder.getView(R.id.tv_car_color);
        // The tag shows the raw colour text, while the switch below reads it through formatString.
        cnc.setText(info.getCarNumberColor());
        // A car without a plate colour gets the default background.
        switch (StringUtil.formatString(info.getCarNumberColor())) {
            case "蓝牌":
                cnc.setBackgroundResource(R.color.color_4c84de);
                break;
            case "绿牌":
                cnc.setBackgroundResource(R.color.color_67C23A);
                break;
            // Yellow plates share the default branch, so "黄牌" and any unlisted colour name both
            // get the color_ffae42 background.
            case "黄牌":
            default:
                cnc.setBackgroundResource(R.color.color_ffae42);
                break;
        }
    }
}
