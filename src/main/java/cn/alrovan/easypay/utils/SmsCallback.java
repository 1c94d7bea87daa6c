/*
 * Receives the verification code that SmsObserver extracts from a message.
 */
package cn.alrovan.easypay.utils;

public interface SmsCallback {
    void onSmsCode(String code);
}
