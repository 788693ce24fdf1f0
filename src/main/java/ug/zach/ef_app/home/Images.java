package ug.zach.ef_app.home;

import ug.zach.ef_app.R;

/**
 * Array order is the carousel order, and its length sets the page count.
 */
public class Images {
    // Drawable resource ids for the home carousel
    public static int[] sampleImages = {R.drawable.carousel_1, R.drawable.carousel_2,
            R.drawable.carousel_3, R.drawable.carousel_4, R.drawable.carousel_5};
}
