/*
 * Callback that receives the new refresh and load-more enabled flags together.
 */
package app.refresh.callback;

public interface FlagsChangedListener {
    void onFlagsChanged(boolean enableRefresh, boolean enableLoadMore);
}
