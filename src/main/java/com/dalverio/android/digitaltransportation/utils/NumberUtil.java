/*
 * Converts a non-negative int to Chinese numerals: the number is cut into four-digit sections from
 * the lowest, each section is spelled by sectionToChinese and given its section unit, and a zero
 * is placed wherever a gap lies between sections. A negative input skips the loop and returns an
 * empty string.
 */
package com.dalverio.android.digitaltransportation.utils;

/**
 * 数字工具
 */
public class NumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    /**
     * Three entries cover any int, since the largest positive int splits into three sections.
     */
    private static final String[] SECTION_UNITS = {"", "万", "亿"};

    /**
     * 非负整数转中文数字, 如 3 -> 三, 10 -> 十, 12 -> 十二, 105 -> 一百零五, 20010 -> 二万零一十
     */
    public static String int2chineseNum(int num) {
        if (num == 0) {
            return DIGITS[0];
        }
        StringBuilder sb = new StringBuilder();
        boolean pendingZero = false;
        int sectionIndex = 0;
        while (num > 0) {
            int section = num % 10000;
            if (section != 0) {
                String text = sectionToChinese(section) + SECTION_UNITS[sectionIndex];
                // Tracing 20010: the low section 10 gives 一十 and, being under 1000, flags a zero;
                // the next section 2 then becomes 二万零, so the result reads 二万零一十.
                if (pendingZero) {
                    text = text + DIGITS[0];
                }
                sb.insert(0, text);
                // 本节不足千位时, 与高一节之间读"零"
                pendingZero = section < 1000;
            } else {
                // A zero section carries a zero only when lower digits exist: 100000001 gives
                // 一亿零一, while 100000000 gives 一亿.
                pendingZero = sb.length() > 0;
            }
            num /= 10000;
            sectionIndex++;
        }
        String result = sb.toString();
        // 10~19 读作"十几"
        if (result.startsWith("一十")) {
            // 12 is built as 一十二 and shortened here to 十二.
            result = result.substring(1);
        }
        return result;
    }

    private static String sectionToChinese(int section) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int unit = 3, pow = 1000; unit >= 0; unit--, pow /= 10) {
            int digit = section / pow % 10;
            if (digit == 0) {
                // Leading zeros set no flag and a run of inner zeros yields a single 零: 105 gives
                // 一百零五, 1000 gives 一千.
                zero = sb.length() > 0;
            } else {
                if (zero) {
                    sb.append(DIGITS[0]);
                    zero = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[unit]);
            }
        }
        return sb.toString();
    }
}
