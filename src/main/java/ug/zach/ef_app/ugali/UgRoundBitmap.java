/*
 * Glide passes each loaded bitmap to setResource, which wraps it in a RoundedBitmapDrawable set to
 * circular and shows that drawable in the target ImageView instead of the plain bitmap.
 */
package ug.zach.ef_app.ugali;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target that shows the loaded bitmap as a circle in the ImageView.
 */
public class UgRoundBitmap extends BitmapImageViewTarget {

    public UgRoundBitmap(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        // view.getResources() gives the drawable the display density it uses to size the bitmap.
        RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
        round.setCircular(true);
        view.setImageDrawable(round);
    }
}
