package com.norredor.app.itemdata;

import java.io.Serializable;

//ItemData为JavaBean对象的基类，方便用户扩展ListView数据对象
public interface ItemData extends Serializable {
}
