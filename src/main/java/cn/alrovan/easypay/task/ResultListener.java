/*
 * Single-method callback that receives a result as an untyped Object.
 */
package cn.alrovan.easypay.task;

public interface ResultListener {
    void onResult(Object result);
}
