/*
 * Converts between objects and JSON text with fastjson. It also flattens an object's fields into a
 * name-to-value map in which File values become absolute path strings.
 */
package com.norredor.app.mvc.global.controller.utils;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON工具(转换)
 */

public class JsonUtils {


    /**
     * object to json string
     */
    public static String toJsonStr(Object json) {
        return JSON.toJSONString(json);
    }

    /**
     * map to json string
     */
    public static String toJsonStr(Map map) {
        // Chosen at compile time when the argument's static type is Map; it passes the same map to
        // JSON.toJSONString as the Object overload would.
        return JSON.toJSONString(map);
    }

    /**
     * json string to class object
     *
     * @param json   字符串
     * @param tClass 目标类
     * @return class对象
     */
    public static <T> T getJson(String json, Class<T> tClass) {
        return JSON.parseObject(json, tClass);
    }

    /**
     * 将对象的属性和值全部映射到Map,并且File类型将转为Path
     *
     * @param objBean 请求对象
     * @return 映射结果
     */
    public static final Map<String, Object> getFieldMap(Object objBean) {
        // Fields come from FieldUtils.getAllField for the runtime class, not for the declared type
        // of the argument.
        Field[] fields = FieldUtils.getAllField(objBean.getClass()).toArray(new Field[0]); // 获取所有属性
        Map<String, Object> map = new HashMap<>();
        for (Field field : fields) {
            String fieldName = field.getName();

            field.setAccessible(true);
            Object obj;
            try { // 某对象的field的field.get()方法返回该对象的相应field的值。
                obj = field.get(objBean);
            } catch (Exception e) {
                e.printStackTrace();
                // A field that cannot be read is still put in the map, with a null value.
                obj = null;
            }
            if (obj instanceof File) { // 将文件路径存入字段
                File file = (File) obj;
                map.put(fieldName, file.getAbsolutePath());
            } else {
                // If two fields share a name, the later one in the list overwrites the earlier
                // entry.
                map.put(fieldName, obj);
            }
            // Access is switched off again after each read.
            field.setAccessible(false);
        }
        return map;
    }

}
