package ui.refresh;

/**
 * <p>Description：下拉刷新头部<br>
 */
@SuppressWarnings("unused")
public interface DragRefreshHeader extends RefreshHeader {
    /**
     * 设置是否启用拖动
     * @param enabled 是否启用拖动
     * @return 是否成功
     */
     boolean setDragEnabled(boolean enabled);
}
