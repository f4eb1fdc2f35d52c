/*
 * Draws the mask drawable across the whole output size, then paints the loaded bitmap over it with
 * SRC_IN so that only the mask's opaque parts keep it. Each transform returns a new ARGB_8888
 * bitmap.
 */
package com.sollevik.dxsszl.weidgt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation: the loaded bitmap scaled to the mask drawable and kept only where the mask
 * is opaque.
 */
public class CustomShapeTransformation extends BitmapTransformation {
    private final Drawable mask;
    private final int maskRes;

    public CustomShapeTransformation(Context context, int maskRes) {
        super(context);
        this.maskRes = maskRes;
        // The mask is loaded once here, and its bounds are reset on every transform.
        this.mask = context.getResources().getDrawable(maskRes);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        mask.setBounds(0, 0, outWidth, outHeight);
        mask.draw(canvas);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps source pixels scaled by the destination's alpha, so the mask's transparent
        // areas stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect takes the whole bitmap and stretches it to outWidth by outHeight,
        // without keeping its aspect ratio.
        canvas.drawBitmap(toTransform, null, new Rect(0, 0, outWidth, outHeight), paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key; adding maskRes keeps results made with different
        // masks apart.
        return "CustomShapeTransformation" + maskRes;
    }
}
