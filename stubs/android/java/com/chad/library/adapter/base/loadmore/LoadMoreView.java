// Replacement for BRVAH's (BaseRecyclerViewAdapterHelper 2.x) LoadMoreView, written from the app's callers.
package com.chad.library.adapter.base.loadmore;

/**
 * The look of a list's load-more row; load-more rows are never enabled here (paging is the refresh
 * layout's), so the adapter only takes it.
 */
public abstract class LoadMoreView {
}
