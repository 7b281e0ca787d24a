/*
 * RecyclerView for use as the outer list in nested scrolling, where the last attached child view
 * contains an inner RecyclerView found by depth-first search. onInterceptTouchEvent gives up moves
 * to the inner list once this list is at its end. fling records the outer velocity, which
 * onScrolled passes on to the inner list when this list reaches its end. onScrolled also attaches
 * a listener to a newly found inner list; that listener scrolls this list back to position 0 when
 * an inner fling reaches the inner list's top. All three behaviours are off until their setters
 * turn them on.
 */
package com.iflytek.dz.voicereader.core.view.adsortbent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Outer list whose last item holds a scrolling child list. With conflict handling on, once this
 * list is at its end, drags go to the child until the child is back at its top. Child chain hands
 * the rest of an outer fling to the child; parent chain scrolls this list back to the top when a
 * child fling reaches the child's top.
 */
public class ParentRecyclerView extends RecyclerView {
    private boolean enableConflict;
    private boolean enableParentChain;
    private boolean enableChildChain;
    private float lastY;
    /**
     * Velocity of the last fling on this list; cleared on ACTION_DOWN and after it is handed to
     * the inner list.
     */
    private int flingVelocity;
    /**
     * Inner list that already has the parent-chain listener, so each new inner list gets exactly
     * one.
     */
    private RecyclerView chainedChild;

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ParentRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnableConflict(boolean enable) {
        enableConflict = enable;
    }

    public void setEnableParentChain(boolean enable) {
        enableParentChain = enable;
    }

    public void setEnableChildChain(boolean enable) {
        enableChildChain = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // lastY is set only on down, so dy below is the total drag since the finger went down.
            lastY = e.getY();
            flingVelocity = 0;
        } else if (enableConflict && e.getActionMasked() == MotionEvent.ACTION_MOVE && !canScrollVertically(1)) {
            float dy = e.getY() - lastY;
            RecyclerView child = findChildList();
            // Returning false leaves the move to the inner list when the finger moves up (dy < 0,
            // scrolling content onward) or when the inner list is not yet at its top. Only a
            // downward drag with the inner list at its top falls through, so this list scrolls
            // back up.
            if (child != null && (dy < 0 || child.canScrollVertically(-1))) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A positive velocityY is a fling towards the end of the list; onScrolled reads it.
        flingVelocity = velocityY;
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // When a forward fling reaches this list's end, the inner list continues at half speed
        // (8000 becomes 4000); clearing the velocity stops later scroll callbacks of the same
        // fling from handing it over again.
        if (enableChildChain && flingVelocity > 0 && !canScrollVertically(1)) {
            RecyclerView child = findChildList();
            if (child != null) {
                child.fling(0, flingVelocity / 2);
            }
            flingVelocity = 0;
        }
        RecyclerView child = findChildList();
        // Checked on every scroll, so an inner list that replaces the old one gets its own
        // listener; listeners added to earlier inner lists are not removed.
        if (enableParentChain && child != null && child != chainedChild) {
            chainedChild = child;
            child.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Fires only while the inner list is settling from a fling, moving up (dy < 0)
                    // and already at its top; enableParentChain is re-read, so turning it off
                    // later silences existing listeners.
                    if (enableParentChain && dy < 0 && !recyclerView.canScrollVertically(-1)
                            && recyclerView.getScrollState() == SCROLL_STATE_SETTLING) {
                        smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    private RecyclerView findChildList() {
        // Uses the last attached child view, not the adapter's last item, which may not be
        // attached.
        return getChildCount() == 0 ? null : findList(getChildAt(getChildCount() - 1));
    }

    /**
     * Depth-first search that returns the first RecyclerView found, including the view itself.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
