// Replacement for StickyDecoration's PowerGroupListener, written from the app's callers.
package com.gavin.com.library.listener;

import android.view.View;

/** Names each position's group (null: no group) and gives the view drawn as that group's header. */
public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
