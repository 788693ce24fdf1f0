/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package ug.zach.ef_app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ug.zach.ef_app.permission.C2D_MESSAGE";
    }
}
