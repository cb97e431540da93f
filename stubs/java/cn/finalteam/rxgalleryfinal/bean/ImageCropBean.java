// Stand-in for RxGalleryFinal: a picked image in single-pick mode.
package cn.finalteam.rxgalleryfinal.bean;

public class ImageCropBean extends MediaBean {
}
