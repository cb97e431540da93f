// Stand-in for RxGalleryFinal: the result subscriber under the obfuscated name INeedRepairFragment uses.
package cn.finalteam.rxgalleryfinal.d;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;

public abstract class b<T> extends RxBusResultSubscriber<T> {
}
