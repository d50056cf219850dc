package com.welrivel.chengdueye.utils;

import android.text.TextUtils;

import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;

import java.util.regex.Pattern;

/**
 * Checks and extractions on user input, URLs and scanned codes.
 */
public class MatcherUtils {
    private static final Pattern TELEPHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern SPECIAL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]");
    private static final Pattern BBS_THREAD = Pattern.compile("^https?://.*/webApp/index\\.html\\?(.*&)?tid=.*");
    private static final Pattern IOS = Pattern.compile("(?i).*(iphone|ipad|ipod|ios).*");
    private static final Pattern AT_NAME = Pattern.compile("@[^\\s@:：,，]+");

    /** A mainland mobile number: 11 digits starting with 13..19. */
    public static boolean isTelephone(String str) {
        return str != null && TELEPHONE.matcher(str).matches();
    }

    /** True when the text holds punctuation or symbols, which searches may not contain. */
    public static boolean hasSpecialStr(String str) {
        return SPECIAL.matcher(str).find();
    }

    /** A forum thread page (ChengDuYanApi.getThreadUrl), the pages that get the reply bar. */
    public static boolean isBBS(String url) {
        return url != null && BBS_THREAD.matcher(url).matches();
    }

    /** A device name of an Apple device, e.g. "iPhone 7". */
    public static boolean isIos(String phoneName) {
        return phoneName != null && IOS.matcher(phoneName).matches();
    }

    /**
     * A store's cashier code for paying with the food card: a link on the dining host with a
     * pay_code parameter, e.g. "http://dining.example/pay?pay_code=8F3A2C".
     */
    public static boolean isScanYummy(String content) {
        return content != null && content.startsWith(ChengDuYanApi.Yummy_Base)
                && !TextUtils.isEmpty(getYummyPayCode(content));
    }

    /** The pay_code of a cashier code (see {@link #isScanYummy}). */
    public static String getYummyPayCode(String content) {
        return ParamUtils.parseUrl(content, null).get("pay_code");
    }

    /** Marks every "@name" of a message in blue, as HTML for Html.fromHtml. */
    public static String matcherAtMeName(String message) {
        if (message == null) {
            return "";
        }
        return AT_NAME.matcher(message).replaceAll("<font color='#3F8FE8'>$0</font>");
    }

    /**
     * Backspace in a reply that holds emoji codes such as "[smile]": when the deleted character
     * closed a code, the whole code goes, otherwise the text stays as the edit left it.
     *
     * @param old          the text after the one-character deletion
     * @param before       the text before it
     * @param selectionEnd the index just past the deleted character in {@code before}
     */
    public static String checkLookLocation(String old, String before, int selectionEnd) {
        if (selectionEnd < 1 || selectionEnd > before.length() || before.charAt(selectionEnd - 1) != ']') {
            return old;
        }
        int open = before.lastIndexOf('[', selectionEnd - 1);
        if (open < 0 || before.substring(open + 1, selectionEnd - 1).indexOf(']') >= 0) {
            return old;
        }
        return before.substring(0, open) + before.substring(selectionEnd);
    }
}
