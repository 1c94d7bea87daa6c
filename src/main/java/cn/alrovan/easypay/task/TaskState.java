/*
 * Integer task state codes: ERROR is -1, IDLE is 0, and later stages count up from 1 to DONE at 3.
 */
package cn.alrovan.easypay.task;

public interface TaskState {
    public static final int ERROR = -1;
    public static final int IDLE = 0;
    public static final int RUNNING = 1;
    public static final int PAUSED = 2;
    public static final int DONE = 3;
}
