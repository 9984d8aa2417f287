/*
 * Draws a reticle at the canvas centre on a GraphicOverlay: a filled circle, a stroked ring and a
 * ripple ring. The ripple's alpha, stroke width and radius follow the OverlayAnimator's alpha,
 * scale and beta. Paints and sizes are read from resources once in the constructor. draw reads the
 * animator each time it runs, so the ripple moves only as the overlay is redrawn.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;

import androidx.core.content.ContextCompat;

import com.zennetia.android.sdk.scanid.R;
import com.zennetia.android.sdk.scanid.camera.GraphicOverlay;

public class ReticleOverlayDrawer extends GraphicOverlay.Graphic {
  public final Paint fillPaint;
  public final Paint innerStrokePaint;
  public final Paint outerStrokePaint;
  public final Paint ripplePaint;
  public final int outerFillRadius;
  public final int outerStrokeRadius;
  /**
   * Extra ripple radius beyond the outer stroke ring, multiplied by the animator's beta when
   * drawn.
   */
  public final int rippleSizeOffset;
  public final int rippleStrokeWidth;
  /**
   * Base alpha of the ripple colour, taken before any frame changes it, so each frame scales the
   * colour's own alpha and not the previous frame's value.
   */
  public final int rippleAlpha;
  public final OverlayAnimator style;

  public ReticleOverlayDrawer(GraphicOverlay overlay , OverlayAnimator par) {
    super(overlay);
    this.style = par;
    Resources resources = overlay.getResources();
    this.fillPaint = new Paint();
    this.fillPaint.setStyle(Style.FILL);
    this.fillPaint.setColor(ContextCompat.getColor(context, R.color.object_reticle_outer_ring_fill));
    this.outerStrokePaint = new Paint();
    this.outerStrokePaint.setStyle(Style.STROKE);
    this.outerStrokePaint.setStrokeWidth((float)resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_width));
    this.outerStrokePaint.setStrokeCap(Cap.ROUND);
    this.outerStrokePaint.setColor(ContextCompat.getColor(context, R.color.object_reticle_outer_ring_stroke));
    this.innerStrokePaint = new Paint();
    this.innerStrokePaint.setStyle(Style.STROKE);
    this.innerStrokePaint.setStrokeWidth((float)resources.getDimensionPixelOffset(R.dimen.object_reticle_inner_ring_stroke_width));
    this.innerStrokePaint.setStrokeCap(Cap.ROUND);
    this.innerStrokePaint.setColor(ContextCompat.getColor(context, R.color.object_reticle_inner_ring));
    this.ripplePaint = new Paint();
    this.ripplePaint.setStyle(Style.STROKE);
    this.ripplePaint.setColor(ContextCompat.getColor(context, R.color.reticle_ripple));
    this.outerFillRadius = resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_fill_radius);
    this.outerStrokeRadius = resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_radius);
    resources.getDimensionPixelOffset(R.dimen.object_reticle_inner_ring_stroke_radius);
    this.rippleSizeOffset = resources.getDimensionPixelOffset(R.dimen.object_reticle_ripple_size_offset);
    this.rippleStrokeWidth = resources.getDimensionPixelOffset(R.dimen.object_reticle_ripple_stroke_width);
    this.rippleAlpha = this.ripplePaint.getAlpha();
  }

  @Override
  public void draw(Canvas canvas) {
    // Always the canvas centre; the reticle does not follow any detected object.
    float centerX = (float)canvas.getWidth() / 2.0F;
    float centerY = (float)canvas.getHeight() / 2.0F;
    // Fill is drawn first so the stroked ring sits on top of it.
    canvas.drawCircle(centerX, centerY, (float)this.outerFillRadius, this.fillPaint);
    canvas.drawCircle(centerX, centerY, (float)this.outerStrokeRadius, this.outerStrokePaint);
    // Ripple ring driven by the animator's current values
    this.ripplePaint.setAlpha((int)((float)this.rippleAlpha * this.style.alpha));
    this.ripplePaint.setStrokeWidth((float)this.rippleStrokeWidth * this.style.scale);
    // With outerStrokeRadius 40, rippleSizeOffset 20 and beta 0.5, the ripple radius is 40 + 20 ×
    // 0.5 = 50 pixels.
    canvas.drawCircle(centerX, centerY, (float)this.outerStrokeRadius + (float)this.rippleSizeOffset * this.style.beta, this.ripplePaint);
  }
}
