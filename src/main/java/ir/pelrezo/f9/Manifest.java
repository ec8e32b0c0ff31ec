/*
 * Holds the app's custom permission name as a string constant.
 */
package ir.pelrezo.f9;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "ir.pelrezo.f9.permission.C2D_MESSAGE";
    }
}
