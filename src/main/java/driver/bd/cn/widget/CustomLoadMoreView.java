package driver.bd.cn.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import driver.bd.cn.R;

/**
 * The app's load-more row: view_load_more with its loading, failed and end views.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
