/*
 * Predicate over requests; TaskManager.cancelMatching cancels every active request it matches.
 */
package cn.alrovan.easypay.task;

public interface TaskFilter {
    public boolean matches(Request request);
}
