package cn.alrovan.easypay.flow;

import cn.alrovan.easypay.task.Request;
import cn.alrovan.easypay.task.TaskFilter;

/**
 * Matches every request, so that cancelling with it drops all of them.
 */
class AllRequestsFilter implements TaskFilter {
    @Override
    public boolean matches(Request request) {
        // Every request matches, whatever its command or state.
        return true;
    }
}
