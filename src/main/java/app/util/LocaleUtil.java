/*
 * Maps the default locale to an integer language index and derives a variant number from an index.
 * getLanguageIndex reads the language code through getLanguage2 and uses the country to split
 * Portuguese and Chinese, while getLanguageVariant reads CLibraryClient.languageIndex instead of
 * the locale.
 */
package app.util;

import android.content.Context;

import java.util.Locale;

import app.protocol.CLibraryClient;

public abstract class LocaleUtil {

    /**
     * Null, English or unlisted codes give 0. For pt, country BR gives 15 and any other country
     * gives 7. For zh, CN gives 16, so zh with country TW gives 17. The three Norwegian codes all
     * give 14.
     */
    public static int getLanguageIndex(Context context) {
        String language = null;
        language = getLanguage2(context);
        int ret = 0;
        if (language == null || language.equals("en")) {
            ret = 0;
        } else if (language.equals("ja")) {
            ret = 1;
        } else if (language.equals("fr")) {
            ret = 2;
        } else if (language.equals("es")) {
            ret = 3;
        } else if (language.equals("de")) {
            ret = 4;
        } else if (language.equals("ru")) {
            ret = 5;
        } else if (language.equals("it")) {
            ret = 6;
        } else if (language.equals("pt")) {
            ret = Locale.getDefault().getCountry().equals("BR") ? 15 : 7;
        } else if (language.equals("fi")) {
            ret = 8;
        } else if (language.equals("pl")) {
            ret = 9;
        } else if (language.equals("nl")) {
            ret = 10;
        } else if (language.equals("cs")) {
            ret = 11;
        } else if (language.equals("da")) {
            ret = 12;
        } else if (language.equals("sv")) {
            ret = 13;
        } else if (language.equals("nb") || language.equals("no") || language.equals("nn")) {
            ret = 14;
        } else if (language.equals("zh")) {
            ret = Locale.getDefault().getCountry().equals("CN") ? 16 : 17;
        } else if (language.equals("ko")) {
            ret = 18;
        }
        return ret;
    }

    /**
     * Only 11, 16 and 17, the values getLanguageIndex returns for cs and the two zh cases, have
     * variants (2, 1 and 3); every other index gives 0.
     */
    public static int getLanguageVariant() {
        int ret = 0;
        switch (CLibraryClient.languageIndex) {
            case 11: // cs
                ret = 2;
                break;
            case 16: // zh-CN
                ret = 1;
                break;
            case 17: // zh (非 CN)
                ret = 3;
                break;
            default:
                ret = 0;
        }
        return ret;
    }

    /**
     * context is not used; the result is the language code of the default locale.
     */
    public static String getLanguage2(Context context) {
        String language = null;
        Locale curr = Locale.getDefault();
        language = curr.getLanguage();
        return language;
    }
}
