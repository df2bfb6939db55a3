/*
 * Wraps Glide requests that load an image from a URL string, a Uri or a local path into an
 * ImageView, tying each request to the given context. The variants differ in transition and
 * transformation: a cross-fade for plain loads, no animation for rounded corners, blur over a
 * center crop, and GIF decoding.
 */
package com.rentenia.zhshwallet.utils.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;

public class GlideUtils {


    public static void showIcon(Context mContext, String url, ImageView imageView) {

        Glide.with(mContext)
                .load(url)
                .crossFade()
                .into(imageView);
    }

    /**
     * 展示缩略图
     *
     * @param mContext
     * @param url
     * @param imageView
     */
    public static void showIcon(Context mContext, Uri url, ImageView imageView) {

        Glide.with(mContext)
                .load(url)
                .crossFade()
                .into(imageView);
    }


    /**
     * 显示圆角图片
     *
     * @param mContext
     * @param url
     * @param imageView
     */
    public static void showRoundCornerImage(Context mContext, String url, ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .dontAnimate()
                .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 10))
                .into(imageView);
    }

    /**
     * 显示大圆角图片
     *
     * @param mContext
     * @param url
     * @param imageView
     */
    public static void showBigRoundCornerImage(Context mContext, String url, ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .dontAnimate()
                .bitmapTransform(new RoundedCornersTransformation(mContext, 35, 35))
                .into(imageView);
    }

    /**
     * 显示模糊背景
     *
     * @param mContext
     * @param url
     * @param imageView
     * @param defultBg
     */
    public static void showBlurImage(Context mContext, String url, ImageView imageView, int defultBg) {
        Glide.with(mContext)
                .load(url)
                .crossFade()
                .centerCrop()
                .placeholder(defultBg)
                .bitmapTransform(new CenterCrop(mContext), new BlurTransformation(mContext, 30))
                .into(imageView);
    }

    /**
     * Same pipeline as the overload above, but with no placeholder, so the view keeps its current
     * content until the blurred image arrives.
     */
    public static void showBlurImage(Context mContext, String url, ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .crossFade()
                .centerCrop()
                .bitmapTransform(new CenterCrop(mContext), new BlurTransformation(mContext, 30))
                .into(imageView);
    }

    public static void showLocaImage(Context mContext, String src, ImageView imageView) {

        Glide.with(mContext)
                .load(new File(src))
                .centerCrop()
                .crossFade()
                .into(imageView);
    }


    public static void showGif(Context mContext, String src, ImageView imageView) {

        Glide.with(mContext)
                .load(src)
                .asGif()
                .into(imageView);

    }

}
