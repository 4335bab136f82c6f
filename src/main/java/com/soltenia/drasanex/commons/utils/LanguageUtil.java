/*
 * Turns a stored language id, read as "language_id" through SPSaveHelper with default 0, into a
 * Locale, a short language code or a Chinese flag, and applies a locale to Android resource
 * configurations. Id 0 follows the system language, then 1 Chinese, 2 Vietnamese, 3 Korean, 4
 * Japanese, and 5 English in getSetLocale and getSetLocaleStr. wrapContext returns a new context
 * built from getSetLocale, while changeAppLanguage edits the configuration of ContextHelper's
 * resources; both also replace the process-wide default LocaleList. saveLanguageSetting writes to
 * a separate per-package preferences file, not to the "language_id" key that the readers use.
 */
package com.soltenia.drasanex.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.encrypt.SPSaveHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageUtil {


    public static final String LOCALE_ZH = "zh"; // Chinese
    public static final String LOCALE_ZH_HK = "zh-HK"; // Chinese Traditional HK
    public static final String LOCALE_ZH_TW = "zh-TW"; // Chinese Traditional TW
    public static final String LOCALE_ZH_CN = "zh-CN"; // Chinese Simplified
    public static final String LOCALE_EN = "en"; // English
    public static final String LOCALE_VI = "vi"; // VIET
    public static final String LOCALE_KO = "ko"; // Korea
    public static final String LOCALE_JA = "ja"; // Japan

    /**
     * Filled once by the static block below, it holds the Chinese locales together with Korea,
     * Japan and Vietnamese.
     */
    protected static final List<Locale> CHINESE_SIMPLIFIED = new ArrayList<>();

    /**
     * Language names written in their own scripts.
     */
    public static final String LAN_EN = "English";
    public static final String LAN_KO = "한국어";
    public static final String LAN_JA = "日本語";
    public static final String LAN_VI = "Tiếng việt";

    static {
        CHINESE_SIMPLIFIED.add(Locale.CHINA);
        CHINESE_SIMPLIFIED.add(Locale.CHINESE);
        CHINESE_SIMPLIFIED.add(Locale.PRC);
        CHINESE_SIMPLIFIED.add(Locale.SIMPLIFIED_CHINESE);
        CHINESE_SIMPLIFIED.add(Locale.KOREA);
        CHINESE_SIMPLIFIED.add(Locale.JAPAN);
        CHINESE_SIMPLIFIED.add(new Locale("vi"));
    }


    /**
     * For ids 0 to 4 the locale argument is replaced; only other ids, such as 5, keep the caller's
     * locale. Id 1 yields Locale.CHINESE without a country, whereas getSetLocale gives
     * Locale.CHINA for the same id.
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean persistence) {
        int id = SPSaveHelper.getIntValue("language_id", 0);
        if (id == 0) {
            // Locale.getDefault reflects any earlier LocaleList.setDefault call, so this may
            // return a previously applied locale rather than the device setting.
            locale = Locale.getDefault();
        } else if (id == 1) {
            locale = Locale.CHINESE;
        } else if (id == 2) {
            locale = Locale.forLanguageTag("vi-VN");
        } else if (id == 3) {
            locale = Locale.KOREAN;
        } else if (id == 4) {
            locale = Locale.JAPANESE;
        }
        // The configuration changed here is the one from ContextHelper's resources, not from the
        // context passed in.
        Resources resources = ContextHelper.getContext().getResources();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        config.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        // Changes the default locale list for the whole process, not only this configuration.
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);
        context.createConfigurationContext(config);
    }

    /**
     * Only the returned context carries the chosen locale, so the caller must use it in place of
     * the one passed in.
     */
    public static Context wrapContext(Context paramContext) {
        Resources resources = paramContext.getResources();
        Locale locale = getSetLocale();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);
        return paramContext.createConfigurationContext(config);
    }

    /**
     * 保存选项
     */
    public static void saveLanguageSetting(Context context, Locale locale) {
        String packageName = context.getPackageName();
        // Each package gets its own file, named from the package name plus "_language".
        SharedPreferences preferences = context.getSharedPreferences(packageName + "_language", Context.MODE_PRIVATE);
        // Two separate edits, each applied asynchronously; Locale.CHINA stores "zh" under
        // "language" and "CN" under "country".
        preferences.edit().putString("language", locale.getLanguage()).apply();
        preferences.edit().putString("country", locale.getCountry()).apply();
    }

    /**
     * 获取设置的语言
     */
    public static Locale getSetLocale() {
        // The id is read fresh on every call. Id 0 returns the first system locale, or the JVM
        // default below API 24; an unknown id such as 7 falls back to Locale.CHINA (zh_CN).
        int id = SPSaveHelper.getIntValue("language_id", 0);
        Locale locale;
        if (id == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Resources.getSystem reports the device settings, which app-level configuration
                // changes leave untouched.
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                locale = Locale.getDefault();
            }
            return locale;
        } else if (id == 1) {
            locale = Locale.CHINA;
        } else if (id == 2) {
            locale = new Locale("vi");
        } else if (id == 3) {
            locale = Locale.KOREA;
        } else if (id == 4) {
            locale = Locale.JAPAN;
        } else if (id == 5) {
            locale = Locale.ENGLISH;
        } else {
            locale = Locale.CHINA;
        }
        return locale;
    }

    /**
     * Returns a short language code. With id 0, only Chinese and Vietnamese system languages are
     * kept and any other system language maps to "zh". Id 5 gives "en"; ids outside 0 to 5 give "zh".
     */
    public static String getSetLocaleStr() {
        // Example: with id 0, a system locale of vi_VN gives "vi", while en_US falls through to
        // "zh".
        int id = SPSaveHelper.getIntValue("language_id", 0);
        String locale = "zh";
        if (id == 0) {
            Locale loc;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                loc = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else{
                loc = Locale.getDefault();
            }
            if (loc.getLanguage().startsWith("zh")) {
                locale = "zh";
            } else if (loc.getLanguage().endsWith("vi")) {
                locale = "vi";
            } else {
                locale = "zh";
            }
        } else if (id == 1) {
            locale = "zh";
        } else if (id == 2) {
            locale = "vi";
        } else if (id == 3) {
            locale = "ko";
        } else if (id == 4) {
            locale = "ja";
        } else if (id == 5) {
            locale = "en";
        }
        return locale;
    }

    /**
     * True for id 1, for any id outside 0 to 5, and for id 0 when the system language starts with
     * "zh".
     */
    public static boolean isChinese() {
        // With id 0, zh_TW and zh_HK also return true, since only the language prefix is checked.
        int id = SPSaveHelper.getIntValue("language_id", 0);
        if (id == 0) {
            Locale loc;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                loc = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else{
                loc = Locale.getDefault();
            }
            if (loc.getLanguage().startsWith("zh"))
                return true;
            else
                return false;
        } else if (id == 1) {
            return true;
        } else if (id == 2) {
            return false;
        } else if (id == 3) {
            return false;
        } else if (id == 4) {
            return false;
        } else if (id == 5) {
            return false;
        }
        return true;
    }
}
