// Stand-in for RxGalleryFinal: the image loader choice (kept, not used).
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
