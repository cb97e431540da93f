// Stand-in for RxGalleryFinal: no gallery screen; openGallery() hands the images a test set with setPickedImages to the subscriber on the main looper (one in radio mode, up to maxSize in multiple mode), and nothing (the user backed out) while none is set.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RxGalleryFinal {
    private static List<String> pickedPaths = new ArrayList<>();
    private static long nextId = 1;

    private boolean radio;
    private int maxSize = 9;
    private RxBusResultSubscriber subscriber;

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal();
    }

    /** The image files the "user" picks from now on; none: the user backs out. */
    public static void setPickedImages(String... paths) {
        pickedPaths = new ArrayList<>(Arrays.asList(paths));
    }

    public RxGalleryFinal image() { return this; }
    public RxGalleryFinal radio() { radio = true; return this; }
    public RxGalleryFinal multiple() { radio = false; return this; }
    public RxGalleryFinal maxSize(int maxSize) { this.maxSize = maxSize; return this; }
    public RxGalleryFinal imageLoader(ImageLoaderType type) { return this; }

    public RxGalleryFinal subscribe(RxBusResultSubscriber subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void openGallery() {
        if (pickedPaths.isEmpty() || subscriber == null) {
            return;
        }
        final Object event;
        if (radio) {
            event = new ImageRadioResultEvent(fill(new ImageCropBean(), pickedPaths.get(0)));
        } else {
            List<MediaBean> list = new ArrayList<>();
            for (int i = 0; i < pickedPaths.size() && i < maxSize; i++) {
                list.add(fill(new MediaBean(), pickedPaths.get(i)));
            }
            event = new ImageMultipleResultEvent(list);
        }
        final RxBusResultSubscriber target = subscriber;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onNext(event);
                target.onCompleted();
            }
        });
    }

    private static <B extends MediaBean> B fill(B bean, String path) {
        bean.setId(nextId++);
        bean.setOriginalPath(path);
        return bean;
    }
}
