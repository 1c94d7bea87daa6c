package cn.alrovan.easypay.sms;

/**
 * No members; it only reserves this type name.
 */
public final class SmsReceiver {
}
