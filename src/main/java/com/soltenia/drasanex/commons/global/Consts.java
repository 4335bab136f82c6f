/*
 * Collects shared preference keys, a separator string, a debug flag and a few localized labels as
 * static constants.
 */
package com.soltenia.drasanex.commons.global;

import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.helper.ContextHelper;

public class Consts {
    public final static String LANGUAGE="language";
    public static final String COUNTRY = "country";

    public final static String SPLIT = "#@#";
    /**
     * These labels are read once, when Consts is first initialized, so a later locale change does
     * not update them.
     */
    public final static String NEWS = ContextHelper.getString(R.string.xiaoxi);
    public final static String ALL = ContextHelper.getString(R.string.all);
    public final static String park=ContextHelper.getString(R.string.yuanqu);
    public final static boolean DEBUG = false;

}
