package cn.alrovan.easypay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {
    @Test
    public void idNumbersNeedEighteenCharactersEndingInTheirCheckDigit() {
        // The check digit X is accepted in either case.
        assertTrue(IdCardUtils.isValidIdNumber("11010519491231002X"));
        assertTrue(IdCardUtils.isValidIdNumber("11010519491231002x"));
        assertTrue(IdCardUtils.isValidIdNumber("110101199003074477"));
        // Changing only the final digit must break the check digit.
        assertFalse(IdCardUtils.isValidIdNumber("110101199003074478"));
        // Seventeen characters are rejected even if they all are digits.
        assertFalse(IdCardUtils.isValidIdNumber("11010119900307447"));
        assertFalse(IdCardUtils.isValidIdNumber("1101011990030744X7"));
    }

    @Test
    public void mobileNumbersAndExpiriesFollowTheirFormats() {
        assertFalse(PhoneUtils.isInvalidMobile("13800138000"));
        // A number starting with 12 is expected to fail, as is a ten-digit one.
        assertTrue(PhoneUtils.isInvalidMobile("12800138000"));
        assertTrue(PhoneUtils.isInvalidMobile("1380013800"));
        // A +86 prefix, spaces and dashes are stripped down to the eleven digits.
        assertEquals("13800138000", PhoneUtils.parsePhoneNumber("+86 138-0013-8000"));
        assertEquals("13800138000", PhoneUtils.parsePhoneNumber("13800138000"));
        assertNull(PhoneUtils.parsePhoneNumber(""));
        assertFalse(PhoneUtils.isInvalidExpiry("0127"));
        // The first two digits are expected to be a month from 01 to 12, and the string must have
        // four digits.
        assertTrue(PhoneUtils.isInvalidExpiry("1327"));
        assertTrue(PhoneUtils.isInvalidExpiry("0027"));
        assertTrue(PhoneUtils.isInvalidExpiry("127"));
    }
}
