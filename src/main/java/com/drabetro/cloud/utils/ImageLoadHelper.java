/*
 * Chooses the image library per URL: a non-empty URL ending in .gif, in any letter case, is played
 * as an animated GIF through Glide, and any other URL, null or empty included, goes to Universal
 * Image Loader with the given options.
 */
package com.drabetro.cloud.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Description :  图片加载
 */
public class ImageLoadHelper {

    public static void loadImage(Context context, String url, ImageView imageView, int imageResId, DisplayImageOptions options) {
        if(!TextUtils.isEmpty(url)&&url.toLowerCase().endsWith(".gif")) //加载gif图片
        {
            // Each branch first drops the other library's pending request on this same view, so a
            // late result from it cannot overwrite the image chosen here.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            Glide.with(context.getApplicationContext()).load(url).asGif()
                    .placeholder(imageResId).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }else {
            Glide.clear(imageView);
            ImageLoader.getInstance().displayImage(url, imageView, options);
        }
    }
}
