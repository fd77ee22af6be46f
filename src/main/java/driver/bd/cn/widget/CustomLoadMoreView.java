package driver.bd.cn.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's load-more row (load-more rows are never enabled here, so it holds nothing).
 */
public class CustomLoadMoreView extends LoadMoreView {
}
