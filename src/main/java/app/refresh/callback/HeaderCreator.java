package app.refresh.callback;

import android.content.Context;

/**
 * 创建头
 */
public interface HeaderCreator {
    /**
     * 创建头
     */
    s1.c createHeader(Context context, s1.f_2 layout);
}
