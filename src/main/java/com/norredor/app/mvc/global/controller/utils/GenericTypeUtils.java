/*
 * Reads, through reflection, the type arguments that a class's direct superclass declaration
 * supplies. It also walks nested generic arguments recursively, visiting each one but producing no
 * output or result.
 */
package com.norredor.app.mvc.global.controller.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型类型工具
 */

public class GenericTypeUtils {
    /**
     * 通过反射,获得定义Class时声明的父类的范型参数的类型
     *
     * @param c 目标类
     * @return 获得的参数类型
     */
    public static Type[] getParameterizedTypes(final Class c) {
        final Type type = c.getGenericSuperclass();
        // Only a superclass written with type arguments is a ParameterizedType; e.g. class A
        // extends B<String> passes, while class C extends A or a class extending Object lands
        // here.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("不支持获取泛型的类型:" + c.getName());
        }
        return ((ParameterizedType) type).getActualTypeArguments();
    }


    /**
     * 遍历对象父类的泛型参数类型(不输出任何内容)
     *
     * @param newObj 输入的需要反射的对象
     */
    public static void doPrintClassInfo(Object newObj) {
        Type type = newObj.getClass().getGenericSuperclass();
        doPrintClassInfo(type);
    }

    /**
     * 递归遍历类型的泛型参数(不输出任何内容)
     *
     * @param type 输入的需要反射的对象的类
     */
    public static void doPrintClassInfo(Type type) {
        if (type instanceof ParameterizedType) { // 如果有泛型
            Type[] typeArray = ((ParameterizedType) type).getActualTypeArguments();
            for (Type todo : typeArray) {
                // For Base<List<String>> this recurses into List<String>, then into String, where
                // it stops.
                doPrintClassInfo(todo);
            }
        }
    }

}
