package p;

import android.view.WindowInsets;

/** Stand-in for AndroidX core's WindowInsetsCompat around android.view.WindowInsets. */
public final class z_2 {
    public final Impl a;

    public z_2(WindowInsets insets) {
        this.a = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The insets of the WindowInsets.Type bits in typeMask. */
        public Insets f(int typeMask) {
            // Keeps only the bottom, where AndroidX Insets also carry left, top and right.
            return new Insets(insets.getInsets(typeMask).bottom);
        }
    }

    /** Stand-in for AndroidX core's Insets; d is the bottom. */
    public static final class Insets {
        public final int d;

        Insets(int bottom) {
            this.d = bottom;
        }
    }
}
