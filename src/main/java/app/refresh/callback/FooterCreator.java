/*
 * Supplies, through createFooter, an object built from a Context and a ui.refresh RefreshLayout.
 */
package app.refresh.callback;

import android.content.Context;

public interface FooterCreator {
    /**
     * 创建尾
     */
    com.scwang.smart.refresh.layout.api.RefreshFooter createFooter(Context context, ui.refresh.RefreshLayout layout);
}
