/*
 * Supplies, through createFooter, an object built from a Context and an s1.f_2 layout.
 */
package app.refresh.callback;

import android.content.Context;

public interface FooterCreator {
    /**
     * 创建尾
     */
    s1.d createFooter(Context context, s1.f_2 layout);
}
