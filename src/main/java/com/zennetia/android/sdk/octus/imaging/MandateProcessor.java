/*
 * Detects a direct debit mandate in OCR text and crops its lower part. process first needs every
 * required phrase. It then takes the first keyword found, in list order, and stores it in matched.
 * A text block containing that keyword is used to estimate the crop start as a fraction of the
 * bitmap height, with 0.66 as the default. The full bitmap and the crop from that row down go to
 * the processor's finishWithImages. matched is only assigned when a keyword is found, so it keeps
 * its value across calls.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Document;

import java.util.ArrayList;
import java.util.List;

public class MandateProcessor
{
    public final IdScanProcessor processor;
    public final List<String> requiredPhrases;
    public final List<MandateKeyword> keywords;
    public MandateKeyword matched;
    
    // Fraction of the bitmap height where the crop starts, or -1 if this block gives no usable position
    private float estimateCropStart(final com.google.android.gms.vision.text.TextBlock textBlock, final int height) {
        float result = -1.0f;
        // The block's top is the fallback; the top of the last line in the block that contains the
        // keyword replaces it.
        int top = textBlock.getBoundingBox().top;
        for (final com.google.android.gms.vision.text.Line line : textBlock.getComponents()) {
            if (line.getValue().toLowerCase().contains(this.matched.word)) {
                top = line.getBoundingBox().top;
            }
        }
        // With an anchorY given in percent, a block whose relative top is more than 0.1 of the
        // height away from it is rejected; every keyword built here uses -1, which skips this
        // test.
        if (this.matched.anchorY != -1.0f) {
            if (Math.abs((float) top / height - this.matched.anchorY / 100.0f) > 0.1f) {
                return result;
            }
        }
        // The start is the relative top plus offsetPercent/100, and it is accepted only within
        // 0.15 of 0.66, which is 0.51 to 0.81. Example: "umrn" with top 700 of height 1000 gives
        // 0.70 - 0.025 = 0.675, which is accepted.
        final float start = (float) top / height + this.matched.offsetPercent / 100.0f;
        if (top < height && Math.abs(0.66f - start) < 0.15f) {
            result = start;
        }
        return result;
    }
    
    public void process(final String text, final List<com.google.android.gms.vision.text.TextBlock> textBlocks, final Bitmap bitmap) {
        final String lowerCase = text.toLowerCase();
        // Every required phrase has to be present
        for (final String phrase : this.requiredPhrases) {
            if (!lowerCase.contains(phrase)) {
                return;
            }
        }
        // The first keyword present in list order wins, so earlier entries take priority over
        // later ones.
        for (final MandateKeyword keyword : this.keywords) {
            if (lowerCase.contains(keyword.word)) {
                this.matched = keyword;
                break;
            }
        }
        if (this.matched == null) {
            return;
        }
        this.processor.activity.showStatus("Processing");
        float start = 0.66f;
        if (textBlocks != null) {
            for (final com.google.android.gms.vision.text.TextBlock textBlock : textBlocks) {
                // Blocks shorter than four characters are skipped; the first block that gives a
                // usable estimate sets the start.
                if (textBlock.getValue().length() >= 4 && textBlock.getValue().toLowerCase().contains(this.matched.word)) {
                    final float candidate = this.estimateCropStart(textBlock, bitmap.getHeight());
                    if (candidate != -1.0f) {
                        start = candidate;
                        break;
                    }
                }
            }
        }
        // The crop runs from row height*start to the bottom; with height 1000 and start 0.66 it
        // begins at row 660 and is 340 rows tall.
        this.processor.finishWithImages(Document.E_MANDATE_CAT1, bitmap, Bitmap.createBitmap(bitmap, 0, (int)(bitmap.getHeight() * start), bitmap.getWidth(), bitmap.getHeight() - (int)(start * bitmap.getHeight())));
    }
    
    public MandateProcessor(final IdScanProcessor processor, final ScanResponse scanResponse, final ResultListener resultListener) {
        this.requiredPhrases = new ArrayList<String>();
        this.keywords = new ArrayList<MandateKeyword>();
        this.matched = null;
        this.processor = processor;
        this.requiredPhrases.add("direct debit mandate");
        this.keywords.add(new MandateKeyword("1800 419", -1.0f, 5.3f));
        this.keywords.add(new MandateKeyword("umrn", -1.0f, -2.5f));
        this.keywords.add(new MandateKeyword("sponsor bank", -1.0f, -4.9f));
        this.keywords.add(new MandateKeyword("utility code", -1.0f, -4.9f));
        this.keywords.add(new MandateKeyword("debit type", -1.0f, -15.6f));
        this.keywords.add(new MandateKeyword("phone", -1.0f, -17.4f));
    }
    
    /**
     * Keyword to look for, an optional expected vertical position (anchorY, -1 for none) and a
     * percent offset added to its relative top to reach the crop start.
     */
    public static class MandateKeyword
    {
        public String word;
        public float anchorY;
        public float offsetPercent;
        
        public MandateKeyword(final String word, final float anchorY, final float offsetPercent) {
            this.word = word;
            this.anchorY = anchorY;
            this.offsetPercent = offsetPercent;
        }
    }
}
