package com.bumptech.glide.load.resource.f;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.j;
import com.bumptech.glide.load.resource.e.GifBitmapWrapper;

/**
 * A transcoder that translates {@link GifBitmapWrapper} objects into
 * {@link com.bumptech.glide.load.resource.b.b} objects. If the wrapped object contains a
 * {@link android.graphics.Bitmap}, given {@link Bitmap}s are preferred over GIF drawables.
 * If the object does not contain a bitmap, the {@link com.bumptech.glide.load.resource.b.b}
 * returned will just contain the GIF drawable.
 */
public class GifBitmapWrapperDrawableTranscoder implements ResourceTranscoder<GifBitmapWrapper, com.bumptech.glide.load.resource.b.b> {
  /**
   * Wraps the transcoder for the bitmap branch; the GIF branch never passes through it.
   */
  private final ResourceTranscoder<Bitmap, j> bitmapTranscoder;

  public GifBitmapWrapperDrawableTranscoder(ResourceTranscoder<Bitmap, j> bitmapBitmapTranscoder) {
      bitmapTranscoder = bitmapBitmapTranscoder;
  }

  @Override
  public Resource<com.bumptech.glide.load.resource.b.b> transcode(Resource<GifBitmapWrapper> toTranscode) {
    GifBitmapWrapper gifBitmap = toTranscode.get();
    Resource<Bitmap> bitmapResource = gifBitmap.getBitmapResource();
    final Resource<? extends com.bumptech.glide.load.resource.b.b> result;
    // A present bitmap always wins over the GIF, and the GIF resource is used only when the
    // wrapper holds no bitmap.
    if (bitmapResource != null) {
      result = (Resource) bitmapTranscoder.transcode(bitmapResource);
    } else {
      // The GIF resource is returned as it is, with no transcoding step.
      result = (Resource) gifBitmap.getGifResource();
    }
    return (Resource<com.bumptech.glide.load.resource.b.b>) result;
  }

  @Override
  public String getId() {
    // This id is a fixed string, so it stays the same whichever bitmap transcoder is passed in.
    return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
  }
}
