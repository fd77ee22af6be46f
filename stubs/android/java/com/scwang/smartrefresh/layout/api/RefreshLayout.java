// Replacement for SmartRefreshLayout 1.x's RefreshLayout, written from the app's callers.
package com.scwang.smartrefresh.layout.api;

/** A pull-to-refresh / pull-up-to-load container, as handed to its listeners. */
public interface RefreshLayout {
}
