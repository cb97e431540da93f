/*
 * Contract for beans that Gson fills, which need initBean called after parsing.
 */
package com.norredor.app.bean;

import java.io.Serializable;

public interface IBean<T> extends Serializable {
    /**
     * 新版与新的属性不匹配的兼容方法
     */
    void initBean();
}
