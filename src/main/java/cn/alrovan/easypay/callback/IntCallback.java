/*
 * Single-method callback interface that hands its receiver one int result.
 */
package cn.alrovan.easypay.callback;

public interface IntCallback {
    public void onResult(int result);
}
