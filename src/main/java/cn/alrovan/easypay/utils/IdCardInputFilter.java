package cn.alrovan.easypay.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 自定义输入过滤器：身份证号只保留数字，末位允许输入X
 */
public class IdCardInputFilter implements InputFilter {

    int maxLength = 18;

    public IdCardInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean endWithX = false;
        // An x is never kept as a digit; it is added back as 'X' only in the case tested below.
        if (source.length() > 0 && (source.charAt(end - 1) == 'x' || source.charAt(end - 1) == 'X')) {
            endWithX = true;
        }
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        // The X survives only as the last of maxLength characters: the digits plus the existing
        // text come to maxLength - 1 and the edit ends at the end of the text; every other x or X
        // is dropped.
        if (endWithX && sb.length() + dest.length() == maxLength - 1 && dend == dest.length()) {
            sb.append('X');
        }
        // Cuts the insertion so that, with the text it does not replace, it stays within maxLength.
        int room = maxLength - dest.length() + (dend - dstart);
        if (sb.length() > room) {
            return sb.subSequence(0, Math.max(room, 0));
        } else {
            return sb.toString();
        }
    }
}
