/*
 * Holds either a value or a RequestException from a task; the private constructors set exactly one
 * side. isSuccess checks only the error, so ofValue(null) is a success with no value and
 * ofError(null) also reports success.
 */
package cn.alrovan.easypay.task;

import cn.alrovan.easypay.net.RequestException;

public class TaskResult {

    public final Object value;
    public final RequestException error;
    public boolean consumed = false;

    public static TaskResult ofError(RequestException error) {
        return new TaskResult(error);
    }

    public static TaskResult ofValue(Object value) {
        return new TaskResult(value);
    }

    private TaskResult(RequestException error) {
        this.value = null;
        this.error = error;
    }

    private TaskResult(Object value) {
        this.value = value;
        this.error = null;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
