package com.soltenia.drasanex.commons.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks and conversions: empty checks, verification codes, pinyin for the contact index,
 * and the group names held in one contact field.
 */
public class StringUtils {
    /** A web address in a text: http(s):// or www. and what follows up to a space. */
    public static final Pattern URL1 = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    /** Characters that would act as wildcards or escapes in a LIKE query. */
    private static final String TRANSFOR_CHARS = "%_[]^\\'/";

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.toString().trim());
    }

    /** A verification code is 4 to 6 digits. */
    public static boolean isIdentifyCode(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    public static boolean matchAllLetter(String str) {
        return str != null && str.matches("[a-zA-Z]+");
    }

    public static boolean isContainTransforChar(String content) {
        if (content == null) {
            return false;
        }
        for (char c : content.toCharArray()) {
            if (TRANSFOR_CHARS.indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** The nickname when there is one, else the user name. */
    public static String getUserNick(String nick, String userName) {
        return isEmpty(nick) ? userName : nick;
    }

    /** Group names are kept in one field separated by commas. */
    public static List<String> getGroups(String group) {
        List<String> names = new ArrayList<>();
        for (String name : group.split(",")) {
            if (!isEmpty(name)) {
                names.add(name.trim());
            }
        }
        return names;
    }

    /** Full pinyin in lower case; characters that are no Chinese stay as they are. */
    public static String getFullPinYin(String str) {
        if (str == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                L.e(e);
            }
            sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c).toLowerCase(Locale.ROOT));
        }
        return sb.toString();
    }

    /** The upper-case first letter of the pinyin, or "#" when it is no letter. */
    public static String getFristChar(String str) {
        String pinyin = getFullPinYin(str);
        if (pinyin.isEmpty()) {
            return "#";
        }
        String first = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
        return matchAllLetter(first) ? first : "#";
    }

    /** The current month as yyyy-MM. */
    public static String currentMMString() {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
    }

    /** A time as HH:mm when it is today, else as yyyy-MM-dd HH:mm. */
    public static String friendly_time3(Date time) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
        boolean today = day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        return new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.getDefault()).format(time);
    }
}
