/*
 * Decides whether OCR text shows a given page of an e-mandate form and, when it does, hands the
 * image to the IdScanProcessor. The constructor fills keyword groups for both pages, plus an
 * ordered list of positioned keywords for page 1; other document types get nothing, and
 * classifyPage does nothing for them. classifyPage first requires every group to pass. For page 2
 * that is enough. For page 1 it takes the first listed keyword in the text, finds it among the
 * text blocks, checks its height on the image and cuts the top of the image at the resulting slice
 * line.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * Container class for keywords that have to be checked in a page to properly identify a particular page of a document
 */
public class KeywordPageClassifier {


    /**
     * STRICT needs every keyword in the text, while ANY_ONE needs at least one; a failing group
     * ends classifyPage without output.
     */
    public static class KeywordGroup {
        public enum MatchMode {
            STRICT, ANY_ONE
        }

        public String[] keywords;
        public MatchMode mode;

        public KeywordGroup(String[] keywords, MatchMode mode) {
            this.keywords = keywords;
            this.mode = mode;
        }
    }

    public static class Keyword {
        public String keyword;
        public float verticalPercent; // Percentage from top where this keyword normally occurs

        public Keyword(String keyword, float verticalPercent) {
            this.keyword = keyword;
            this.verticalPercent = verticalPercent;
        }
    }

    public static class PositionedKeyword extends Keyword {
        /**
         * Percent of the image height added to the keyword's top to place the slice line.
         */
        public float offsetPercent;

        public PositionedKeyword(String keyword, float percent, float offset) {
            super(keyword, percent);
            this.offsetPercent = offset;
        }
    }

    public final IdScanProcessor pipeline;
    public final Document documentType;
    /**
     * Set to the first listed keyword found in the text and never cleared, so a later call that
     * finds none reuses the earlier keyword.
     */
    public PositionedKeyword matchedKeyword = null;

    public final List<KeywordGroup> groups = new ArrayList<>();
    public final List<PositionedKeyword> positionedKeywords = new ArrayList<>();

    public KeywordPageClassifier(Document documentType, IdScanProcessor pipeline, ScanResponse
            response, ResultListener callback) {
        this.pipeline = pipeline;
        this.documentType = documentType;


        // List order is priority, since the first keyword present in the text is used; a vertical
        // percent of -1, as for ifsc and micr, skips the position check.
        if (documentType == Document.E_MANDATE_CAT2_PAGE1) {

            groups.add(new KeywordGroup(new String[]{"nach mandate"}, KeywordGroup.MatchMode.STRICT));
            positionedKeywords.add(new PositionedKeyword("declaration", 36.5f, 0.7f));
            positionedKeywords.add(new PositionedKeyword("debit type", 18.5f, 18.55f));
            positionedKeywords.add(new PositionedKeyword("freq", 18.5f, 18.55f));
            positionedKeywords.add(new PositionedKeyword("ifsc", -1, 23f));
            positionedKeywords.add(new PositionedKeyword("micr", -1, 23f));
            positionedKeywords.add(new PositionedKeyword("period", 25f, 12.5f));
            positionedKeywords.add(new PositionedKeyword("other", 12f, 26.2f));
            positionedKeywords.add(new PositionedKeyword("nach mandate", 0.05f, 32.5f));

        } else if (documentType == Document.E_MANDATE_CAT2_PAGE2) {
            groups.add(new KeywordGroup(new String[]{"customer ack", "nach ", "mandate"},
                    KeywordGroup.MatchMode.ANY_ONE));
        }
    }

    public void classifyPage(String text, final List<com.google.android.gms.vision.text.TextBlock> textBlocks, final Bitmap crop) {
        // The keywords are all lower case, so lowering the text makes matching case-insensitive.
        text = text.toLowerCase();

        for (KeywordGroup group : groups) {
            KeywordGroup.MatchMode mode = group.mode;

            if (mode == KeywordGroup.MatchMode.STRICT) {

                boolean miss = false;
                for (String keyword : group.keywords) {
                    if(!text.contains(keyword)) {
                        miss = true;
                        break;
                    }
                }
                if(miss) return;
                else continue;
            } else if (mode == KeywordGroup.MatchMode.ANY_ONE) {

                boolean found = false;
                for (String keyword : group.keywords) {
                    if(text.contains(keyword)) {
                        found = true;
                        break;
                    }
                }
                if(!found) return;
            }
        }


        if(documentType == Document.E_MANDATE_CAT2_PAGE1) {
            {
                for (PositionedKeyword keyword : positionedKeywords) {
                    text.contains(keyword.keyword);
                    if (text.contains(keyword.keyword)) {
                        matchedKeyword = keyword;
                        break;
                    }
                }
            }
            if (matchedKeyword == null) {return;}

            int imageHeight = crop.getHeight();
            // slice position used when no text block decides it
            float sliceHeight = 0.37f;

            if(textBlocks != null) {
                for (final com.google.android.gms.vision.text.TextBlock block : textBlocks) {
                    // Only the first block with at least four characters that contains the keyword
                    // is examined.
                    if(!(block.getValue().length() >= 4 && block.getValue().toLowerCase().contains(matchedKeyword.keyword)))
                        continue;

                    int   keyTop    = block.getBoundingBox().top;

                    // Within that block, the top of the line holding the keyword replaces the
                    // block top; if several lines hold it, the last one wins.
                    for (com.google.android.gms.vision.text.Line elem : block.getComponents()) {
                        String lineText = elem.getValue().toLowerCase();

                        if(lineText.contains(matchedKeyword.keyword)) {
                            keyTop = elem.getBoundingBox().top;
                        }
                    }

                    // check for vertical keyword
                    float expectedPercent = matchedKeyword.verticalPercent;
                    float sliceOffset = -1;

                    // The keyword's top must lie within 0.10 of its expected fraction of the
                    // height, and the slice line must then land within 0.025 of 0.37. For
                    // "declaration" (36.5, 0.7) on a 1000-pixel image with its top at 350, 0.35 is
                    // 0.015 from 0.365, and the slice 0.35 + 0.007 = 0.357 is 0.013 from 0.37, so
                    // it is used.
                    if(expectedPercent == -1 || !(Math.abs((float) keyTop/imageHeight - expectedPercent/100.0f) > 0.10f)) {
                        float keyTopPercent = (float) keyTop / imageHeight;
                        float sliceOffsetPx = matchedKeyword.offsetPercent/100f + keyTopPercent;

                        String.format("\nKeyword: '%s' VertPercent: %.2f OffsetPercent  %.2f", matchedKeyword.keyword, matchedKeyword.verticalPercent, matchedKeyword.offsetPercent);

                        Math.abs(keyTopPercent);
                        float diff = 0.37f - sliceOffsetPx;
                        Math.abs(diff);

                        if(keyTop < imageHeight && Math.abs(diff) < 0.025f) {
                            sliceOffset = sliceOffsetPx;
                        }
                    }

                    // only the first block holding the keyword decides the slice
                    sliceHeight = sliceOffset;
                    break;
                }
            }

            // -1 means the block holding the keyword failed a check; when no block holds it, or
            // textBlocks is null, the default 0.37 remains.
            if(sliceHeight == -1) return;
            pipeline.activity.showScanText("Processing");

            // Only the top rows are kept: 1000 * 0.357 truncates to 357 rows.
            Bitmap croppedBitmap = Bitmap.createBitmap(crop, 0, 0, crop.getWidth(),
                    (int) (crop.getHeight() * sliceHeight));

            pipeline.finishWithImages(documentType, crop, croppedBitmap);

        } else if(documentType == Document.E_MANDATE_CAT2_PAGE2) {
            // Page 2 needs no slice, so only the full image is passed.
            pipeline.activity.showScanText("Processing");
            pipeline.finishWithImages(documentType, crop, null);
        }

    }

}
