package com.norredor.app.mvc.main.model.bean.other;

/**
 * Base of the dialog builder beans. type tells which dialog is built; 0 until set.
 */
public class DialogBuilderBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
