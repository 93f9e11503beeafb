/*
 * Builds a random string of count characters, each drawn uniformly from the 62 ASCII letters and
 * digits with java.util.Random. A count of zero or less gives an empty string.
 */
package com.nj.wellsign.young.wellsignsdk.Util;

import java.util.Random;

/**
 * 随机相关工具类
 */
public class RandomUtils {

    /**
     * 生成指定长度的字母+数字组合随机数
     */
    public static String randomAlphanumeric(int count) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random ran = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; i++) {
            sb.append(str.charAt(ran.nextInt(str.length())));
        }
        return sb.toString();
    }
}
