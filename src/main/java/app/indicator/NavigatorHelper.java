/*
 * Tracks, for a row of indicator items, which ones are attached and the offset last recorded for
 * each, and turns ViewPager2 page callbacks into per-item listener events. Callers set the item
 * count first, because that clears all state. After that they feed setScrollState, onPageScrolled
 * and setCurrentItem. onPageScrolled works out which two items the scroll lies between and pushes
 * offsets through updateIncomingItem and updateOutgoingItem. Those two methods filter by
 * follow-touch, position and scroll state, then notify the listener and record the offset in
 * mItemOffsets, which the loops read back to skip items already at 1.0.
 */
package app.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 用于辅助 MagicIndicator 的辅助类
 *
 */
public class NavigatorHelper {
    /**
     * Receives the per-item events; count is always mItemCount at the moment of the call.
     */
    public interface NavigatorScrollListener {

        void onItemAttached(int pos, int count);

        void onItemDetached(int pos, int count);

        void onOutgoingItemOffset(int pos, int count, float leftOffset, boolean leftToRight);

        void onIncomingItemOffset(int pos, int count, float rightOffset, boolean leftToRight);
    }

    /**
     * Per-position attached flag; positions never written read as false.
     */
    public SparseBooleanArray mAttachedItems = new SparseBooleanArray();
    /**
     * Holds Float offsets read with a default of 0, so positions never written compare unequal to
     * 1.0 and get pushed by the loops in onPageScrolled.
     */
    public SparseArray mItemOffsets = new SparseArray();
    public NavigatorScrollListener mScrollListener;
    /**
     * When true, both update methods bypass their position and state filters.
     */
    public boolean mFollowTouch;
    public int mScrollState;
    /**
     * Page index plus fraction from the previous onPageScrolled call, used to tell the direction
     * and to drop repeated callbacks.
     */
    public float mLastScrollPosition;
    public int mCurrentPosition;
    public int mPreviousPosition;
    public int mItemCount;

    public final void attachItem(int pos) {
        if (mScrollListener != null) {
            mScrollListener.onItemAttached(pos, mItemCount);
        }
        mAttachedItems.put(pos, true);
    }

    public final void updateOutgoingItem(int pos, float outgoingOffset, boolean isLeftToRight, boolean byScrollState) {
        // Passes when following touch, when pos is the current item, while dragging, or when the
        // caller forces it with byScrollState; otherwise nothing is notified and the stored offset
        // stays as it was.
        if (mFollowTouch || pos == mCurrentPosition || mScrollState == ViewPager2.SCROLL_STATE_DRAGGING || byScrollState) {
            if (mScrollListener != null) {
                mScrollListener.onOutgoingItemOffset(pos, mItemCount, outgoingOffset, isLeftToRight);
            }
            // Stored inverted: an outgoing offset of 0.3 is recorded as 0.7.
            mItemOffsets.put(pos, 1.0f - outgoingOffset);
        }
    }

    public final void updateIncomingItem(int pos, float incomingOffset, boolean isLeftToRight, boolean byScrollState) {
        // Beyond the always-update cases, a neighbour of the current item is updated only while
        // its stored offset is not yet 1.0, and any other item only when byScrollState forces it.
        if (mFollowTouch
                || pos == mPreviousPosition
                || mScrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
            // 始终更新
        } else if ((pos == mCurrentPosition - 1 || pos == mCurrentPosition + 1)
                && ((float) mItemOffsets.get(pos, 0f) != 1.0f)) {
            // 相邻 item 的偏移未达 1 时也更新
        } else if (!byScrollState) {
            return;
        }

        if (mScrollListener != null) {
            mScrollListener.onIncomingItemOffset(pos, mItemCount, incomingOffset, isLeftToRight);
        }
        // Stored as given, unlike the outgoing side, which stores 1 minus the offset.
        mItemOffsets.put(pos, incomingOffset);
    }

    public final void detachItem(int pos) {
        if (mScrollListener != null) {
            mScrollListener.onItemDetached(pos, mItemCount);
        }

        mAttachedItems.put(pos, false);
    }

    public int getItemCount() {
        return mItemCount;
    }

    public void setScrollState(int state) {
        mScrollState = state;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Gives a continuous position; page 2 at offset 0.25 becomes 2.25.
        float currentScrollPosition = position + positionOffset;

        // An unchanged position counts as left-to-right.
        boolean isLeftToRight = mLastScrollPosition <= currentScrollPosition;

        // When idle, every non-current item is attached and forced to 1.0; then the current item
        // gets a forced outgoing 1.0 (stored 0) and is detached.
        if (mScrollState == ViewPager2.SCROLL_STATE_IDLE) {
            // 直接调整各个 item 的偏移
            for (int i = 0; i < mItemCount; i++) {
                if (i != mCurrentPosition) {
                    if (!mAttachedItems.get(i)) {
                        attachItem(i);
                    }
                    if ((float) mItemOffsets.get(i, 0f) != 1.0f) {
                        updateIncomingItem(i, 1.0f, false, true);
                    }
                }
            }
            updateOutgoingItem(mCurrentPosition, 1.0f, false, true);
            detachItem(mCurrentPosition);
        } else {
            // Skips callbacks that repeat the last position, leaving mLastScrollPosition
            // untouched.
            if (currentScrollPosition == mLastScrollPosition) {
                return;
            }

            // 确定参与滑动的两个 item；向右滑动且 positionOffset=0 时取 position-1 和 position
            int currentPageLeftZero = position;
            int currentPageRightOne = position + 1;
            boolean pageSettled = false;
            // Reaching offset 0 while moving left-to-right means the pager arrived at position, so
            // the pair is shifted back; going from 1.9 to 2.0 uses items 1 and 2, not 2 and 3.
            if (positionOffset == 0 && isLeftToRight) {
                currentPageLeftZero = position - 1;
                currentPageRightOne = position;
                pageSettled = true;
            }

            // 其他合拢
            for (int i = 0; i < mItemCount; i++) {
                // Every item outside the active pair that is not yet at 1.0 is forced to 1.0.
                if (i != currentPageLeftZero && i != currentPageRightOne && (float) mItemOffsets.get(i, 0f) != 1.0f) {
                    updateIncomingItem(i, 1.0f, isLeftToRight, true);
                }
            }

            if (pageSettled) {
                // With offset 0 the left item gets incoming 1.0 and the right item gets outgoing
                // 1.0, which is stored as 0.
                updateIncomingItem(currentPageLeftZero, 1.0f - positionOffset, true, false);
                updateOutgoingItem(currentPageRightOne, 1.0f - positionOffset, true, false);
            } else if (isLeftToRight) {
                // At 2.25 moving left-to-right, item 2 gets incoming 0.25 and item 3 gets outgoing
                // 0.25 (stored 0.75).
                updateIncomingItem(currentPageLeftZero, positionOffset, true, false);
                updateOutgoingItem(currentPageRightOne, positionOffset, true, false);
            } else {
                // At 2.25 moving right-to-left, item 3 gets incoming 0.75 and item 2 gets outgoing
                // 0.75 (stored 0.25).
                updateIncomingItem(currentPageRightOne, 1.0f - positionOffset, false, false);
                updateOutgoingItem(currentPageLeftZero, 1.0f - positionOffset, false, false);
            }
        }

        // Also updated on the idle path, so the next drag measures direction from where the pager
        // came to rest.
        mLastScrollPosition = currentScrollPosition;
    }


    public void setCurrentItem(int pos) {
        // The old current item becomes the previous one, which updateIncomingItem always lets
        // through.
        mPreviousPosition = mCurrentPosition;
        mCurrentPosition = pos;

        detachItem(mCurrentPosition);

        for (int i = 0; i < mItemCount; i++) {
            // Only items not already attached get an attach event, so repeated calls don't
            // duplicate events.
            if (i != mCurrentPosition && !mAttachedItems.get(i)) {
                attachItem(i);
            }
        }
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    /**
     * Clearing both maps leaves every item reading as detached with offset 0 until setCurrentItem
     * or an idle scroll attaches them again.
     */
    public void setItemCount(int count) {
        mItemCount = count;
        mAttachedItems.clear();
        mItemOffsets.clear();
    }

    public void setNavigatorScrollListener(NavigatorScrollListener navigatorScrollListener) {
        mScrollListener = navigatorScrollListener;
    }

}
