// Replacement for StickyDecoration's PowerfulStickyDecoration, written from the app's callers.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Reserves groupHeight above the first row of each group and draws the group's view there on the
 * group background; the header of the group at the top sticks to the top of the list until the
 * next group's header pushes it up.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener mListener;
    private final int mGroupHeight;
    private final Paint mBackground = new Paint();
    private final Map<String, View> mViews = new HashMap<>();

    private PowerfulStickyDecoration(PowerGroupListener listener, int groupHeight, int groupBackground) {
        mListener = listener;
        mGroupHeight = groupHeight;
        mBackground.setColor(groupBackground);
    }

    private String name(int position) {
        return position < 0 ? null : mListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = name(position);
        return name != null && (position == 0 || !name.equals(name(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() && isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count || name(position) == null
                    || (i > 0 && !isFirstInGroup(position))) {
                continue;
            }
            int bottom = Math.max(top + mGroupHeight, child.getTop());
            if (position + 1 < count && isFirstInGroup(position + 1) && child.getBottom() < bottom) {
                bottom = child.getBottom();
            }
            drawGroup(c, position, left, bottom - mGroupHeight, right);
        }
    }

    private void drawGroup(Canvas c, int position, int left, int top, int right) {
        c.drawRect(left, top, right, top + mGroupHeight, mBackground);
        String name = name(position);
        View view = mViews.get(name);
        if (view == null) {
            view = mListener.getGroupView(position);
            if (view == null) {
                return;
            }
            // Cached by group name with nothing to clear it, unlike the library's cache, which
            // clearCache empties. A changed header view for a name already drawn is never shown.
            mViews.put(name, view);
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mGroupHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, right - left, mGroupHeight);
        c.save();
        c.translate(left, top);
        view.draw(c);
        c.restore();
    }

    public static class Builder {
        private final PowerGroupListener mListener;
        private int mGroupHeight = 120;
        private int mGroupBackground = 0xFF48BDFF;

        private Builder(PowerGroupListener listener) {
            mListener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            mGroupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            mGroupBackground = color;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(mListener, mGroupHeight, mGroupBackground);
        }
    }
}
