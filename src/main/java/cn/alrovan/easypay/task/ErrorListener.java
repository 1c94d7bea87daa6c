/*
 * Single-method callback that receives a RequestException.
 */
package cn.alrovan.easypay.task;

import cn.alrovan.easypay.net.RequestException;

public interface ErrorListener {
    void onError(RequestException error);
}
