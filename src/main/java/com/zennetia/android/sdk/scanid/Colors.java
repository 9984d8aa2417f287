package com.zennetia.android.sdk.scanid;

/**
 * Colour resources of the scanner overlay.
 */
public final class Colors {
    public static final int object_reticle_inner_ring = R.color.object_reticle_inner_ring;
    public static final int object_reticle_outer_ring_fill = R.color.object_reticle_outer_ring_fill;
    public static final int object_reticle_outer_ring_stroke = R.color.object_reticle_outer_ring_stroke;
    public static final int reticle_ripple = R.color.reticle_ripple;
}
