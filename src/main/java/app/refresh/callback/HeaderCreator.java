package app.refresh.callback;

import android.content.Context;

/**
 * 创建头
 */
public interface HeaderCreator {
    /**
     * 创建头
     */
    ui.refresh.RefreshHeader createHeader(Context context, ui.refresh.RefreshLayout layout);
}
