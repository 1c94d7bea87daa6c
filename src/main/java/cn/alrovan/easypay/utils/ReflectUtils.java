package cn.alrovan.easypay.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Class <code>ReflectUtils</code> 反射调用工具类
 */
public class ReflectUtils {
    public static final String TAG = "ReflectUtils";

    public static final Class[] EMPTY_CLASSES = new Class[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * 获取类特定字段
     * 
     * 
     * @param clazz 类
     * @param object 类的实例
     * @param fieldName 字段名
     * @return result 字段值
     */
    public static Object getFieldValue(Class<?> clazz, Object object, String fieldName) {
        Object result = null;
        try {
            // getDeclaredField finds only fields declared on clazz itself, private ones included.
            // Null is returned both on failure and for a field whose value is null.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            result = field.get(object);
        }
        catch (Exception e) {
            result = null;
            Logger.logError("getField error");
        }

        return result;
    }

    /**
     * 调用方法支持静态类，needSeek 为true时在父类中继续查找
     * 
     * @param clazz 类
     * @param object 类的实例
     * @param methodName 方法名
     * @param needSeek 是否查找父类
     * @param types 参数类型
     * @param values 参数值
     * @return result 失败时返回"error"
     */
    public static Object invokeMethodInHierarchy(Class<?> clazz, Object object,
        String methodName, boolean needSeek, Class[] types, Object[] values) {
        // Every failure returns the String "error", so a method that really returns "error" cannot
        // be told apart from a failure.
        String result = "error";

        Method m = null;
        try {
            // getDeclaredMethod sees private methods, but only those of this exact class; that is
            // why the search walks up getSuperclass below.
            m = clazz.getDeclaredMethod(methodName, types);
        }
        catch (NoSuchMethodException e1) {
            // 本类中没有该方法，下面按需到父类中查找
        }
        catch (Exception e) {
            Logger.logError("invokeMethod error");
            return result;
        }
        if (m == null) {
            if (needSeek) {
                clazz = clazz.getSuperclass();
                // Past the top of the hierarchy, so the search stops and reports failure.
                if (clazz == null) {
                    needSeek = false;
                }
            }

            if (needSeek) {
                return invokeMethodInHierarchy(clazz, object, methodName, true, types, values);
            }
            else {
                Logger.logError("invokeMethod error");
                return result;
            }
        }

        try {
            // Lets private and protected methods be invoked.
            m.setAccessible(true);
            return m.invoke(object, values);
        }
        catch (Exception e) {
            Logger.logError("invokeMethod error");
            return result;
        }
    }

    /**
     * 调用方法支持静态类
     * @param clazz 类
     * @param object 类的实例
     * @param methodName 方法名
     * @param types 参数类型
     * @param values 方法参数值
     * @return
     */
    public static Object invokeMethod(Class<?> clazz, Object object, String methodName, Class[] types, Object[] values) {
        return invokeMethodInHierarchy(clazz, object, methodName, true, types, values);
    }

    /**
     * 新建实例
     * 
     * @param clazz 要新建的类
     * @param types 构造函数的参数类型
     * @param values 构造函数的参数
     * @return
     */
    public static Object newInstanceWithArgs(Class<?> clazz, Class[] types, Object[] values) {
        Object result = null;
        try {
            // getConstructor finds only public constructors, unlike the declared-member lookups
            // elsewhere in this class.
            Constructor<?> constructor = clazz.getConstructor(types);
            result = constructor.newInstance(values);

            return result;
        }
        catch (Exception e) {
            Logger.logError("newInstance error");
            return result;
        }
    }

    /**
     * 字段拷贝
     * 
     * @param clazz 
     * @param from 
     * @param to 
     * @param fieldName 
     */
    public static void copyField(Class<?> clazz, Object from, Object to, String fieldName) {
        try {
            // from and to must both be instances of clazz, or null for a static field.
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            Object fieldValue = f.get(from);
            f.set(to, fieldValue);
        }
        catch (Exception e) {
            Logger.logError("copyField error");
        }
    }
    /**
     * 设置类的字段值
     *  @param clazz
     *  @param object
     *  @param fieldName
     *  @param value
     */
    public static void setFieldValue(Class<?> clazz, Object object, String fieldName, Object value) {
        try {
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(object, value);
        }
        catch (Exception e) {
            Logger.logError("setField error");
        }
    }

    /**
     * 获取类的所有字段的名字
     * 
     * @param clazz 
     * @return
     */
    public static String[] getAllFieldNames(Class<?> clazz) {
        String[] result = null;
        try {
            // Includes private and static fields but not inherited ones.
            Field[] fields = clazz.getDeclaredFields();
            if (fields != null) {
                result = new String[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    result[i] = fields[i].getName();
                }
            }
            return result;
        }
        catch (Exception e) {
            Logger.logError("getAllFieldsName error");
            return result;
        }
    }

    /**
     * 类实例化
     * 
     * @param clazz 要实例化的类
     * @return obj 
     */
    public static Object newInstance(Class<?> clazz){
        Object obj = null;
        try {
            // Needs an accessible no-argument constructor; otherwise the result is null.
            obj = clazz.newInstance();
        } catch (Exception e) {
            Logger.logError("newInstance error");
        }
        return obj;
    }

    /**
     * 执行无参的方法
     * @param clazz
     * @param object
     * @param methodName
     * @return Object
     */
    public static Object invokeNoArgMethod(Class<?> clazz, Object object, String methodName){
        // Also searches superclasses, through invokeMethodInHierarchy.
        return invokeMethod(clazz, object, methodName, EMPTY_CLASSES, EMPTY_OBJECTS);
    }
}
