/*
 * Decides whether a content view may refresh or load more: a set delegate answers both questions,
 * and otherwise SmartUtil decides from the view, the last touch point and the
 * loadMoreEnabled flag.
 */
package app.refresh;

import android.graphics.PointF;
import android.view.View;

import app.refresh.callback.RefreshLoadChecker;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class LoadMoreRefreshChecker implements RefreshLoadChecker {

    public RefreshLoadChecker delegate;
    public PointF touchPoint;
    public boolean loadMoreEnabled = true;

    public LoadMoreRefreshChecker() {
    }

    @Override
    public boolean canLoadMore(View content) {
        // A set delegate overrides both checks, so touchPoint and loadMoreEnabled are ignored
        // while it is present.
        if (null != delegate) {
            return delegate.canLoadMore(content);
        }
        return SmartUtil.canLoadMore(content, touchPoint, loadMoreEnabled);
    }

    @Override
    public boolean canRefresh(View content) {
        if (null != delegate) {
            return delegate.canRefresh(content);
        }
        return SmartUtil.canRefresh(content, touchPoint);
    }


}
