/*
 * Declares an empty final class that holds no constants or methods.
 */
package cn.alrovan.easypay.core;

public final class SharedConstants {
}
