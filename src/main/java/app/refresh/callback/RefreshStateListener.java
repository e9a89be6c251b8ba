/*
 * Receives the layout object with both old and new RefreshState, so listeners can compare
 * transitions.
 */
package app.refresh.callback;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshStateListener {
    //状态改变回调
    void onStateChanged(ui.refresh.RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
