/*
 * Lets callers decide, for a given content View, whether each action may start.
 */
package app.refresh.callback;

import android.view.View;

public interface RefreshLoadChecker {
    //是否可以进行刷新
    boolean canRefresh(View content);
    //是否可以加载更多
    boolean canLoadMore(View content);
}
