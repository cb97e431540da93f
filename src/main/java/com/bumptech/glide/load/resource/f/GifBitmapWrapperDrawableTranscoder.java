package com.bumptech.glide.load.resource.f;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * A transcoder that translates {@link GifBitmapWrapper} objects into
 * {@link GlideDrawable} objects. If the wrapped object contains a
 * {@link android.graphics.Bitmap}, given {@link Bitmap}s are preferred over GIF drawables.
 * If the object does not contain a bitmap, the {@link GlideDrawable}
 * returned will just contain the GIF drawable.
 */
public class GifBitmapWrapperDrawableTranscoder implements ResourceTranscoder<GifBitmapWrapper, GlideDrawable> {
  /**
   * Wraps the transcoder for the bitmap branch; the GIF branch never passes through it.
   */
  private final ResourceTranscoder<Bitmap, GlideBitmapDrawable> bitmapTranscoder;

  public GifBitmapWrapperDrawableTranscoder(ResourceTranscoder<Bitmap, GlideBitmapDrawable> bitmapBitmapTranscoder) {
      bitmapTranscoder = bitmapBitmapTranscoder;
  }

  @Override
  public Resource<GlideDrawable> transcode(Resource<GifBitmapWrapper> toTranscode) {
    GifBitmapWrapper gifBitmap = toTranscode.get();
    Resource<Bitmap> bitmapResource = gifBitmap.getBitmapResource();
    final Resource<? extends GlideDrawable> result;
    // A present bitmap always wins over the GIF, and the GIF resource is used only when the
    // wrapper holds no bitmap.
    if (bitmapResource != null) {
      result = (Resource) bitmapTranscoder.transcode(bitmapResource);
    } else {
      // The GIF resource is returned as it is, with no transcoding step.
      result = (Resource) gifBitmap.getGifResource();
    }
    return (Resource<GlideDrawable>) result;
  }

  @Override
  public String getId() {
    // This id is a fixed string, so it stays the same whichever bitmap transcoder is passed in.
    return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
  }
}
