/*
 * Wraps Glide loading. Each public load variant builds RequestOptions through options and passes
 * model and options to the private load, which calls
 * Glide.with(context).load(model).apply(options).into(view). Clearing goes through the singleton
 * instance, with the memory cache cleared on the calling thread and the disk cache on a new thread
 * using the application context.
 */
package com.solverex.perk.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Image loading through Glide. The several load names are one load with its options.
 */
public class AngImageGlideUtils {

    /**
     * Eager singleton, though only the clearing methods are instance methods and every load is
     * static.
     */
    private static final AngImageGlideUtils instance = new AngImageGlideUtils();

    public static AngImageGlideUtils getInstance() {
        return instance;
    }

    /**
     * The one load: placeholder 0 means none; skipCache loads afresh past both caches.
     */
    private static void load(Context context, Object model, ImageView imageView, RequestOptions options) {
        // Glide ties the request to the given context's lifecycle, so a finished Activity context
        // cancels it.
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    private static RequestOptions options(int placeholder, boolean skipCache) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            // The same drawable serves as the error image, so a failed load also shows it.
            options = options.placeholder(placeholder).error(placeholder);
        }
        if (skipCache) {
            // Skipping both caches makes every call fetch again, so a changed image behind an
            // unchanged url is shown.
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return options;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0, false);
    }

    /**
     * load, loadImageWithPlaceholder and loadAvatarImage are other names for loadImage with the
     * same arguments and no other change.
     */
    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder, false);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void loadAvatarImage(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, boolean skipCache) {
        load(context, url, imageView, options(placeholder, skipCache));
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder, boolean skipCache) {
        loadImage(context, url, imageView, placeholder, skipCache);
    }

    public static void loadLocalImage(Context context, int resId, ImageView imageView) {
        // The resource id is the model, so Glide loads from the app's resources with default
        // options and no placeholder.
        load(context, resId, imageView, options(0, false));
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int placeholder, int radius,
                                        RoundedCornersTransformation.CornerType cornerType, Priority priority) {
        // CenterCrop runs before the rounding, so the corners are cut from the cropped image. A
        // margin of 0 puts them at its edges, and cornerType picks which corners are rounded.
        load(context, url, imageView, options(placeholder, false).priority(priority)
                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType)));
    }

    public static void loadRoundedCornerImage(Context context, String url, ImageView imageView, int placeholder, int radius,
                                              RoundedCornersTransformation.CornerType cornerType, Priority priority) {
        loadRoundedImage(context, url, imageView, placeholder, radius, cornerType, priority);
    }

    public static void loadWithPriority(Context context, String url, ImageView imageView, int placeholder, Priority priority) {
        // Priority affects only the order in which Glide starts queued requests, not how the image
        // looks.
        load(context, url, imageView, options(placeholder, false).priority(priority));
    }

    /**
     * Frees Glide's memory cache; main thread.
     */
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * release and clear are other names for clearMemory.
     */
    public void release(Context context) {
        clearMemory(context);
    }

    public void clear(Context context) {
        clearMemory(context);
    }

    /**
     * Empties Glide's disk cache. Glide refuses that on the main thread, so it runs on its own.
     */
    public void clearCache(final Context context) {
        // The application context outlives the caller, so the thread does not keep an Activity
        // alive.
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }).start();
    }
}
