/*
 * Loads an image from a path into an ImageView with Glide, center-cropped, cached on disk in every
 * form and shown without a fade animation. The overloads differ in lifecycle owner and target: the
 * Fragment-only one fills the view directly, while the sized ones resize first and draw through
 * UgRoundBitmap.
 */
package ug.zach.ef_app.ugali;

import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UgImage {
    public static void setImage(Fragment context, ImageView imageView, String path) {
        Glide.with(context)
                .load(path)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * The single size is used for both width and height, so the bitmap is requested as a square.
     */
    public static void setImage(Context context, ImageView imageView, String path, int size) {
        Glide.with(context)
                .load(path)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .override(size, size)
                .into(new UgRoundBitmap(imageView));
    }

    /**
     * size must hold at least two entries, width then height. placeholder and error are resources
     * shown while loading and on failure.
     */
    public static void setImage(Fragment context, ImageView imageView, String path, int[] size,
                                int placeholder, int error) {
        Glide.with(context)
                .load(path)
                .asBitmap()
                .centerCrop()
                .override(size[0], size[1])
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(new UgRoundBitmap(imageView));
    }
}
