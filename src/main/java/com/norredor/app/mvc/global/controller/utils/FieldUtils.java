/*
 * Collects instance fields by reflection from a class up through its superclasses, stopping before
 * Object.
 */
package com.norredor.app.mvc.global.controller.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 反射属性工具
 */
public class FieldUtils {

    /**
     * 获取类及其所有父类声明的属性(不含static及编译器生成的属性)
     */
    public static List<Field> getAllField(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        // Walking up from the given class puts its own fields first; a null class or Object itself
        // yields an empty list.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                    list.add(f);
                }
            }
        }
        return list;
    }
}
