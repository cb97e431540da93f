/*
 * Adds three button labels and a visibility flag for the third button to the fields inherited from
 * DialogBuilderBean, through plain getters and setters that do no checks.
 */
package com.norredor.app.mvc.main.model.bean.other;

public class RisingFromBottomDialogBuilderBean extends DialogBuilderBean {
    private String btnFirstText;
    private String btnSecondText;
    private String btnThirdText;
    /**
     * As a primitive boolean this starts false, so isVisibleBtnThird returns false until
     * setVisibleBtnThird(true) is called.
     */
    private boolean isVisibleBtnThird;

    public boolean isVisibleBtnThird() {
        return isVisibleBtnThird;
    }

    public void setVisibleBtnThird(boolean visibleBtnThird) {
        isVisibleBtnThird = visibleBtnThird;
    }

    public String getBtnThirdText() {
        return btnThirdText;
    }

    public void setBtnThirdText(String btnThirdText) {
        this.btnThirdText = btnThirdText;
    }

    public String getBtnFirstText() {
        return btnFirstText;
    }

    public void setBtnFirstText(String btnFirstText) {
        this.btnFirstText = btnFirstText;
    }

    public String getBtnSecondText() {
        return btnSecondText;
    }

    public void setBtnSecondText(String btnSecondText) {
        this.btnSecondText = btnSecondText;
    }
}
