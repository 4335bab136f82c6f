/*
 * Formats card numbers for display and checks phone numbers, both as static helpers that return an
 * empty string or false on null or empty input.
 */
package com.soltenia.drasanex.commons.base.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @Description 银行相关
 */

public class BankCodeUtil implements Serializable {
    /**
     * 信用卡4位加空格
     */
    public static String addSpeaceByCredit(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Spaces already in the input are dropped first, so reformatting a number that is already
        // grouped gives the same result.
        String replace = content.replaceAll(" ", "");
        if (TextUtils.isEmpty(replace)) {
            return "";
        }
        //加空格
        StringBuilder newString = new StringBuilder();
        for (int j = 1; j <= replace.length(); j++) {
            // A space goes after every fourth character but never after the last, e.g. "123456789"
            // becomes "1234 5678 9" and "12345678" becomes "1234 5678".
            if (j % 4 == 0 && j != replace.length()) {
                newString.append(replace.charAt(j - 1) + " ");
            } else {
                newString.append(replace.charAt(j - 1));
            }
        }
        return newString.toString();
    }

    /**
     * 判断手机格式是否正确
     */
    public static boolean isMobileNo(String mobiles) {
        // matches() must cover the whole string, so only exactly eleven digits pass, with 1 first
        // and 3 to 9 second; spaces or a country prefix fail.
        String telRegex = "[1][3456789]\\d{9}";//"[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3到9的数字，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }
}
