/*
 * Slots filled by DeviceInfo.readGeminiIds and read right after by getSimIdentifierBySlot.
 */
package cn.alrovan.easypay.utils;

class DeviceIds {
    static String imei;
    static String imsi;
}
