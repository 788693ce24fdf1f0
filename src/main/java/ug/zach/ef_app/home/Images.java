package ug.zach.ef_app.home;

/**
 * Array order is the carousel order, and its length sets the page count.
 */
public class Images {
    // Drawable resource ids for the home carousel
    public static int[] sampleImages = {2130837639, 2130837640,
            2130837641, 2130837642, 2130837643};
}
