package com.cmstopcloud.librarys.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  字符串工具类
 */
public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Cuts str into consecutive pieces of at most length characters, in order; null gives null.
     */
    public static List<String> splitStringToList(String str, int length) {
        if (str == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        // The last piece holds the remainder: "abcdef" with length 4 gives "abcd", "ef". An empty
        // str gives an empty list. length must be positive.
        for (int start = 0; start < str.length(); start += length) {
            list.add(str.substring(start, Math.min(str.length(), start + length)));
        }
        return list;
    }
}
