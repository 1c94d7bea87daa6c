/*
 * Four priority levels declared in ascending order, so ordinal grows from LOW to IMMEDIATE.
 */
package cn.alrovan.easypay.task;

public enum TaskPriority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;
}
