// Stand-in for the identity vendor's SDK (com.lorritor.util.IdentityValidator): name rules and the
// 18-digit resident ID number check (GB 11643: birth date and ISO 7064 MOD 11-2 check digit).
package com.lorritor.util;

import java.util.Calendar;

public class IdentityValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    // 2-20 Chinese characters, parts of minority names joined by a middle dot
    public static boolean isValidName(String name) {
        return name != null && name.length() >= 2 && name.length() <= 20
                && name.matches("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*");
    }

    public static boolean isValidIdNumber(String idNumber) {
        if (idNumber == null || !idNumber.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        int year = Integer.parseInt(idNumber.substring(6, 10));
        int month = Integer.parseInt(idNumber.substring(10, 12));
        int day = Integer.parseInt(idNumber.substring(12, 14));
        Calendar birth = Calendar.getInstance();
        birth.setLenient(false);
        birth.clear();
        try {
            birth.set(year, month - 1, day);
            birth.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (year < 1900 || birth.after(Calendar.getInstance())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idNumber.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
