package com.zennetia.android.sdk.scanid;

/**
 * Dimension resources of the scanner overlay.
 */
public final class Dimens {
    public static final int object_reticle_inner_ring_stroke_radius = R.dimen.object_reticle_inner_ring_stroke_radius;
    public static final int object_reticle_inner_ring_stroke_width = R.dimen.object_reticle_inner_ring_stroke_width;
    public static final int object_reticle_outer_ring_fill_radius = R.dimen.object_reticle_outer_ring_fill_radius;
    public static final int object_reticle_outer_ring_stroke_radius = R.dimen.object_reticle_outer_ring_stroke_radius;
    public static final int object_reticle_outer_ring_stroke_width = R.dimen.object_reticle_outer_ring_stroke_width;
    public static final int object_reticle_ripple_size_offset = R.dimen.object_reticle_ripple_size_offset;
    public static final int object_reticle_ripple_stroke_width = R.dimen.object_reticle_ripple_stroke_width;
}
