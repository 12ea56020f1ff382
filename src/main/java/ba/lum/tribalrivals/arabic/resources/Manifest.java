package ba.lum.tribalrivals.arabic.resources;

/* Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /* Permission name */
    public static final class permission {
        /**
         * Permission to access the generic device mechanism: C2DM
         */
        public static final String C2D_MESSAGE="ba.lum.tribalrivals.arabic.permission.C2D_MESSAGE";
    }
}
