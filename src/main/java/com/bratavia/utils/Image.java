package com.bratavia.utils;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.widget.ImageView;

import com.bratavia.R;
import com.dv.Utils.DvStrUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.Locale;

/**
 * 描述：图片加载和显示(依赖 UIL )
 */
public class Image {

    /**
     * 获取显示所有图片 默认配置器
     *
     * @return
     */
    public static DisplayImageOptions.Builder getOptionsBuilder() {
        // A new builder is returned on each call, so a caller can change its settings without
        // affecting other loads.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // 设置下载的图片是否缓存在内存中
        builder.cacheInMemory(true);
        // 设置显示前的默认图片
        builder.showImageOnLoading(R.mipmap.pic_default_image);
        // 设置磁盘缓存是否开启
        builder.cacheOnDisk(true);
        // 性能 RGB_565 效率更快 但是不支持透明度
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // 图片JPG格式的是否考虑EXIF解析
        builder.considerExifParams(true);
        // 设置图片缩放类型
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        return builder;
    }

    private static String getSchemePath(String url) {
        String tmp = "";
        if (DvStrUtil.isEmpty(url)) {
            url = tmp;
        } else if (url.toLowerCase(Locale.CHINA).indexOf("http://") == 0
                || url.toLowerCase(Locale.CHINA).indexOf("https://") == 0
                || url.toLowerCase(Locale.CHINA).indexOf("file:///") == 0
                || url.toLowerCase(Locale.CHINA).indexOf("content:///") == 0
                || url.toLowerCase(Locale.CHINA).indexOf("assets://") == 0) {
        } else if (url.indexOf("/") == 0) { //添加本地文件 " file://"
            File file = new File(url);
            if (file.exists()) {
                url = "file://" + new File(url).getAbsolutePath();
            } else {
                Log.e("testuser",url+"   文件不存在");
            }
        }
        return url;
    }

    //    图片全路径需要用一个特定的prefix(ImageDownloader.Scheme)来标识这是什么类型的图片：
//    "http://site.com/image.png" // from Web
//    "file:///mnt/sdcard/image.png" // from SD card
//    "content://media/external/audio/albumart/13" // from content provider
//    "assets://image.png" // from assets
//    "drawable://" + R.drawable.image // from drawables (non-9patch images)
    public static <T extends Activity> void show(T context, String url, ImageView view) {
        url = getSchemePath(url);
        ImageLoader.getInstance().displayImage(url, view, getOptionsBuilder().build());
    }

    /**
     * The caller's builder is built as given, so its options replace the defaults entirely.
     */
    public static void show(String url, ImageView view, DisplayImageOptions.Builder builder) {
        url = getSchemePath(url);
        ImageLoader.getInstance().displayImage(url, view, builder.build());
    }

    /**
     * The listener is passed to the loader together with the default options, so the caller can
     * react to load progress or failure.
     */
    public static void show(String url, ImageView view, ImageLoadingListener l) {
        url = getSchemePath(url);
        ImageLoader.getInstance().displayImage(url, view, getOptionsBuilder().build(), l);
    }

    public static <T extends Activity> void show(T context, @DrawableRes int drawableres, ImageView view) {
        DisplayImageOptions.Builder builder = getOptionsBuilder().cacheOnDisk(false);

        ImageLoader.getInstance().displayImage("drawable://" + drawableres, view, builder.build());
    }

    public static <T extends Fragment> void show(T context, String url, ImageView view) {
        url = getSchemePath(url);
        ImageLoader.getInstance().displayImage(url, view, getOptionsBuilder().build());
    }

    public static void show(String url, ImageView view) {
        url = getSchemePath(url);
        ImageLoader.getInstance().displayImage(url, view, getOptionsBuilder().build());
    }

    public static void load(String url, ImageView view) {
        url = getSchemePath(url);
        ImageLoader.getInstance().displayImage(url, view, getOptionsBuilder().build());
    }

    public static <T extends Activity> void load(T context, String url, ImageView view) {
        url = getSchemePath(url);
        ImageLoader.getInstance().displayImage(url, view, getOptionsBuilder().build());
    }

}
