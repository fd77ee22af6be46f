/*
 * Shows each string in the list as one image in an item_pic row, loaded by Glide into the
 * RImageView.
 */
package driver.bd.cn.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

import java.util.List;

public class PicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PicListAdapter() {
        this(null);
    }

    public PicListAdapter(List<String> data) {
        super(R.layout.item_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String info) {
        RImageView imageView = baseViewHolder.getView(R.id.iv_pic);
        // Glide is tied to mContext, and loading into the same view replaces any request left on a
        // recycled row.
        Glide.with(mContext).load(info).into(imageView);
    }
}
