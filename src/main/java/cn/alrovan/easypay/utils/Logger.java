package cn.alrovan.easypay.utils;

import android.os.Environment;
import android.util.Log;

/**
 * 日志记录工具类
 * 提供统一的日志记录功能，支持不同级别的日志输出
 * 自动获取调用者类名作为日志标签，方便定位日志来源
 */
public final class Logger {

    /**
     * 日志开关，默认开启
     */
    private static boolean enabled = true;

    /**
     * 外部存储路径
     */
    private static String sdCardPath = Environment.getExternalStorageDirectory().getPath();

    /**
     * 输出VERBOSE级别的日志
     *
     * @param msg 日志消息内容
     * @return 写入的字节数
     */
    public static int logVerbose(String msg) {
        return Log.v(getCallerTag(), msg);
    }

    /**
     * 输出VERBOSE级别的日志（带异常信息）
     *
     * @param msg 日志消息内容
     * @param e 异常对象
     * @return 写入的字节数
     */
    public static int logVerbose(String msg, Throwable e) {
        return Log.v(getCallerTag(), msg, e);
    }

    /**
     * 输出DEBUG级别的日志
     *
     * @param msg 日志消息内容
     * @return 写入的字节数
     */
    public static int logDebug(String msg) {
        return Log.d(getCallerTag(), msg);
    }

    /**
     * 输出DEBUG级别的日志（带异常信息）
     *
     * @param msg 日志消息内容
     * @param e 异常对象
     * @return 写入的字节数
     */
    public static int logDebug(String msg, Throwable e) {
        return Log.d(getCallerTag(), msg, e);
    }

    /**
     * 输出INFO级别的日志
     *
     * @param msg 日志消息内容
     * @return 写入的字节数
     */
    public static int logInfo(String msg) {
        return Log.i(getCallerTag(), msg);
    }

    /**
     * 输出INFO级别的日志（带异常信息）
     *
     * @param msg 日志消息内容
     * @param e 异常对象
     * @return 写入的字节数
     */
    public static int logInfo(String msg, Throwable e) {
        return Log.i(getCallerTag(), msg, e);
    }

    /**
     * 输出WARN级别的日志
     *
     * @param msg 日志消息内容
     * @return 写入的字节数
     */
    public static int logWarn(String msg) {
        return Log.w(getCallerTag(), msg);
    }

    /**
     * 输出WARN级别的日志（仅异常信息）
     *
     * @param e 异常对象
     * @return 写入的字节数
     */
    public static int logWarn(Throwable e) {
        return Log.w(getCallerTag(), e);
    }

    /**
     * 输出WARN级别的日志（带异常信息）
     *
     * @param msg 日志消息内容
     * @param e 异常对象
     * @return 写入的字节数
     */
    public static int logWarn(String msg, Throwable e) {
        return Log.w(getCallerTag(), msg, e);
    }

    /**
     * 输出ERROR级别的日志
     *
     * @param msg 日志消息内容
     * @return 写入的字节数
     */
    public static int logError(String msg) {
        return Log.e(getCallerTag(), msg);
    }

    /**
     * 输出ERROR级别的日志（带异常信息）
     *
     * @param msg 日志消息内容
     * @param e 异常对象
     * @return 写入的字节数
     */
    public static int logError(String msg, Throwable e) {
        return Log.e(getCallerTag(), msg, e);
    }

    /**
     * 获取调用者类名作为日志标签
     * 跳过本类和线程类的堆栈元素后，返回第一个与最先遇到的调用者不同的类名
     *
     * @return 调用者类的完整类名，找不到时返回null
     */
    private static String getCallerTag() {
        // 记录上一个调用者的类名，初始为null
        String previous = null;
        // 获取当前线程的堆栈跟踪元素数组
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        // 从索引1开始
        for (int index = 1; index < elements.length; ++index) {
            // 获取当前堆栈元素
            StackTraceElement frame = elements[index];

            // 跳过当前Logger类的堆栈元素
            if (frame.getClassName().equals(Logger.class.getName())) {
                continue;
            }

            // 跳过Java线程相关的系统调用
            if (frame.getClassName().indexOf("java.lang.Thread") == 0) {
                continue;
            }

            // 如果还没有记录上一个调用者，记录当前调用者的类名
            if (previous == null) {
                // The first frame outside Logger and Thread is the class that called Logger
                // directly.
                previous = frame.getClassName();
                continue;
            }
            else {
                // 如果当前调用者与上一个调用者相同，继续向上查找
                if (previous.equals(frame.getClassName())) {
                    continue;
                }
                // 找到不同的调用者，返回其类名
                else {
                    // Returns the next different class, which is the caller of that class; when
                    // FileHasher logs, the tag names whoever called FileHasher.
                    return frame.getClassName();
                }
            }
        }
        // Null when the stack holds no second distinct class; Log then receives a null tag.
        return null;
    }
}
