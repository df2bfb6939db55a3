package com.rentenia.zhshwallet.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * 模糊：横竖两遍盒式模糊
 */
public class BlurTransformation implements Transformation<Bitmap> {

    private BitmapPool mBitmapPool;
    private int mRadius;

    public BlurTransformation(Context context, int radius) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        mRadius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        // outWidth and outHeight are ignored; the result keeps the source size. A pooled bitmap is
        // reused when one matches.
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[width * height];
        // Each pass writes transposed. The first blurs rows into temp as a height×width image. The
        // second blurs temp's rows, which are the original columns, and transposes back into
        // pixels.
        boxBlur(pixels, temp, width, height, mRadius);
        boxBlur(temp, pixels, height, width, mRadius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    /**
     * 对每一行做滑动窗口平均，结果转置写入out（第二遍即处理列）
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius) {
        // The window spans 2r+1 pixels; radius 3 averages 7. Radius 0 copies each pixel.
        int div = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indexes outside the row clamp to its ends. With radius 2 at x=0, pixel 0 is
                // counted three times.
                int p = in[row + clamp(i, width)];
                // An unsigned shift keeps alpha from sign-extending when it is 128 or more.
                a += (p >>> 24);
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window one step: pixel x−r leaves and pixel x+r+1 enters.
                int pOut = in[row + clamp(x - radius, width)];
                int pIn = in[row + clamp(x + radius + 1, width)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int max) {
        return i < 0 ? 0 : (i >= max ? max - 1 : i);
    }

    @Override
    public String getId() {
        // The radius is part of the id, so cached results for different radii stay separate.
        return "BlurTransformation(radius=" + mRadius + ")";
    }
}
