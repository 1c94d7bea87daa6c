/*
 * Checks an 18-character ID number by recomputing its last character from the first 17 digits with
 * a weighted sum modulo 11. isValidIdNumber upper-cases the input so a trailing x matches "X".
 * computeCheckCode writes each digit into the static digits array before summing.
 */
package cn.alrovan.easypay.utils;

/**
 * 身份证工具类
 * 提供身份证号码验证、校验码计算等功能
 * 支持标准18位身份证号码格式验证
 */
public class IdCardUtils {

    /**
     * 身份证号码权重数组
     * 用于计算前17位数字的校验和
     */
    final static int[] WEIGHTS = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 校验码字符数组
     * 根据前17位数字计算得到的校验和对应的校验码字符
     */
    final static String[] CHECK_CODES = new String[]{"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

    /**
     * 验证身份证号码是否有效
     * @param id 身份证号码
     * @return 是否有效
     */
    public static boolean isValidIdNumber(String id) {
        // 将身份证号转为大写进行统一处理
        String cardNumber = id.toUpperCase();
        // 长度验证并计算校验码
        if (cardNumber.length() == 18 && cardNumber.substring(17, 18)
                .equals(computeCheckCode(cardNumber))) {
            return true;
        }
        return false;
    }

    /**
     * 计算身份证校验码
     * 根据前17位数字计算第18位校验码
     * 计算步骤：
     * 1. 将前17位数字与对应权重相乘
     * 2. 将各乘积相加得到总和
     * 3. 总和对11取余，取对应的校验码
     * @param id 身份证号码（前17位或完整18位）
     * @return 计算得到的校验码，含非数字时返回"null"
     */
    private static String computeCheckCode(String id) {
        if (id.length() == 18) {
            id = id.substring(0, 17);
        }
        if (id.length() == 17) {
            // 步骤1：数字转换并存储到数组中
            for (int i = 0; i < 17; i++) {
                char c = id.charAt(i);
                if ((c >= '0') && (c <= '9')) {
                    // Subtracting '0' gives the digit value; '7' becomes 7.
                    digits[i] = c - '0';
                } else {
                    // A non-digit among the first 17 yields "null", which never equals the
                    // one-character last position, so the number is rejected.
                    return "null";
                }
            }
            // 步骤2：计算加权和
            int sum = 0;
            for (int j = 0; j < 17; j++) {
                sum += WEIGHTS[j] * digits[j];
            }
            // 步骤3：计算校验码索引并返回对应的校验码
            int checkCode = sum % 11;
            // For example, a weighted sum of 200 gives 200 % 11 = 2, so the check code is "X"; a
            // remainder of 0 gives "1".
            return CHECK_CODES[checkCode];
        }
        // Reached only for input that is neither 17 nor 18 long; isValidIdNumber never gets here
        // because it checks for length 18 first.
        return CHECK_CODES[0];
    }

    private static int[] digits = new int[18];
}
