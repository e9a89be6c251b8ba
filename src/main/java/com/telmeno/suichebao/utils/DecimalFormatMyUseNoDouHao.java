/*
 * A DecimalFormat that always uses '.' as its decimal separator, whichever constructor is used;
 * all other symbols come from the default locale.
 */
package com.telmeno.suichebao.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DecimalFormatMyUseNoDouHao extends DecimalFormat {
    public DecimalFormatMyUseNoDouHao() {
        super();
        // Fresh default-locale symbols, so grouping and the other symbols still follow the device
        // locale and only the decimal separator is fixed.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.'); // 设置小数点
        this.setDecimalFormatSymbols(symbols);
    }

    public DecimalFormatMyUseNoDouHao(String pattern) {
        super(pattern);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.'); // 设置小数点
        this.setDecimalFormatSymbols(symbols);
    }
}
