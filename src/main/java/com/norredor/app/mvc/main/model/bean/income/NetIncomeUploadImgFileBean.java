/*
 * Image upload request carrying the image data plus thumbnail and crop settings. It defaults to a
 * 200 by 200 thumbnail, cropping on, and a jpg file type and name. The defaults are set by field
 * initializers before the constructor body runs, and any of them can be changed through the
 * setters before sending.
 */
package com.norredor.app.mvc.main.model.bean.income;

import android.app.Activity;

public class NetIncomeUploadImgFileBean extends NetIncomeBaseBean {
  private int thumbImgWidth = 200;
  private int thumbImgHeight = 200;

  public boolean isCropImg() {
    return cropImg;
  }

  public void setCropImg(boolean cropImg) {
    this.cropImg = cropImg;
  }

  /**
   * Declared after its accessors, but it is still initialized to true before the constructor body
   * runs.
   */
  private boolean cropImg = true;
  /**
   * The name is fixed at construction from the current milliseconds, so 1234 gives
   * "tru_dian_pic1234.jpg". Two beans built in the same millisecond get the same name.
   */
  private String fileName = "tru_dian_pic" + System.currentTimeMillis() + ".jpg";
  /**
   * This value is independent of fileName, so changing one with its setter does not update the
   * other.
   */
  private String fileType = "jpg";
  private String imgData;

  public NetIncomeUploadImgFileBean(String imgData, Activity activity) {
    this.imgData = imgData;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getFileType() {
    return fileType;
  }

  public void setFileType(String fileType) {
    this.fileType = fileType;
  }

  public String getImgData() {
    return imgData;
  }

  public void setImgData(String imgData) {
    this.imgData = imgData;
  }

  public int getThumbImgHeight() {
    return thumbImgHeight;
  }

  public void setThumbImgHeight(int thumbImgHeight) {
    this.thumbImgHeight = thumbImgHeight;
  }

  public int getThumbImgWidth() {
    return thumbImgWidth;
  }

  public void setThumbImgWidth(int thumbImgWidth) {
    this.thumbImgWidth = thumbImgWidth;
  }
}
