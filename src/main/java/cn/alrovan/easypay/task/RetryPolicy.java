/*
 * Exposes the maximum and current attempt counts plus an error handler that may throw
 * RequestException.
 */
package cn.alrovan.easypay.task;

import cn.alrovan.easypay.net.RequestException;

public interface RetryPolicy {
    int getMaxAttempts();
    int getAttempts();
    void handleError(RequestException error) throws RequestException;
}
