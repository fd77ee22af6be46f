// Replacement for BRVAH's (BaseRecyclerViewAdapterHelper 2.x) MultiItemEntity, written from the app's callers.
package com.chad.library.adapter.base.entity;

/** A row that names its own view type. BaseQuickAdapter never asks for it. */
public interface MultiItemEntity {
    int getItemType();
}
