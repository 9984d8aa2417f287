/*
 * Turns camera frames into identity-document results. receiveFrame decodes each frame, checks
 * device tilt and, when the device is flat, runs up to four stages for the current documentList
 * entry: MRZ reading with Tesseract, barcode decoding, text recognition with a parser chosen by
 * document type and country, and face cropping. Parsers fill scanResponse and idData and report
 * back through listener, which is this processor, so markSuccess and markQrDone set the flags that
 * receiveFrame tests. When mrzDone, qrDone, textDone and faceDone are all set, the side's image is
 * saved and advanceToNextSide moves on or sends scanResponse to the activity. Frames are
 * serialized by lock and processing.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSInvalidStateException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zennetia.android.sdk.proteus.edge.utils.EdgeMatrixUtils;
import com.zennetia.android.sdk.scanid.activities.IDScannerActivity;
import com.zennetia.android.sdk.scanid.camera.GraphicOverlay;
import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.settings.OctusConfig;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.text.Line;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.bribetra.mrz.MrzParser;
import com.bribetra.mrz.MrzRecord;
import com.scanlibrary.MrzImages;
import com.scanlibrary.ScanActivity;
import com.yanzhenjie.zbar.Config;
import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;

import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Overrides receiveFrame, which the Detector API feeds with frames, so the usual
 * detect-then-process path is replaced by the staged handling here and detect itself returns
 * nothing.
 */
public class IdScanProcessor extends Detector implements ResultListener {

    /**
     * Each barcode-stage frame that finds no barcode adds to noBarcodeCount. Once the count
     * exceeds 80, error code "811" is set on the response, and it is set again on every later miss
     * because nothing in this class resets the count.
     */
    private static final int MAX_NO_BARCODE_LIMIT = 80;

    /**
     * Minimum getQuality score that processDocument requires of the document crop before
     * recognizing text. Frames below it return without touching any stage flag. PPT_QUALITY
     * applies only to PPT documents scanned with side FRONT_BACK, and DEFAULT_QUALITY applies to
     * everything else.
     */
    private static final int DEFAULT_QUALITY = 40;
    private static final int PPT_QUALITY = 80;

    /**
     * A vertical crop must score above this before processOcrText or processCroppedText saves it
     * as the side's image. bestFrameDone limits that save to once per side.
     */
    private static final int BEST_FRAME_QUALITY_THRESHOLD = 120;

    /**
     * Quality the cropped frame must reach in the MRZ stage before getMRZBitmap is tried. The
     * extracted MRZ strip itself then only needs a score of 20.
     */
    private static final int MRZ_MIN_QUALITY = 100;

    /**
     * Quality the document crop must reach before the ZBar QR read runs for India QR-code scans.
     */
    private static final int QR_MIN_QUALITY = 200;

    /**
     * A glare score from getGlareDetectedVar strictly between GLARE_HINT_MIN and GLARE_HINT_MAX
     * shows the glare hint, and only on the front side. A score of exactly 7000 or exactly 10500
     * does not show it.
     */
    private static final int GLARE_HINT_MIN = 7000;

    private static final int GLARE_HINT_MAX = 10500;

    /**
     * Largest horizontal distance, in pixels, between a face's center and the middle of the text
     * area for processDocument to set faceMatched on a VID front.
     */
    private static final int FACE_SEARCH_PADDING = 70;

    /**
     * In cropToDocument, frames wider than this are scaled down to exactly this width before
     * cropping, keeping the aspect ratio.
     */
    private static final float FRAME_WIDTH_LIMIT = 1920.0F;

    private static final String IMG_EXTENSION = ".jpg";

    /**
     * Static, so every instance shares it. While it is true, receiveFrame() drops every frame. The
     * constructor and advanceToNextSide both set it, so it has to be cleared before any frame is
     * processed. processOcrText also skips its best-frame save while it is true.
     */
    public static boolean globalProcessing;

    /**
     * Shared text buffer. processOcrText and recognizeText each replace it with the blocks' text
     * in reading order, one CRLF-terminated entry per block, so it holds the output of whichever
     * ran last.
     */
    public StringBuilder ocrText;
    /**
     * Recreated on each processDocument call. It collects every text-block corner, plus face and
     * barcode points for ADR, while the text bounds are worked out.
     */
    public List<Point> detectedPoints;
    public OverlayAnimator overlayAnimator;
    /**
     * Built once, on the first e-mandate frame in the DETECTING state, from the rotated frame size
     * and the scale that fits that frame inside the overlay. Later frames keep this matrix even if
     * the overlay size changes.
     */
    public Matrix cropMatrix;
    /**
     * Crop box as x, y, width and height in the frame after any downscaling. It is computed on the
     * first cropToDocument call that takes the region path and reused afterwards, so later frames
     * must be at least as large for Bitmap.createBitmap to succeed.
     */
    public int[] cropRect;
    public int noBarcodeCount;
    /**
     * Counts face-stage frames without a usable face. Reaching 15 misses when singleSide is true,
     * or 8 otherwise, ends the stage with faceDone set and no face saved.
     */
    public int faceMissCount;
    /**
     * checkBestFrame keeps the current crop's quality in bestQuality and the previous kept crop's
     * quality in bestQualityLimit. bestQualityLimit starts at 0, so the first frame scoring 60 or
     * more is always stored rather than captured.
     */
    public int bestQuality;
    public int bestQualityLimit;
    /**
     * Bitmap decoded from the latest frame, replaced on each handled frame and null when decoding
     * fails. cropToDocument callers such as checkBestFrame and the ordinal 11 path read it, so
     * they see the frame currently being processed.
     */
    public Bitmap frameBitmap;
    /**
     * Image that the face stage searches. The MRZ stage sets it to the ID image, and the text
     * crops in processOcrText and processCroppedText set it to the crop they parsed.
     */
    public Bitmap faceBitmap;
    public Bitmap scanBitmap;
    /**
     * Output buffer of rotateRenderScript. It is allocated once, with the first input's width and
     * height swapped, and returned on every call, so each rotation overwrites the bitmap that the
     * previous call returned.
     */
    public Bitmap rotatedBitmap;
    public Bitmap textBitmap;
    /**
     * The side's result image, which receiveFrame saves when no MRZ ID image exists. It is set
     * only through setFinalBitmap and its aliases, which may watermark or mask it.
     */
    public Bitmap finalBitmap;
    /**
     * Crop from the previous frame in checkBestFrame. It becomes finalBitmap when the next frame's
     * quality stops rising.
     */
    public Bitmap bestBitmap;
    public SegmentationRunner segmentationRunner;
    /**
     * Counts back-side ordinal 1 frames where an address start was found but no address ended up
     * in the response.
     */
    public int addressMissCount;
    public boolean frontCaptured;
    /**
     * A single counter shared by three waits: the NG VID wait for the second barcode value, the
     * back-side ordinal 12 retry and the front-side ordinal 12 masking retry. Only the front
     * ordinal 12 path resets it to 0.
     */
    public int idleCount;
    public boolean backCaptured;
    public Bitmap idImage;
    /**
     * Set on a VID front by the face check in processDocument when the last face found sits near
     * the middle of the text area. Ordinal 2 frames then use background removal when enhancing,
     * and on the back they double the crop's bottom bound.
     */
    public boolean faceMatched;
    /**
     * Set on the front of an IN ordinal 6 document when the text contains "UNION OF INDIA". Once
     * it is set, front frames go to IdCardParser and back frames to IdTextParser.
     */
    public boolean unionFound;
    /**
     * Set by maskAadhaarNumber. It is true when a 4-4-4 digit line was found whose center lies
     * beyond 50 pixels on both axes, and false otherwise.
     */
    public boolean watermarkFound;
    /**
     * Whether the address block on the back lies in the left part of the image. processDocument
     * sets it from address keywords or from any barcode, and it decides between the vertical crop,
     * the right-shifted crop and the address-only block list for ADR backs.
     */
    public boolean addressOnLeft;
    public PanParser panParser;
    public IdCardTextParser indiaIdParser;
    public TextRecognizer textRecognizer;
    public ScanContext nigeriaIdParser;
    public IndiaPassportParser indiaPassportParser;
    public MrzResultMapper mrzHandler;
    /**
     * Stays 0 until the front text of an IN ordinal 6 document names a state: 1 for KARNATAKA, 2
     * for TAMIL or MILNADU. On the back, 1 selects DrivingLicenceParser2, 2 selects IdTextParser,
     * and 0 parses nothing unless unionFound is set.
     */
    public int licenceState = 0;
    /**
     * Monitor for receiveFrame. A whole frame, including every parser callback it triggers, runs
     * while this lock is held.
     */
    public Object lock = new Object();
    /**
     * Chooses the face-miss limit: 15 misses when true, 8 when false.
     */
    public boolean singleSide = true;
    /**
     * Per-side result labels passed to the ScanResponse constructor. A side the scan does not
     * cover keeps "NA", and the constructor sets "Fail" for each side it does cover.
     */
    public String frontResult = "NA";
    public String backResult = "NA";
    public ScanState scanState = ScanState.DETECTING;

    public IDScannerActivity activity;
    public OctusConfig config;
    public final GraphicOverlay overlay;

    /**
     * Index into documentList of the current step. advanceToNextSide increments it together with
     * sideIndex, except when the scan finishes.
     */
    public int docIndex;
    public int frameCount;
    /**
     * True while a frame is being handled, so receiveFrame drops frames that arrive meanwhile. It
     * is cleared at the normal end of a frame and on the e-mandate early return.
     */
    public boolean processing;

    /**
     * One step per side. Its needsMrz, needsBarcode, needsText and needsFace answers decide which
     * stages run, and a stage the step does not need is marked done at once.
     */
    public List<DetectionStep> documentList;
    public ScanActivity scanActivity;
    public FaceDetector faceDetector;
    public BarcodeDetector barcodeDetector;
    public TessBaseAPI tessApi;
    public ScanResponse scanResponse;
    /**
     * Values read in earlier frames. The MRZ key, the address and the cheque paths here compare
     * the current read with these, so a field must read the same in consecutive frames before it
     * is accepted. Parsers receive this store as well.
     */
    public CardDataStore idData;

    /**
     * Stage flags for the current side. A stage ends through a parser callback, a saved face or
     * the miss limit, or is marked done because the step does not need it. advanceToNextSide
     * clears all of these flags.
     */
    public boolean faceDone;
    public boolean mrzDone;
    public boolean textDone;
    /**
     * Keeps the side image from being saved twice within one side.
     */
    public boolean resultSaved;
    public boolean qrDone;
    /**
     * Limits the best-frame save in processOcrText and processCroppedText to one per side.
     */
    public boolean bestFrameDone;
    /**
     * True while the tilt instruction is on screen, so the text is cleared once when the device is
     * flat again rather than on every flat frame.
     */
    public boolean flatWarned;

    public Document documentType;
    public Utility.Side side;
    public Utility.SubType subType;
    public Country country;
    public Utility.Orientation orientation;
    public ResultListener listener;
    /**
     * True when the last text crop came from getScanVerticalID. The ordinal 3 date path, the
     * ordinal 12 front path and miss counting for out-of-frame faces all require it.
     */
    public boolean hasVertical;
    public String statusFlag;
    public RenderScript renderScript;
    public RenderScriptHelper rsHelper;
    /**
     * Two barcode values kept across frames for NG VID documents, filled as barcodes of each
     * format appear. Parsing waits until both slots are non-null.
     */
    public String[] idNumbers;
    public ImageScanner imageScanner;
    /**
     * 0 for the front and 1 for the back. It decides which image path, captured flag and
     * instruction text a result goes to. advanceToNextSide increments it.
     */
    public int sideIndex;

    public IdScanProcessor(IDScannerActivity activity, OctusConfig config, GraphicOverlay graphicOverlay,
                           List<DetectionStep> documentList, Document documentType, Utility.SubType subType,
                           Country country, boolean singleSide, String statusFlag, Utility.Side side,
                           Utility.Orientation orientation, Utility.ScanMode scanMode) {

        this.activity = activity;
        this.config = config;
        overlay = graphicOverlay;
        docIndex = 0;
        frameCount = 0;
        globalProcessing = true;
        processing = false;
        this.documentList = documentList;
        scanActivity = new ScanActivity();

        // The detectors are built once per processor and reused for every frame. With tracking
        // off, each detect call treats its frame on its own.
        faceDetector = new FaceDetector.Builder(this.activity)
                .setTrackingEnabled(false)
                .setMode(FaceDetector.FAST_MODE)
                .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                .build();

        barcodeDetector = new BarcodeDetector.Builder(activity)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // Only MRZ scans and CQL documents get a Tesseract instance. tessApi stays null for every
        // other configuration, and both the MRZ stage and the cheque MICR read call it.
        if (subType == Utility.SubType.MRZ || documentType == Document.CQL) {
            tessApi = new TessBaseAPI();
            tessApi.init(TessDataConfig.getDataDir(), TessDataConfig.getLanguage());
        }

        // FRONT_BACK marks both sides "Fail", FRONT marks only the front, and any other side
        // value, BACK included, marks only the back. The unmarked side keeps "NA"; for example,
        // BACK gives front "NA" and back "Fail".
        if (side == Utility.Side.FRONT_BACK) {
            backResult = "Fail";
            frontResult = "Fail";
        } else if (side != Utility.Side.FRONT) {
            backResult = "Fail";
        } else {
            frontResult = "Fail";
        }

        // The response starts with empty fields, the two side labels and photo flags "N,N", which
        // maskAadhaarNumber updates as sides get masked.
        scanResponse = new ScanResponse("", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                frontResult, backResult, "", "N,N", "", "", "", "", "", "", "", "", "", "", "");

        // With empty previous values, the first read of any field never matches, so every
        // consecutive-frame check needs at least two frames.
        idData = new CardDataStore(
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "");

        new ArrayList<>();

        this.faceDone = false;
        this.mrzDone = false;
        this.textDone = false;
        this.resultSaved = false;
        this.qrDone = false;
        this.bestFrameDone = false;
        this.flatWarned = false;

        this.documentType = documentType;
        this.side = side;
        this.subType = subType;
        this.country = country;
        this.singleSide = singleSide;
        this.orientation = orientation;
        // listener is this processor. Parsers receive it, and results come back through
        // markSuccess and markQrDone, which is why several call sites cast it to IdScanProcessor.
        this.listener = this;
        this.hasVertical = false;
        this.statusFlag = statusFlag;

        // Without a RenderScript from the activity, rsHelper stays null and rotateRenderScript
        // falls back to a Matrix rotation.
        renderScript = this.activity.getRenderScript();
        if (renderScript != null) {
            rsHelper = new RenderScriptHelper(renderScript);
        }

        idNumbers = new String[2];
        // A single ZBar scanner that scanBarcode reuses, enabling symbol types on it as needed.
        imageScanner = new ImageScanner();

        // Back-only scans of the listed kinds start at sideIndex 1, so their results land in the
        // back image path and back flags, while docIndex still starts at 0. For example, DRV with
        // IN gives 1, DRV with GB gives 0, and any FRONT or FRONT_BACK scan gives 0.
        if (side == Utility.Side.BACK) {
            if ((documentType == Document.ADR && subType == Utility.SubType.OCR) || documentType == Document.PPT ||
                    documentType == Document.IMG_ADR || documentType == Document.IMG_ANY || documentType == Document.VID ||
                    (documentType == Document.VID && country == Country.NG) ||
                    (documentType == Document.DRV && country == Country.NG) ||
                    (documentType == Document.DRV && country == Country.IN) ||
                    (documentType == Document.NID && country == Country.PL)) {
                this.sideIndex = 1;
            } else {
                this.sideIndex = 0;
            }
        } else {
            this.sideIndex = 0;
        }

        // The edge-detection path in receiveFrame() calls segmentationRunner, so it must exist for e-mandate types.
        if (Document.isDocumentOfTypeEmandate(documentType)) {
            initScanHelper(activity);
        }
    }

    /**
     * Sharpens with a 3x3 kernel: 5 at the center and -1 at the four direct neighbours, which sum
     * to 1 so flat areas keep their brightness. A pixel of 100 with neighbours of 80 becomes 500 -
     * 320 = 180. Each call creates and destroys its own RenderScript context and returns a new
     * ARGB_8888 bitmap, leaving the input unchanged.
     */
    public Bitmap sharpen(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(activity);
        Allocation inAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation outAllocation = Allocation.createFromBitmap(renderScript, output);
        ScriptIntrinsicConvolve3x3 convolution = ScriptIntrinsicConvolve3x3.create(renderScript, Element.U8_4(renderScript));
        float[] kernel = new float[9];
        kernel[0] = 0.f;
        kernel[1] = -1.f;
        kernel[2] = 0.f;
        kernel[3] = -1.f;
        kernel[4] = 5.f;
        kernel[5] = -1.f;
        kernel[6] = 0.f;
        kernel[7] = -1.f;
        kernel[8] = 0.f;
        convolution.setInput(inAllocation);
        convolution.setCoefficients(kernel);
        convolution.forEach(outAllocation);
        outAllocation.copyTo(output);
        renderScript.destroy();
        return output;
    }

    /**
     * Uses TextRecognizer to find a line of three space-separated groups of four digits, then
     * paints a black box over its first eight digits directly on the given bitmap; drawing needs a
     * mutable bitmap. The same bitmap is returned whether or not anything was masked, and
     * watermarkFound plus the response's photo flags record the outcome.
     */
    public Bitmap maskAadhaarNumber(Bitmap bitmap) {
        Rect rect = new Rect();
        if (textRecognizer == null) {
            textRecognizer = new TextRecognizer.Builder(activity).build();
        }

        try {
            Frame imageFrame = new Frame.Builder().setBitmap(bitmap).build();
            SparseArray<TextBlock> blocks = textRecognizer.detect(imageFrame);

            List<TextBlock> blockList = new ArrayList<>();

            int centerX = 0;
            int left = 0;
            int right = 0;
            int centerY = 0;
            int bottom = 0;
            int top = 0;

            for (int index = 0; index < blocks.size(); ++index) {
                TextBlock block = blocks.valueAt(index);
                block.getValue();
                block.getValue();
                blockList.add(block);
                String value = block.getValue();
                // When "VID" appears after the start of a block, the text from that point on is
                // dropped, so a number following that label is not taken as the one to mask.
                if (value.toUpperCase().contains("VID") && value.indexOf("VID") > 0) {
                    int vidIndex = value.indexOf("VID");
                    value = value.substring(0, vidIndex);
                }
                Pattern patternFormat1 = Pattern.compile("((\\d{4}( )){2}\\d{4})");
                Pattern patternFormat2 = Pattern.compile("((\\d{4}( )){3}\\d{4})");
                Matcher matcherFormat1 = patternFormat1.matcher(value);
                Matcher matcherFormat2 = patternFormat2.matcher(value);
                // A block qualifies when it has a 4-4-4 digit group but no 4-4-4-4 group: "1234
                // 5678 9012" qualifies and "1234 5678 9012 3456" does not. The patterns are not
                // anchored, so other text around the number is allowed.
                int match = (matcherFormat1.find() && !matcherFormat2.find()) ? 1 : 0;
                if (match != 0) {
                    for (int i = 0; i < block.getComponents().size(); i++) {
                        Line line = (Line) block.getComponents().get(i);
                        String lineText = line.getValue();
                        Pattern format1 = Pattern.compile("((\\d{4}( )){2}\\d{4})");
                        Matcher lineMatcher = format1.matcher(lineText);
                        // Each matching line without "VID" overwrites the saved box, so the last
                        // matching line of the last qualifying block is the one masked.
                        if (lineMatcher.find() && !lineText.contains("VID")) {
                            centerX = ((Line) block.getComponents().get(i)).getBoundingBox().centerX();
                            centerY = ((Line) block.getComponents().get(i)).getBoundingBox().centerY();
                            left = ((Line) block.getComponents().get(i)).getBoundingBox().left;
                            right = ((Line) block.getComponents().get(i)).getBoundingBox().right;
                            top = ((Line) block.getComponents().get(i)).getBoundingBox().top;
                            bottom = ((Line) block.getComponents().get(i)).getBoundingBox().bottom;
                        }
                    }
                }
            }
            // All-zero coordinates mean no line matched. A match whose center lies within 50
            // pixels of the top or left edge is also treated as not found.
            watermarkFound = centerX > 50 && centerY > 50;

            if (watermarkFound) {
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(10);

                float maskLeft = left;
                float maskTop = top;

                // Only the first eight digits of the number are covered
                float maskRight = left + (right - left) * 8 / 12;
                float maskBottom = bottom;
                // The box spans from left to left + (right - left) * 8 / 12 in integer arithmetic,
                // so a line from 100 to 400 is masked from 100 to 300. The box is then capped at
                // 40 pixels tall when it is taller than 45, and at 350 pixels wide.
                if ((maskBottom - maskTop) > 45) {
                    maskBottom = maskTop + 40;
                }
                if ((maskRight - maskLeft) > 350) {
                    maskRight = maskLeft + 350;
                }
                rect.left = (int) maskLeft;
                rect.right = (int) maskRight;
                rect.top = (int) maskTop;
                rect.bottom = (int) maskBottom;
                canvas.drawRect(rect, paint);

                // The photo flags record masking per side. A front mask sets "Y,N". A back mask
                // turns "Y,N" into "Y, Y" and "N,N" into "N,Y", and leaves any other value as it
                // is.
                if (sideIndex == 0) {
                    scanResponse.setPhotoFlags("Y,N");
                } else if (sideIndex == 1) {
                    if (scanResponse.getPhotoFlags().equals("Y,N")) {
                        scanResponse.setPhotoFlags("Y, Y");
                    } else if (scanResponse.getPhotoFlags().equals("N,N")) {
                        scanResponse.setPhotoFlags("N,Y");
                    }
                }
            } else {
                watermarkFound = false;
            }
        } catch (Exception ignored) {
            // Recognition or drawing errors are printed, and the bitmap is returned as it stands.
            ignored.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Handles the scan one frame at a time: decode, tilt check, then the MRZ, barcode, text and
     * face stages in that order for the current step, then the per-side save and the advance
     * check. Because the stages run in order within one frame, an ID image found by the MRZ stage,
     * or a crop set by the text stage, is used by the face stage of the same frame.
     */
    @Override
    public void receiveFrame(Frame imageData) {

        synchronized (lock) {
            frameCount++;
            Objects.toString(documentType);

            // Frames that arrive while another is being handled, or while globalProcessing is set,
            // return at once but are still counted in frameCount.
            if (processing || globalProcessing) {
                return;
            }

            Objects.toString(imageData.getMetadata());
            processing = true;

            long frameStart = System.currentTimeMillis();

            frameBitmap = yuvToBitmap(imageData);

            long frameEnd = System.currentTimeMillis();

            Objects.toString(documentType);

            // Tilt comes from the activity's static sensor values, taken as absolute values
            // truncated to int. A frame counts as flat when |Y| is below 26 and |Z| below 15; for
            // example, Y -25.9 with Z 14.9 passes, and Y 26.0 does not.
            int sensorY = Math.abs((int) IDScannerActivity.sensorValueY);
            int sensorZ = Math.abs((int) IDScannerActivity.sensorValueZ);

            boolean hasFlatFrame = frameBitmap != null && sensorY < 26 && sensorZ < 15;

            // The tilt hint appears only for FLAT_TO_SURFACE scans other than CQL, FRM16 and QR
            // codes. It goes to the instruction text on the front and the label text on the back,
            // and flatWarned makes the next flat frame clear it once.
            if (sensorY >= 26 || sensorZ >= 15) {
                if (orientation == Utility.Orientation.FLAT_TO_SURFACE
                        && documentType != Document.CQL
                        && documentType != Document.FRM16
                        && subType != Utility.SubType.QR_CODE) {
                    if (sideIndex == 0) {
                        activity.setInstructionText("Place camera Flat to the ID");
                    } else if (sideIndex == 1) {
                        activity.setLabelText("Place camera Flat to the ID");
                    }
                    flatWarned = true;
                }
            } else {
                if (orientation == Utility.Orientation.FLAT_TO_SURFACE
                        && documentType != Document.CQL
                        && documentType != Document.FRM16
                        && subType != Utility.SubType.QR_CODE
                        && flatWarned) {
                    if (sideIndex == 0) {
                        activity.setInstructionText("");
                    } else if (sideIndex == 1) {
                        activity.setLabelText("");
                    }
                    flatWarned = false;
                }
            }

            // Only flat frames with a decoded bitmap run the stages. Tilted frames skip straight
            // to the final all-done check.
            if (hasFlatFrame) {

                // MRZ stage. The cropped frame must reach MRZ_MIN_QUALITY, getMRZBitmap must
                // return both the MRZ strip and the ID image, and the strip must score at least 20
                // before Tesseract reads it. A step without MRZ marks the stage done at once.
                if (documentList.get(docIndex).needsMrz() && !mrzDone) {
                    textBitmap = cropToDocument(frameBitmap);
                    textBitmap.getWidth();
                    textBitmap.getHeight();

                    frameBitmap.getWidth();
                    frameBitmap.getHeight();

                    int quality = scanActivity.getQualityBitmapValue(textBitmap);
                    if (quality >= MRZ_MIN_QUALITY) {
                        long mrzStart = System.currentTimeMillis();

                        // The ID image also becomes faceBitmap, so the face stage searches the
                        // document image found alongside the MRZ.
                        MrzImages mrzImages = scanActivity.getMRZBitmap(textBitmap);
                        long mrzEnd = System.currentTimeMillis();

                        Objects.toString(mrzImages);
                        if (mrzImages != null && mrzImages.getMrz() != null && mrzImages.getIdImage() != null) {
                            Bitmap mrzImage = mrzImages.getMrz();
                            idImage = mrzImages.getIdImage();
                            faceBitmap = idImage;

                            int mrzQuality = scanActivity.getQualityBitmapValue(mrzImage);

                            if (mrzQuality >= 20) {
                                showGlareHint(mrzImage);

                                long ocrStart = System.currentTimeMillis();
                                // Tesseract is limited to upper-case letters, digits and the <
                                // filler used in MRZ lines. Page segmentation mode 1 lets it find
                                // the line layout itself.
                                tessApi.setVariable("tessedit_char_whitelist", "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890<");
                                tessApi.setDebug(true);
                                tessApi.setPageSegMode(1);
                                tessApi.setImage(mrzImage);
                                String rawText = tessApi.getUTF8Text();

                                long ocrEnd = System.currentTimeMillis();
                                tessApi.getHOCRText(1);

                                ArrayList<String> parsedLines = new ArrayList<>();
                                parsedLines.clear();
                                String[] lines = rawText.split("\\n");
                                boolean moreThanTwoLines = lines.length > 2;

                                for (int i = 0; i < lines.length; i++) {
                                    String line = lines[i];
                                    String trimmed = line.trim();

                                    if (trimmed.isEmpty()) {
                                        continue;
                                    }

                                    String compact = trimmed.replaceAll("\\s+", "");

                                    // The line holding the names takes letters only
                                    if ((!moreThanTwoLines && i == 0) || (moreThanTwoLines && i == lines.length - 1)) {
                                        compact = compact.replaceAll("0", "O");
                                    }

                                    // Spaces are already gone at this point, and any other
                                    // character outside A-Z and 0-9 becomes the < filler, so
                                    // "AB.12" becomes "AB<12".
                                    compact = compact.replaceAll("[^A-Z0-9]", "<");

                                    parsedLines.add(compact);
                                }

                                // At least two non-empty lines are needed. The first line,
                                // stripped of spaces and fillers, acts as a key, and the parsed
                                // record is mapped into the response only when the key equals the
                                // one stored by the previous attempt, so the same MRZ must be read
                                // twice in a row. Otherwise the new key is stored and a Passport
                                // or Visa hint is shown from the document code. Parse errors end
                                // the attempt silently.
                                if (parsedLines.size() >= 2) {
                                    StringBuilder mrzBuilder = new StringBuilder();
                                    for (String s : parsedLines) {
                                        mrzBuilder.append(s).append("\n");
                                    }

                                    try {
                                        String mrzString = mrzBuilder.toString();
                                        String mrzNumber = parsedLines.get(0).replaceAll(" ", "").replaceAll("<", "");
                                        MrzRecord mrzResult = MrzParser.parse(mrzString);
                                        boolean isCardNumberFound = mrzResult.validComposite;

                                        if (mrzNumber.equalsIgnoreCase(idData.getMrzNumber())) {
                                            mrzResult.toString();

                                            if (mrzHandler == null) {
                                                // The mapper is created once and reused for later
                                                // matches, with this processor, the response and
                                                // listener.
                                                mrzHandler = new MrzResultMapper(this, scanResponse, listener);
                                            }
                                            mrzHandler.fillFromMrz(mrzResult, idData);

                                        } else {
                                            idData.setMrzNumber(mrzNumber);
                                            mrzResult.toString();

                                            if (String.valueOf(mrzResult.code1).equalsIgnoreCase("P")) {
                                                showHint("Passport");
                                            } else if (String.valueOf(mrzResult.code1).equalsIgnoreCase("V")) {
                                                showHint("Visa");
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    }
                } else {
                    mrzDone = true;
                }

                // Barcode stage. It runs on the cropped frame for steps that need a barcode until
                // qrDone is set, either through markQrDone or by the step not needing barcodes.
                if (documentList.get(docIndex).needsBarcode() && !qrDone) {
                    // The same sharpening kernel as sharpen(), in the row-and-column form that
                    // applyEdgeKernel takes.
                    float[][] kernelValues = {{0f, -1f, 0f}, {-1f, 5f, -1f}, {0f, -1f, 0f}};

                    Bitmap barcodeCrop = cropToDocument(frameBitmap);

                    if (barcodeCrop != null) {
                        // Good-quality India QR scans also try ZBar, on the square region from
                        // getSquareImage or on the whole crop when no square is found. For ADR the
                        // decoded text goes to AadhaarQrDecoder. The BarcodeDetector below still
                        // runs on the same frame.
                        if (country == Country.IN && subType == Utility.SubType.QR_CODE
                                && scanActivity.getQualityBitmapValue(barcodeCrop) >= QR_MIN_QUALITY) {
                            Bitmap squareImage = scanActivity.getSquareImage(barcodeCrop);
                            if (squareImage != null) {
                                if (documentType == Document.ADR) {
                                    activity.showQrDocumentName("Aadhaar QR");
                                }
                            } else {
                                squareImage = barcodeCrop;
                            }

                            String string = scanBarcode(squareImage, "QR_Code");
                            if (!TextUtils.isEmpty(string) && documentType == Document.ADR) {
                                AadhaarQrDecoder aadhaarQrDecoder = new AadhaarQrDecoder(this, scanResponse, listener,
                                        activity);
                                aadhaarQrDecoder.decodeNumericPayload(string, idData);
                            }
                        }

                        // NG DRV barcodes get extra sharpening. Above API 21 the whole crop goes
                        // through the RenderScript sharpen when its quality is at least 500. On
                        // API 21 and below, the region from getBarcodePDF417Bitmap is sharpened in
                        // Java with applyEdgeKernel, also only at quality 500 or more.
                        if (country == Country.NG && documentType == Document.DRV) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                if (scanActivity.getQualityBitmapValue(barcodeCrop) >= 500) {
                                    barcodeCrop = sharpen(barcodeCrop);
                                }
                            } else {
                                Bitmap pdf417Bitmap = scanActivity.getBarcodePDF417Bitmap(barcodeCrop);
                                if (pdf417Bitmap != null
                                        && scanActivity.getQualityBitmapValue(pdf417Bitmap) >= 500) {
                                    pdf417Bitmap.getWidth();
                                    pdf417Bitmap.getHeight();
                                    barcodeCrop = applyEdgeKernel(pdf417Bitmap, kernelValues);
                                }
                            }
                        }

                        Frame barcodeFrame = new Frame.Builder().setBitmap(barcodeCrop).build();

                        SparseArray<Barcode> barcodes = barcodeDetector.detect(barcodeFrame);
                        barcodes.size();

                        if (barcodes.size() > 0) {
                            String firstBarcodeText = barcodes.valueAt(0).rawValue;
                            int firstBarcodeType = barcodes.valueAt(0).format;
                            if (barcodes.size() > 1) {
                                String secondBarcodeText = barcodes.valueAt(1).rawValue;
                                int secondBarcodeType = barcodes.valueAt(1).format;
                            }
                            // The sub-type's ordinal selects the handling. 1 parses the first
                            // barcode as ADR or DRV data for IN; 3 handles NG VID and NG DRV
                            // barcodes; 4 takes an eight-character value as the document number.
                            // Other ordinals detect barcodes but use none of them.
                            int subTypeOrdinal = subType.ordinal();
                            if (subTypeOrdinal == 1) {
                                if (documentType == Document.ADR && country == Country.IN) {
                                    String data = barcodes.valueAt(0).rawValue;
                                    Objects.toString(Arrays.asList(barcodes.valueAt(0).cornerPoints));

                                    AadhaarQrDecoder decoder = new AadhaarQrDecoder(this, scanResponse, listener,
                                            activity);
                                    decoder.decodeNumericPayload(data, idData);

                                } else if (documentType == Document.DRV && country == Country.IN) {
                                    ScanResultParser parser = new ScanResultParser(this, scanResponse, listener);
                                    parser.parseQrText(barcodes.valueAt(0).rawValue, idData);
                                }
                            } else if (subTypeOrdinal == 3) {
                                if (documentType == Document.VID && country == Country.NG) {
                                    // Values are placed by format. With one barcode, format 1 goes
                                    // to slot 1 and format 2048 to slot 0. With two barcodes, the
                                    // first goes to slot 1 and the second to slot 0 if the first
                                    // has format 1; otherwise the first goes to slot 0 and the
                                    // second to slot 1. Slots persist across frames, so the two
                                    // values may arrive in different frames.
                                    if (barcodes.size() == 1) {
                                        if (barcodes.valueAt(0).format == 1) {
                                            idNumbers[1] = barcodes.valueAt(0).rawValue;
                                        } else if (barcodes.valueAt(0).format == 2048) {
                                            idNumbers[0] = barcodes.valueAt(0).rawValue;
                                        }
                                    } else if (barcodes.size() == 2) {
                                        if (barcodes.valueAt(0).format == 1) {
                                            idNumbers[1] = barcodes.valueAt(0).rawValue;
                                            idNumbers[0] = barcodes.valueAt(1).rawValue;
                                        } else {
                                            idNumbers[0] = barcodes.valueAt(0).rawValue;
                                            idNumbers[1] = barcodes.valueAt(1).rawValue;
                                        }
                                    }

                                    String number1 = idNumbers[0];
                                    String number2 = idNumbers[1];

                                    // Parsing runs once both slots are filled. While slot 1 is
                                    // empty, each frame adds to idleCount, and at 15 slot 1
                                    // becomes "NA" so that a later frame with slot 0 filled can
                                    // parse without it.
                                    if (idNumbers.length >= 2 && idNumbers[0] != null && idNumbers[1] != null) {
                                        BarcodeParser barcodeParser =
                                                new BarcodeParser(this, scanResponse, listener);
                                        barcodeParser.parseSafely(idNumbers[0], idNumbers[1], idData);

                                    } else if (idNumbers[1] == null) {
                                        ++idleCount;
                                        if (idleCount >= 15) {
                                            idNumbers[1] = "NA";
                                        }
                                    }
                                } else if (documentType == Document.DRV && country == Country.NG) {

                                    int barcodeLeft = barcodes.valueAt(0).getBoundingBox().left;
                                    int barcodeRight = barcodes.valueAt(0).getBoundingBox().right;
                                    int barcodeTop = barcodes.valueAt(0).getBoundingBox().top;
                                    int barcodeBottom = barcodes.valueAt(0).getBoundingBox().bottom;
                                    String barcodeContent = barcodes.valueAt(0).rawValue;

                                    DriverLicenseParser driverParser =
                                            new DriverLicenseParser(this, scanResponse, listener);
                                    driverParser.parse(barcodes.valueAt(0).rawValue, idData);
                                }
                            } else if (subTypeOrdinal == 4) {
                                // Only a value of exactly eight characters is taken. Once the
                                // response has a document number, from this frame or an earlier
                                // one, finalBitmap is cleared to null and markQrDone ends the
                                // barcode stage.
                                String code128 = barcodes.valueAt(0).rawValue;
                                if (code128.length() == 8) {
                                    scanResponse.setDocumentNumber(code128);
                                }
                                if (!scanResponse.getDocumentNumber().isEmpty()) {
                                    setFinalBitmap(null);
                                    ((IdScanProcessor) listener).markQrDone(scanResponse);
                                }
                            }

                        } else {
                            ++noBarcodeCount;
                            if (noBarcodeCount > MAX_NO_BARCODE_LIMIT) {
                                scanResponse.setErrorCode("811");
                            }
                        }
                    }

                } else {
                    qrDone = true;
                }

                // Text stage. E-mandate documents go through live segmentation and user guidance,
                // and all other types go straight to processDocument. The stage ends once a parser
                // marks the current side captured.
                if (documentList.get(docIndex).needsText() && !textDone) {
                    if (Document.isDocumentOfTypeEmandate(documentType)) {
                        // DETECTED restarts the overlay through OverlayStarter, DETECTING runs
                        // guidance on this frame, and END clears the overlay. Nothing in this
                        // method changes scanState.
                        if (scanState == ScanState.DETECTED) {
                            startOverlay();
                        } else if (scanState == ScanState.DETECTING) {
                            startOverlayAnimation();

                            // Rotated 90 degrees to portrait. Above API 21 with rsHelper present,
                            // this recycles frameBitmap and returns the shared rotatedBitmap, so
                            // only frameBitmap's size stays usable for the rest of this frame.
                            Bitmap uprightBitmap = rotateBitmapCompat(frameBitmap, 90f);

                            // Computed only once, with the scale that fits the rotated frame
                            // inside the overlay. For a 1080x1920 frame on a 720x1280 overlay the
                            // scale is min(1280/1920, 720/1080) = 0.667, giving 720x1280.
                            if (cropMatrix == null) {
                                float scale =
                                        Math.min((float) overlay.getHeight() / uprightBitmap.getHeight(),
                                                (float) overlay.getWidth() / uprightBitmap.getWidth());
                                overlay.getWidth();
                                overlay.getHeight();
                                uprightBitmap.getWidth();
                                uprightBitmap.getHeight();

                                cropMatrix = EdgeMatrixUtils.computeCropMatrix(
                                        uprightBitmap.getWidth(), uprightBitmap.getHeight(),
                                        (int) (uprightBitmap.getWidth() * scale), (int) (scale * uprightBitmap.getHeight()),
                                        0, false);
                                uprightBitmap.getWidth();
                                uprightBitmap.getHeight();
                            }

                            DetectedDocument detectedDocument =
                                    segmentationRunner.segment(uprightBitmap);

                            // The document must cover 40% to 62% of the image; for a 1080x1920
                            // image, with area 2,073,600, that is 829,440 to 1,285,632 square
                            // pixels. Its long side divided by its short side must lie strictly
                            // between 1.30 and 1.50. Its center must be within 5% of the width and
                            // 10% of the height of the image center.
                            float imageArea =
                                    (float) uprightBitmap.getWidth() * uprightBitmap.getHeight();
                            float maxAreaRatio = 0.62f * imageArea;
                            float minAreaRatio = imageArea * 0.40f;

                            int width = (int) detectedDocument.getBounds().width();
                            int height = (int) detectedDocument.getBounds().height();
                            float detectedRatio = (float) Math.max(width, height) / Math.min(width, height);

                            boolean isRatioGood = detectedRatio > 1.30f && detectedRatio < 1.50f;

                            int cx = (int) detectedDocument.getBounds().centerX();
                            int cy = (int) detectedDocument.getBounds().centerY();

                            float deltaX = 0.5f - (float) cx / uprightBitmap.getWidth();
                            float deltaY = 0.5f - (float) cy / uprightBitmap.getHeight();

                            boolean isCenteredEnough = Math.abs(deltaX) < 0.05f && Math.abs(deltaY) < 0.10f;

                            String.format("%.2f %.2f", deltaX, deltaY);
                            String.format("Pre-Ratio: %.2f", detectedRatio);

                            detectedDocument.getArea();

                            // A shape without exactly four corners, or with the wrong proportions,
                            // ends the frame here. processing is cleared and the return skips the
                            // face stage, the save and the advance check.
                            if (detectedDocument.getCorners().size() != 4 || !isRatioGood) {
                                activity.showScanText("Keep document inside camera frame");
                                processing = false;
                                return;
                            }

                            // Only when both area and centering are right is the document
                            // rectified to a vertical crop with aspect 1.41 and passed to
                            // processDocument. Otherwise a hint tells the user how to move.
                            if (detectedDocument.getArea() > maxAreaRatio) {
                                activity.showScanText("Move camera away from document");
                            } else if (detectedDocument.getArea() < minAreaRatio) {
                                activity.showScanText("Move camera closer to document");
                            } else if (isCenteredEnough) {
                                activity.showScanText("Keep camera still for a moment");

                                Bitmap textCrop = ImageTextUtils.cropAndRectify(uprightBitmap,
                                        detectedDocument.getBounds(),
                                        detectedDocument.getCorners(),
                                        ImageOrientation.VERTICAL,
                                        1.41f);
                                processDocument(textCrop);
                            } else {
                                activity.showScanText("Keep document inside camera frame");
                            }

                        } else if (scanState == ScanState.END) {
                            overlay.clear();
                        }
                    } else {
                        processDocument(frameBitmap);
                    }

                    // The side's text stage ends once a parser has marked the side captured. On
                    // the front, faceDone is reset at the same moment so the face stage runs
                    // again, now on the faceBitmap from the accepted crop.
                    if (sideIndex == 0) {
                        if (frontCaptured) {
                            textDone = true;
                            faceDone = false;
                        }
                    } else if (sideIndex == 1) {
                        if (backCaptured) {
                            textDone = true;
                        }
                    }
                } else {
                    textDone = true;
                }

                // Face stage. It needs a step that wants a face and an operational detector;
                // otherwise it is marked done at once. While faceBitmap is null, nothing happens
                // and no miss is counted.
                if (docIndex < documentList.size() && documentList.get(docIndex).needsFace() && !faceDone &&
                        faceDetector.isOperational()) {
                    if (faceBitmap != null) {

                        Frame imageFrame = new Frame.Builder().setBitmap(faceBitmap).build();
                        SparseArray<Face> faces = faceDetector.detect(imageFrame);
                        faces.size();

                        if (faces.size() > 0) {
                            for (int i = 0; i < faces.size(); ++i) {
                                Face face = faces.valueAt(i);
                                int x = (int) face.getPosition().x;
                                int y = (int) face.getPosition().y;

                                int faceWidth = (int) face.getWidth();
                                int faceHeight = (int) face.getHeight();

                                // The face box must fit inside both frameBitmap and faceBitmap,
                                // with x plus width at most the width. A box that fits the
                                // frame but not faceBitmap neither saves a face nor counts a miss.
                                if (frameBitmap != null && x >= 0 && y >= 0 && faceWidth >= 0 && faceHeight >= 0
                                        && (y + faceHeight) <= frameBitmap.getHeight() && (x + faceWidth) <= frameBitmap.getWidth()) {
                                    if (faceBitmap != null && x > 0 && y > 0 && faceWidth > 0 && faceHeight > 0
                                            && (y + faceHeight) <= faceBitmap.getHeight() && (x + faceWidth) <= faceBitmap.getWidth()) {
                                        // The first face that fits is cropped from faceBitmap,
                                        // saved at quality 70 and its path stored. The loop then
                                        // stops, so later faces in the same frame are not looked
                                        // at.
                                        Bitmap croppedFace = Bitmap.createBitmap(faceBitmap, x, y, faceWidth, faceHeight);
                                        if (croppedFace != null) {
                                            String savedFacePath = saveImage(croppedFace);
                                            scanResponse.setFacePath(savedFacePath);
                                            faceDone = true;

                                            croppedFace.recycle();
                                            break;
                                        }
                                    }
                                } else {
                                    // A face that lies outside the frame counts as a miss only
                                    // after a vertical crop has been found. The limits are 15
                                    // misses for single-side scans and 8 otherwise.
                                    ++faceMissCount;
                                    if (hasVertical && (singleSide && faceMissCount >= 15 || !singleSide && faceMissCount >= 8)) {
                                        faceDone = true;
                                    }
                                }
                            }
                        } else {
                            // A frame with no face at all always counts as a miss, with the same
                            // limits.
                            ++faceMissCount;
                            if (singleSide && faceMissCount >= 15 || !singleSide && faceMissCount >= 8) {
                                faceDone = true;
                            }
                        }
                    }
                } else {
                    faceDone = true;
                }

                // Saves the side image once all stages are done: the MRZ ID image if there is one,
                // otherwise finalBitmap. The path goes to the front or back image path according
                // to sideIndex. The advance below runs in the same frame whether or not the save
                // produced a path.
                if (faceDone && mrzDone && textDone && qrDone && !resultSaved) {
                    Bitmap imageToSave = idImage;

                    if (imageToSave == null) {
                        imageToSave = finalBitmap;
                    }

                    if (imageToSave != null) {
                        String savedImagePath = saveImage(imageToSave);

                        if (!savedImagePath.isEmpty()) {
                            if (sideIndex == 0) {
                                scanResponse.setFrontImagePath(savedImagePath);
                            } else if (sideIndex == 1) {
                                scanResponse.setBackImagePath(savedImagePath);
                            }
                            resultSaved = true;
                        }
                    }
                }
            }

            if (faceDone && mrzDone && textDone && qrDone) {
                advanceToNextSide();
            }

            // advanceToNextSide sets processing to true, and this line clears it again, so after
            // an advance only globalProcessing keeps further frames out.
            processing = false;
        }
    }

    /**
     * Sorts the blocks top to bottom, then left to right when tops are equal, and joins their text
     * into ocrText. It then picks the image to parse: the whole image for e-mandate types, a
     * vertical crop from getScanVerticalID when one is found, or else the padded text area through
     * processCroppedText. Tops that differ by one pixel already decide the order, so a block at
     * top 101, left 0 comes after one at top 100, left 500. The caller's list is sorted in place.
     */
    public final void processOcrText(Bitmap imageBitmap, List<TextBlock> textBlocks, int minX, int maxX, int minY, int maxY, int hPad, int vPad) {

        Collections.sort(textBlocks, new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                TextBlock textBlock1 = (TextBlock) obj1;
                TextBlock textBlock2 = (TextBlock) obj2;
                int verticalDiff = textBlock1.getBoundingBox().top - textBlock2.getBoundingBox().top;
                int horizontalDiff = textBlock1.getBoundingBox().left - textBlock2.getBoundingBox().left;
                return verticalDiff == 0 ? horizontalDiff : verticalDiff;
            }
        });

        this.ocrText = new StringBuilder();
        for (TextBlock textBlock : textBlocks) {
            if (textBlock != null && textBlock.getValue() != null) {
                this.ocrText.append(textBlock.getValue());
                this.ocrText.append("\r\n");
            }
        }

        Bitmap croppedBitmap;

        if (Document.isDocumentOfTypeEmandate(documentType)) {
            hasVertical = false;
            parseByDocument(ocrText.toString(), textBlocks, imageBitmap);
            return;
        }

        // CQL, FRM16, GST, and ADR backs whose address is not on the left skip the vertical crop
        // and go on to processCroppedText. For other types, a vertical crop that is found is
        // parsed and becomes faceBitmap. It is also saved as the side image the first time its
        // quality passes BEST_FRAME_QUALITY_THRESHOLD while globalProcessing is clear.
        if (documentType != Document.CQL && !(sideIndex == 1 && documentType == Document.ADR && !addressOnLeft)
                && documentType != Document.FRM16
                && documentType != Document.GST) {
            croppedBitmap = scanActivity.getScanVerticalID(imageBitmap);

            if (croppedBitmap != null) {
                scanBitmap = croppedBitmap;
                parseByDocument(ocrText.toString(), textBlocks, scanBitmap);
                faceBitmap = scanBitmap;
                hasVertical = true;

                if (!bestFrameDone && scanActivity.getQualityBitmapValue(scanBitmap) > BEST_FRAME_QUALITY_THRESHOLD && !globalProcessing) {
                    bestFrameDone = true;
                    String savedImagePath = saveBitmapToFile(scanBitmap, -1);
                    if (!savedImagePath.isEmpty()) {
                        if (sideIndex == 0) {
                            scanResponse.setFrontImagePath(savedImagePath);
                        } else if (sideIndex == 1) {
                            scanResponse.setBackImagePath(savedImagePath);
                        }
                    }
                    Objects.toString(scanBitmap);
                }
                return;
            }
        }

        // hasVertical false tells later checks that the crop is only the padded text area, not a
        // vertical document crop.
        hasVertical = false;

        processCroppedText(imageBitmap, textBlocks, ocrText, minX, maxX, minY, maxY, hPad, vPad);
    }

    /**
     * Crops to the text area, padded by hPad on each side horizontally and vPad
     * vertically, but only when the padded box lies fully inside the image; otherwise the whole
     * image is used. For example, minX 100, maxX 500 and hPad 30 give x 70 and width 460.
     */
    public final void processCroppedText(Bitmap imageBitmap, List<TextBlock> textBlocks, StringBuilder textBuilder, int minX, int maxX, int minY, int maxY, int hPad, int vPad) {
        Bitmap croppedBitmap = imageBitmap;
        int width = maxX - minX;
        int paddedWidth = width + 2 * hPad;
        scanBitmap = imageBitmap;
        if (paddedWidth >= 0) {
            int paddedHeight = maxY - minY + 2 * vPad;
            if (paddedHeight >= 0 && minX >= hPad && minY >= vPad
                    && minX - hPad + paddedWidth <= imageBitmap.getWidth()
                    && minY - vPad + paddedHeight <= imageBitmap.getHeight()) {
                scanBitmap = Bitmap.createBitmap(imageBitmap, minX - hPad, minY - vPad, paddedWidth, paddedHeight);
            }
        }

        // ADR backs with the address on the right are read again: text is recognized afresh from
        // the current crop. An empty result ends the call without parsing and without changing
        // faceBitmap.
        if (sideIndex == 1 && documentType == Document.ADR && !addressOnLeft) {
            String extractedText = recognizeText(scanBitmap);
            if (extractedText.isEmpty()) {
                return;
            }
            // A vertical crop from the whole image takes priority and may be saved as the side
            // image. Otherwise the crop is shifted to the left of the text area as worked out
            // below.
            Bitmap verticalBitmap = scanActivity.getScanVerticalID(imageBitmap);

            if (verticalBitmap != null) {
                scanBitmap = verticalBitmap;

                if (!bestFrameDone && scanActivity.getQualityBitmapValue(verticalBitmap) > BEST_FRAME_QUALITY_THRESHOLD) {
                    bestFrameDone = true;
                    String savedImagePath = saveBitmapToFile(scanBitmap, -1);
                    if (!savedImagePath.isEmpty()) {
                        if (sideIndex == 0) {
                            scanResponse.setFrontImagePath(savedImagePath);
                        } else if (sideIndex == 1) {
                            scanResponse.setBackImagePath(savedImagePath);
                        }
                    }
                    Objects.toString(scanBitmap);
                }

            } else {
                // The address sits on the right half, so the crop is shifted to the left of the text area
                int newMinX = (minX - width / 2 * 2) - hPad;
                int newWidth = (maxX - width / 4) + hPad;
                int newMinY = minY - vPad;
                int newHeight = maxY - minY + 2 * vPad;

                // Example: minX 600, maxX 1000 and hPad 30 give width 400, newMinX 600 - 400
                // - 30 = 170 and newWidth 1000 - 100 + 30 = 930, so the image must be at least
                // 1100 wide. width / 2 * 2 drops an odd pixel: 401 becomes 400.
                if (newMinX > 0 && newMinY > 0 && newWidth <= imageBitmap.getWidth() && newHeight <= imageBitmap.getHeight() && newMinX + newWidth <= imageBitmap.getWidth() && newMinY + newHeight <= imageBitmap.getHeight()) {
                    imageBitmap.getWidth();
                    imageBitmap.getHeight();
                    croppedBitmap = Bitmap.createBitmap(imageBitmap, newMinX, newMinY, newWidth, newHeight);
                }

                // When the shifted box does not fit, croppedBitmap is still the whole image, and
                // that is what gets parsed.
                scanBitmap = croppedBitmap;
            }

            parseByDocument(extractedText, textBlocks, scanBitmap);

        } else {
            parseByDocument(textBuilder.toString(), textBlocks, scanBitmap);
        }

        // faceBitmap follows whichever crop was parsed, so the face stage of this frame searches
        // that crop.
        faceBitmap = scanBitmap;
    }

    /**
     * Finishes a capture with images supplied from outside the frame loop. It marks the response
     * as an OCR scan of the given type, sets scanState to DETECTED and saves sharpened copies. The
     * front is written once at quality 70. The back goes through compressToLimit, starting at 70
     * with a floor of 20. A missing image stores an empty path, and no side is advanced here.
     */
    public void finishWithImages(Document documentType, Bitmap frontImage, Bitmap backImage) {
        scanResponse.setSubType(Utility.SubType.OCR.toString());
        scanResponse.setDocumentType(documentType.toString());
        scanState = ScanState.DETECTED;

        String frontImagePath;
        String backImagePath;

        if (frontImage != null) {
            Bitmap sharpenedFront = sharpen(frontImage);
            frontImagePath = saveBitmapToFile(sharpenedFront, -1);
            scanResponse.setFrontImagePath(frontImagePath);
        } else {
            scanResponse.setFrontImagePath("");
        }

        if (backImage != null) {
            Bitmap sharpenedBack = sharpen(backImage);
            backImagePath = saveBitmapToFile(sharpenedBack, 20);
        } else {
            backImagePath = "";
        }

        scanResponse.setBackImagePath(backImagePath);
    }

    /**
     * Hands the recognized text and crop to the handling for the document type's ordinal, with
     * separate branches for the back (any sideIndex other than 0) and the front. Most branches
     * return after calling a parser or after setting the final bitmap and a captured flag. Only
     * ordinal 13, on either side, falls through to checkBestFrame. flatText has line breaks turned
     * into spaces for keyword checks.
     */
    public final void parseByDocument(String ocrText, List<TextBlock> textBlocks, Bitmap croppedBitmap) {
        String flatText = ocrText.replaceAll("\\r\\n|\\n", " ");

        if (sideIndex != 0) {
            Objects.toString(documentType);
            int ordinal = documentType.ordinal();

            // Back of ordinal 6 for IN: the parser depends on what the front found. unionFound
            // uses IdTextParser, licenceState 1 uses DrivingLicenceParser2, licenceState 2 uses
            // IdTextParser, and 0 parses nothing. Other countries do nothing on the back.
            if (ordinal == 6) {
                if (this.country == Country.IN) {
                    if (unionFound) {
                        new IdTextParser(this, scanResponse, listener).parseText(ocrText, croppedBitmap, idData);
                        return;
                    }
                    if (licenceState != 1) {
                        if (licenceState != 2) {
                            return;
                        }
                        new IdTextParser(this, scanResponse, listener).parseText(ocrText, croppedBitmap, idData);
                        return;
                    }
                    new DrivingLicenceParser2(this, activity, scanResponse, listener).extractFields(ocrText, croppedBitmap, idData);
                }
                return;
            }

            // Back of ordinal 12. Without one of the three keywords, the frame ends before
            // masking. With a keyword, maskAadhaarNumber masks the crop in place and never returns
            // null. If no number was masked, idleCount must reach 3 first, so starting from 0 the
            // third such frame is accepted. The accepted crop becomes finalBitmap and the back is
            // captured.
            if (ordinal == 12) {
                if (!ocrText.toUpperCase().contains("UNIQUE") && !ocrText.toUpperCase().contains("AUTHORITY OF INDIA")
                        && !ocrText.toUpperCase().contains("IDENTIFICATION") || maskAadhaarNumber(croppedBitmap) == null
                        || !watermarkFound && ++idleCount < 3) {
                    return;
                }
                setFinalBitmap(croppedBitmap);
                backCaptured = true;
                return;
            }

            if (ordinal != 13) {
                // Back of ordinal 1. The address starts at "ADDRESS", or else one character before
                // "/O" or "IO", and runs through the first six-digit number after that start,
                // inclusive. A PIN at offset 0, or no PIN at all, leaves the address empty.
                if (ordinal == 1) {
                    scanResponse.setAddress("");
                    String addressText = ocrText.replaceAll("\\r\\n|\\n", " ");
                    Pattern pinPattern = Pattern.compile("\\b\\d{6}\\b");
                    int addressIndex = addressText.toUpperCase().indexOf("ADDRESS");
                    if (addressIndex == -1) {
                        if (addressText.toUpperCase().contains("/O")) {
                            addressIndex = addressText.toUpperCase().indexOf("/O") - 1;
                        } else if (addressText.toUpperCase().contains("IO")) {
                            addressIndex = addressText.toUpperCase().indexOf("IO") - 1;
                        }
                    }
                    if (addressIndex >= 0) {
                        String fromAddress = addressText.substring(addressIndex, addressText.length());
                        Matcher pinMatcher = pinPattern.matcher(fromAddress);
                        if (addressIndex >= 0) {
                            int pinStart;
                            if (pinMatcher.find()) {
                                pinMatcher.group().trim();
                                pinStart = pinMatcher.start();
                            } else {
                                pinStart = 0;
                            }
                            if (pinStart > 0) {
                                // Address runs up to and including the six digit PIN code
                                String address = fromAddress.substring(0, pinStart + 6).trim().replaceAll("[+.^:;#|@]", "")
                                        .replaceAll("Address", "").replaceAll("AddresS", "").replaceFirst("^ *", "")
                                        .trim();
                                // For "Address: S/O X, Main Road 560001 more", the cut and cleanup
                                // give "S/O X, Main Road 560001": the colon is one of the listed
                                // symbols, "Address" is removed and leading spaces are stripped.
                                address.trim();
                                address.substring(0, 3).trim();
                                // OCR often misreads the relation prefix, e.g. "SIO" for "S/O"
                                if (address.substring(0, 1).equalsIgnoreCase("S")) {
                                    if (address.substring(0, 3).equalsIgnoreCase("SIO")
                                            || address.substring(0, 3).equalsIgnoreCase("S1O")
                                            || address.substring(0, 3).equalsIgnoreCase("s|o")
                                            || address.substring(0, 3).equalsIgnoreCase("s10")
                                            || address.substring(0, 3).equalsIgnoreCase("so")) {
                                        address.substring(0, 3);
                                        address = "S/O" + address.substring(3);
                                    }
                                } else if (address.substring(0, 1).equalsIgnoreCase("D")) {
                                    if (address.substring(0, 3).equalsIgnoreCase("DIO")
                                            || address.substring(0, 3).equalsIgnoreCase("D1O")
                                            || address.substring(0, 3).equalsIgnoreCase("d|o")
                                            || address.substring(0, 3).equalsIgnoreCase("d10")
                                            || address.substring(0, 3).equalsIgnoreCase("do")) {
                                        address.substring(0, 3);
                                        address = "D/O" + address.substring(3);
                                    }
                                } else if (address.substring(0, 1).equalsIgnoreCase("C")) {
                                    if (address.substring(0, 3).equalsIgnoreCase("CIO")
                                            || address.substring(0, 3).equalsIgnoreCase("C1O")
                                            || address.substring(0, 3).equalsIgnoreCase("c|o")
                                            || address.substring(0, 3).equalsIgnoreCase("c10")
                                            || address.substring(0, 3).equalsIgnoreCase("co")) {
                                        address.substring(0, 3);
                                        address = "C/O" + address.substring(3);
                                    }
                                } else if (address.substring(0, 1).equalsIgnoreCase("W")) {
                                    if (address.substring(0, 3).equalsIgnoreCase("WIO")
                                            || address.substring(0, 3).equalsIgnoreCase("W1O")
                                            || address.substring(0, 3).equalsIgnoreCase("w|o")
                                            || address.substring(0, 3).equalsIgnoreCase("w10")
                                            || address.substring(0, 3).equalsIgnoreCase("wo")) {
                                        address.substring(0, 3);
                                        address = "W/O" + address.substring(3);
                                    }
                                } else if (address.substring(0, 1).equalsIgnoreCase("H") && (address.substring(0, 3)
                                        .equalsIgnoreCase("HIO") || address.substring(0, 3).equalsIgnoreCase("H1O")
                                        || address.substring(0, 3).equalsIgnoreCase("h|o")
                                        || address.substring(0, 3).equalsIgnoreCase("h10")
                                        || address.substring(0, 3).equalsIgnoreCase("ho"))) {
                                    address.substring(0, 3);
                                    address = "H/O" + address.substring(3);
                                }
                                scanResponse.setAddress(address.trim());
                            }
                        }
                        // The address is compared with the previous frame's after both are
                        // upper-cased and stripped of spaces, relation prefixes, slashes and
                        // commas. When the crop's width over height is strictly between 1.34 and
                        // 1.8, a similarity above 50 keeps the crop as finalBitmap. A similarity
                        // of 95 or more masks it, sets status Success and marks the back captured;
                        // identical addresses give 100. Otherwise this address becomes the
                        // previous value for the next frame.
                        if (!scanResponse.getAddress().isEmpty()) {
                            String currentAddress = scanResponse.getAddress().toUpperCase().replaceAll(" ", "").replaceAll("S/O", "")
                                    .replaceAll("D/O", "").replaceAll("C/O", "").replaceAll("W/O", "")
                                    .replaceAll("H/O", "").replaceAll("/", "").replaceAll(",", "");
                            String previousAddress = idData.address.toUpperCase().replaceAll(" ", "").replaceAll("S/O", "")
                                    .replaceAll("D/O", "").replaceAll("C/O", "").replaceAll("W/O", "")
                                    .replaceAll("H/O", "").replaceAll("/", "").replaceAll(",", "");
                            currentAddress.length();
                            previousAddress.length();
                            // Accept once the address reads the same in consecutive frames
                            int similarity = (int) (ImageTextUtils.similarity(currentAddress, previousAddress) * 100.0);
                            double ratio = (double) croppedBitmap.getWidth() / croppedBitmap.getHeight();
                            if (similarity > 50 && ratio > 1.34 && ratio < 1.8) {
                                setFinalBitmap(croppedBitmap);
                            }
                            if (similarity >= 95 && ratio > 1.34 && ratio < 1.8) {
                                setFinalBitmap(maskAadhaarNumber(croppedBitmap));
                                scanResponse.setStatus("Success");
                                ((IdScanProcessor) listener).markSuccess(scanResponse);
                                return;
                            }
                            idData.address = scanResponse.getAddress();
                            return;
                        }
                        // Counted when an address start was found but nothing ended up in the
                        // response.
                        addressMissCount++;
                    }
                    return;
                }
                // Back of ordinal 2 for IN reuses one IndiaPassportParser across frames. Back of
                // ordinal 4 for IN makes a new PassportParser each frame.
                if (ordinal == 2) {
                    if (this.country == Country.IN) {
                        if (this.indiaPassportParser == null) {
                            this.indiaPassportParser = new IndiaPassportParser(this, scanResponse, listener);
                        }
                        indiaPassportParser.parseText(ocrText, croppedBitmap, idData);
                    }
                    return;
                }
                if (ordinal == 4) {
                    if (this.country == Country.IN) {
                        new PassportParser(this, scanResponse, listener).parsePassportText(ocrText, croppedBitmap, idData);
                    }
                    return;
                }
                // Back of ordinal 3 for EG does not use the text at all. Any crop whose width over
                // height is at least 1.5 and below 1.85 is captured; for example, 1000x600 gives
                // 1.67.
                if (ordinal != 3 || this.country != Country.EG) {
                    return;
                }
                double ratio = (double) croppedBitmap.getWidth() / croppedBitmap.getHeight();
                if (!(ratio >= 1.5) || !(ratio < 1.85)) {
                    return;
                }
                setFinalBitmap(croppedBitmap);
                backCaptured = true;
                return;
            }
        } else {
            Objects.toString(documentType);
            Objects.toString(this.country);
            switch (this.documentType.ordinal()) {
                // Front of ordinal 0. Text containing "TAX" shows the Pan Card hint. A single
                // PanParser, created on first use, parses every frame.
                case 0: {
                    if (flatText.contains("TAX")) {
                        showHint("Pan Card");
                    }

                    if (this.panParser == null) {
                        this.panParser = new PanParser(this, activity, scanResponse, listener);
                    }

                    panParser.parseText(ocrText, croppedBitmap, idData);
                    return;
                }

                // Front of ordinal 1 builds a new AadhaarOcrParser for every frame and passes it
                // idData.
                case 1: {
                    AadhaarOcrParser ocrParser = new AadhaarOcrParser(this, scanResponse, listener);
                    ocrParser.parse(ocrText, croppedBitmap, idData);
                    return;
                }

                // Front of ordinal 2. IN reuses one IdCardTextParser and hands it idData before
                // each parse. NG accepts any text longer than 30 characters at once: the crop
                // becomes finalBitmap, the response is marked NID and Success, and markSuccess
                // captures the side through the context's callback.
                case 2: {
                    if (this.country == Country.IN) {
                        if (this.indiaIdParser == null) {
                            this.indiaIdParser = new IdCardTextParser(this, scanResponse, listener);
                        }
                        IdCardTextParser parser = indiaIdParser;
                        parser.cardData = idData;
                        parser.parseCardText(ocrText, croppedBitmap);
                        return;
                    }
                    if (this.country == Country.NG) {
                        if (this.nigeriaIdParser == null) {
                            this.nigeriaIdParser = new ScanContext(this, scanResponse, listener);
                        }
                        ScanContext context = this.nigeriaIdParser;
                        if (ocrText.length() > 30) {
                            context.pipeline.setFinalBitmap(croppedBitmap);
                            context.response.setSubType(Utility.SubType.OCR.toString());
                            context.response.setDocumentType(Document.NID.toString());
                            context.response.setResult("Success");
                            ((IdScanProcessor) context.callback).markSuccess(context.response);
                            return;
                        }
                    }
                    return;
                }

                // Front of ordinal 3 outside PL and outside the MRZ sub-type. SG and VN use their
                // own parsers. EG reads an ID of two letters and seven digits, such as
                // "AB1234567", and captures the crop only when the response has an ID and the
                // crop's ratio is at least 1.5 and below 1.85.
                case 3: {
                    if (this.country != Country.PL && subType != Utility.SubType.MRZ) {
                        if (this.country == Country.SG) {
                            SingaporeIdParser parser = new SingaporeIdParser(this, scanResponse, listener);
                            parser.parseText(ocrText, croppedBitmap, idData);
                            return;
                        }
                        if (this.country == Country.EG) {
                            Matcher idMatcher = Pattern.compile("[a-zA-Z]{2}\\d{7}").matcher(ocrText);
                            if (idMatcher.find()) {
                                scanResponse.setIdNumber(idMatcher.group());
                            }
                            if (!scanResponse.getIdNumber().isEmpty()) {
                                double ratio = (double) croppedBitmap.getWidth() / croppedBitmap.getHeight();
                                if (ratio >= 1.5 && ratio < 1.85) {
                                    setFinalBitmap(croppedBitmap);
                                    frontCaptured = true;
                                    return;
                                }
                            }
                            return;
                        }
                        if (this.country == Country.VN) {
                            NationalIdParser parser = new NationalIdParser(this, scanResponse, listener);
                            parser.parse(ocrText, croppedBitmap, idData);
                        }
                        return;
                    }

                    // PL or MRZ sub-type. The first date written as two digits, a separator, two
                    // digits, a separator and four digits, using -, . or / as separators (for
                    // example "01.02.2003"), is stored as the ID number. Success needs an ID
                    // number, possibly from an earlier frame, a vertical crop, and a ratio
                    // strictly between 1.34 and 1.80.
                    Pattern p = Pattern.compile("([\\d]{2})([\\-\\./])([\\d]{2})([\\-\\./])([\\d]{4})");

                    Matcher m = p.matcher(ocrText);

                    showHint("National Identity Card");

                    if (m.find()) {
                        idData.idNumber = m.group().trim();
                        scanResponse.setDocumentType(Document.NID.toString());
                    }

                    double ratio = (double) croppedBitmap.getWidth() / croppedBitmap.getHeight();

                    if (!idData.idNumber.isEmpty() && hasVertical && ratio > 1.34 && ratio < 1.80) {
                        setFinalBitmap(croppedBitmap);
                        scanResponse.setResult("Success");
                        ((IdScanProcessor) listener).markSuccess(scanResponse);
                    }
                    return;
                }

                // Front of ordinal 6. GB and AU use their own parsers, and NG captures once the
                // text has both "NIGERIA" and "LICENCE". For IN, the first check that matches
                // wins: UNION OF INDIA (remembered in unionFound), then KARNATAKA, then TAMIL or
                // MILNADU. Each outcome also fixes the back-side parser through unionFound or
                // licenceState.
                case 6: {
                    if (this.country == Country.GB) {
                        DrivingLicenceParser parser =
                                new DrivingLicenceParser(this, scanResponse, listener);
                        parser.parseText(ocrText, croppedBitmap, idData);
                        return;
                    }
                    if (this.country == Country.AU) {
                        AustraliaIdParser australiaParser =
                                new AustraliaIdParser(this, scanResponse, listener);
                        australiaParser.parseText(ocrText, croppedBitmap, idData);
                        return;
                    }
                    if (this.country == Country.NG) {
                        if (ocrText.contains("NIGERIA") && ocrText.contains("LICENCE")) {
                            showHint("Nigeria Driver Licence");
                            frontCaptured = true;
                            setFinalBitmap(croppedBitmap);
                        }
                        return;
                    }
                    if (this.country == Country.IN) {
                        if (!unionFound && flatText.toUpperCase().contains("UNION OF INDIA")) {
                            showHint("Driving Licence UNION");
                            unionFound = true;
                        }
                        if (unionFound) {
                            IdCardParser parser =
                                    new IdCardParser(this, activity, scanResponse, listener);
                            parser.parseText(ocrText, croppedBitmap, idData);
                            return;
                        }
                        if (flatText.toUpperCase().contains("KARNATAKA")) {
                            showHint("Driving Licence KA");
                            licenceState = 1;

                            DrivingLicenseParser2 parser =
                                    new DrivingLicenseParser2(this, activity, scanResponse, listener);
                            parser.parse(ocrText, croppedBitmap, idData);
                            return;
                        }
                        if (!flatText.toUpperCase().contains("TAMIL") && !flatText.toUpperCase().contains("MILNADU")) {
                            return;
                        }
                        showHint("Driving Licence TN");
                        licenceState = 2;

                        DrivingLicenseParser parser =
                                new DrivingLicenseParser(this, activity, scanResponse, listener);
                        parser.parseText(ocrText, croppedBitmap, idData);
                    }
                    return;
                }

                // Front of ordinal 7. The account number is the first run of 9 to 18 digits. The
                // IFSC code is four letters followed by seven digits, read after upper-case O has
                // become 0. The MICR line is read by Tesseract from the bottom strip of the crop.
                case 7: {
                    MicrReader micrReader = new MicrReader();
                    Pattern ifscPattern = Pattern.compile("([A-Z]{4}\\d{7})");
                    Matcher accountMatcher = Pattern.compile("[0-9]{9,18}").matcher(ocrText);
                    Matcher ifscMatcher = ifscPattern.matcher(ocrText.replaceAll("O", "0").toUpperCase());
                    if (accountMatcher.find()) {
                        scanResponse.setAccountNumber(accountMatcher.group().trim());
                        scanResponse.setSubType(Document.CQL.toString());
                    }
                    if (ifscMatcher.find()) {
                        scanResponse.setIfscCode(ifscMatcher.group().trim());
                    }
                    if (croppedBitmap != null) {
                        // The MICR line is read from the bottom 15% of the cheque
                        Bitmap micrStrip = Bitmap.createBitmap(croppedBitmap, 0, (int) (croppedBitmap.getHeight() * 0.85),
                                croppedBitmap.getWidth(), (int) (croppedBitmap.getHeight() * 0.15));
                        MicrReader.MicrFields micrFields;
                        if (micrStrip == null) {
                            micrFields = micrReader.normalize(new MicrReader.MicrFields("", "", ""));
                        } else {
                            // From the line with whitespace removed: the MICR code is characters 1
                            // to 9 of the first MICR_CODE_PATTERN match, and the cheque number is
                            // characters 1 to 6 of the first CHEQUE_NUMBER_PATTERN match. The
                            // account ID is the ACCOUNT_ID_PATTERN match without its first and
                            // last characters, with 'd' turned into '-', and it is kept only if it
                            // has at most one dash. All three then go through normalize.
                            tessApi.setImage(micrStrip);
                            String micrLine = tessApi.getUTF8Text().replaceAll("\\s", "");
                            Matcher micrCodeMatcher = MicrReader.MICR_CODE_PATTERN.matcher(micrLine);
                            String micrCode = micrCodeMatcher.find() ? micrCodeMatcher.group().substring(1, 10) : "";
                            Matcher chequeNumberMatcher = MicrReader.CHEQUE_NUMBER_PATTERN.matcher(micrLine);
                            String chequeNumber = chequeNumberMatcher.find() ? chequeNumberMatcher.group().substring(1, 7) : "";
                            String accountId = "";
                            Matcher accountIdMatcher = MicrReader.ACCOUNT_ID_PATTERN.matcher(micrLine);
                            if (accountIdMatcher.find()) {
                                String rawAccountId = accountIdMatcher.group();
                                String candidate = rawAccountId.substring(1, rawAccountId.length() - 1).replace("d", "-");
                                if (candidate.length() - candidate.replace("-", "").length() <= 1) {
                                    accountId = candidate;
                                }
                            }
                            micrFields = micrReader.normalize(new MicrReader.MicrFields(micrCode, chequeNumber, accountId));
                        }
                        String micrCode = micrFields.micrCode;
                        String chequeNumber = micrFields.chequeNumber;
                        String accountId = micrFields.accountId;
                        if (!micrCode.isEmpty()) {
                            scanResponse.setMicrCode(micrFields.micrCode);
                        }
                        if (!chequeNumber.isEmpty()) {
                            scanResponse.setChequeNumber(micrFields.chequeNumber);
                        }
                        if (!accountId.isEmpty()) {
                            scanResponse.setAccountId(micrFields.accountId);
                        }
                    }
                    // All four values must be present. Account number, IFSC code and MICR code are
                    // compared with the stored ones, but the cheque number is not. On a mismatch
                    // the crop becomes finalBitmap and the three values are stored for the next
                    // frame.
                    if (!scanResponse.getAccountNumber().isEmpty() && !scanResponse.getIfscCode().isEmpty()
                            && !scanResponse.getMicrCode().isEmpty() && !scanResponse.getChequeNumber().isEmpty()) {
                        // Accept once the same values were read in two consecutive frames
                        if (scanResponse.getAccountNumber().equals(idData.accountNumber)
                                && scanResponse.getIfscCode().equals(idData.ifscCode)
                                && scanResponse.getMicrCode().equals(idData.micrCode)) {
                            scanResponse.setResult("Success");
                            ((IdScanProcessor) listener).markSuccess(scanResponse);
                            return;
                        }
                        setFinalBitmap(croppedBitmap);
                        idData.accountNumber = scanResponse.getAccountNumber();
                        idData.ifscCode = scanResponse.getIfscCode();
                        idData.micrCode = scanResponse.getMicrCode();
                    }
                    return;
                }

                case 9: {
                    Form16Parser parser = new Form16Parser(this, scanResponse, listener);
                    parser.parseFormText(ocrText, idData);
                    return;
                }

                // A GSTIN here is 15 characters: two digits, five letters, four digits, a letter,
                // a digit, Z, and a letter or digit, for example "12ABCDE3456F7Z8". Success needs
                // a non-empty GSTIN in the response and a valid result from GstinValidator for
                // this frame's match.
                case 10: {
                    Pattern gstinPattern = Pattern.compile("\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}\\d[Z]{1}[A-Z\\d]{1}");
                    Matcher gstinMatcher = gstinPattern.matcher(ocrText);

                    boolean hasValidGstin = false;
                    if (gstinMatcher.find()) {
                        showHint("ID_GST Number");
                        String gstin = gstinMatcher.group().trim();
                        scanResponse.setGstin(gstin);
                        scanResponse.setDocumentType(Document.GST.toString());
                        scanResponse.setCountryCode(Country.IN.toString());

                        hasValidGstin = new GstinValidator(gstin).valid;
                    }
                    if (!scanResponse.getGstin().isEmpty() && hasValidGstin) {
                        ((IdScanProcessor) listener).markSuccess(scanResponse);
                    }
                    return;
                }

                // Front of ordinal 11 ignores the given crop and text. It crops the current frame
                // again and, when quality is above 200, only refreshes ocrText through
                // recognizeText; nothing is parsed or captured here.
                case 11: {
                    Bitmap documentBitmap = cropToDocument(frameBitmap);
                    if (scanActivity.getQualityBitmapValue(documentBitmap) > 200) {
                        recognizeText(documentBitmap);
                    }
                    return;
                }

                // Front of ordinal 12 needs a vertical crop plus either a 4-4-4 digit number or an
                // already masked "XXXX XXXX dddd" form. A crop where the number was masked is
                // captured at once. Without a mask, idleCount must reach 3 first, and capture
                // resets it to 0.
                case 12: {
                    Pattern numberPattern = Pattern.compile("((\\d{4}( )){2}\\d{4})");
                    Pattern maskedNumberPattern = Pattern.compile("((X{4}( )){2}\\d{4})");
                    Matcher numberMatcher = numberPattern.matcher(ocrText);
                    Matcher maskedNumberMatcher = maskedNumberPattern.matcher(ocrText);
                    if ((numberMatcher.find() || maskedNumberMatcher.find()) && hasVertical) {
                        Bitmap maskedBitmap = maskAadhaarNumber(croppedBitmap);
                        if (maskedBitmap != null) {
                            if (watermarkFound) {
                                setFinalBitmap(maskedBitmap);
                                frontCaptured = true;
                                idleCount = 0;
                            } else {
                                if (++idleCount < 3) {
                                    return;
                                }
                                idleCount = 0;
                                setFinalBitmap(maskedBitmap);
                                frontCaptured = true;
                            }
                            scanResponse.setDocumentType(documentType.toString());
                            scanResponse.setCountry(this.country.toString());
                            return;
                        }
                    }
                    return;
                }

                case 13:
                    break;

                case 14: {
                    // A new MandateProcessor for each frame, which also receives the sorted text
                    // blocks.
                    MandateProcessor parser = new MandateProcessor(this, this.scanResponse, this.listener);
                    config.isDataPointsAll();
                    parser.process(ocrText, textBlocks, croppedBitmap);
                    return;
                }

                case 15:
                case 16: {
                    // Ordinals 15 and 16 classify the page by keywords for the document type taken
                    // from config, which may differ from documentType.
                    Document configuredType = config.getDocumentType();
                    config.isDataPointsAll();
                    KeywordPageClassifier pageClassifier = new KeywordPageClassifier(configuredType, this, scanResponse, listener);
                    pageClassifier.classifyPage(ocrText, textBlocks, croppedBitmap);
                    return;
                }

                default:
                    return;
            }
        }

        checkBestFrame(ocrText);
    }

    /**
     * parseByDocument calls this only for ordinal 13, and it uses the current frame rather than
     * the parsed crop. A vertical crop must score 60 or more to count, so a low score or no crop
     * changes nothing. With 150 kept, a 120 crop captures the kept 150 crop as finalBitmap; a 160
     * or 90 crop replaces the kept one instead, 90 because it is more than 50 below. The front
     * records Success as its result, the back as its status.
     */
    public final void checkBestFrame(String str) {
        Bitmap documentBitmap = cropToDocument(frameBitmap);
        Bitmap cropped = scanActivity.getScanVerticalID(documentBitmap);
        if (cropped != null && (this.bestQuality = getQuality(cropped)) >= 60) {
            // Take the previous frame once quality stops rising but stays within 50 of it
            if (bestQuality <= bestQualityLimit && bestQuality >= (bestQualityLimit - 50)) {
                cropped.getWidth();
                cropped.getHeight();
                getQuality(bestBitmap);
                if (sideIndex == 0) {
                    frontCaptured = true;
                    scanResponse.setDocumentType(documentType.toString());
                    scanResponse.setCountry(country.toString());
                    scanResponse.setResult("Success");
                } else if (sideIndex == 1) {
                    backCaptured = true;
                    scanResponse.setStatus("Success");
                }
                setFinalBitmap(bestBitmap);
                return;
            }
            bestBitmap = cropped;
            bestQualityLimit = bestQuality;
        }
    }

    /**
     * Rotates by 90 degrees with the RenderScript kernel in rsHelper, passing width, height and
     * the input allocation as its variables under the rsHelper monitor. The input bitmap is
     * recycled. The result is the shared rotatedBitmap, sized from the first call, so every input
     * must have the first input's size, and a caller that still needs the result after the next
     * rotation must copy it. Without rsHelper, a new Matrix-rotated bitmap is returned and the
     * input is left alone.
     */
    public Bitmap rotateRenderScript(Bitmap bitmap) {
        long t1 = System.currentTimeMillis();
        if (rotatedBitmap == null) {
            rotatedBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        }
        if (rsHelper != null) {
            synchronized (rsHelper) {
                rsHelper.setVar(1, bitmap.getWidth());
            }
            synchronized (rsHelper) {
                rsHelper.setVar(2, bitmap.getHeight());
            }
            Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            synchronized (rsHelper) {
                rsHelper.setVar(0, inputAllocation);
            }
            Allocation outputAllocation = Allocation.createFromBitmap(renderScript, rotatedBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            rsHelper.process(outputAllocation, outputAllocation);
            outputAllocation.copyTo(rotatedBitmap);
            inputAllocation.destroy();
            outputAllocation.destroy();
            long t2 = System.currentTimeMillis();
            bitmap.recycle();
            return rotatedBitmap;
        }
        return rotateBitmap(bitmap, 90f);
    }

    /**
     * Above API 21 the RenderScript path is used, which always turns 90 degrees and ignores angle.
     * On API 21 and below, the Matrix path uses angle.
     */
    public Bitmap rotateBitmapCompat(Bitmap bitmap, float angle) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return rotateRenderScript(bitmap);
        }
        return rotateBitmap(bitmap, angle);
    }

    /**
     * Posts work to the UI thread that clears the overlay, adds a new reticle drawer under the
     * overlay's lock, and starts the animator if it is not already running. The animator is
     * created on first use and shared by later calls.
     */
    public void startOverlayAnimation() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                overlay.clear();
                if (overlayAnimator == null) {
                    overlayAnimator = new OverlayAnimator(overlay);
                }
                GraphicOverlay graphicOverlay = overlay;
                ReticleOverlayDrawer reticleOverlayDrawer =
                        new ReticleOverlayDrawer(graphicOverlay, overlayAnimator);
                synchronized (graphicOverlay.lock) {
                    graphicOverlay.drawables.add(reticleOverlayDrawer);
                }
                graphicOverlay.postInvalidate();
                OverlayAnimator animator = IdScanProcessor.this.overlayAnimator;
                if (!animator.animatorSet.isRunning()) {
                    animator.animatorSet.start();
                }
            }
        });
    }

    /**
     * Parsers call this through listener. It only marks the current side as captured; the text
     * stage in receiveFrame() then sets textDone.
     */
    public void markSuccess(ScanResponse response) {
        response.toString();
        if (sideIndex == 0) {
            frontCaptured = true;
        } else if (sideIndex == 1) {
            backCaptured = true;
        }
    }

    public void showHint(String message) {
        this.activity.showHintText(message);
    }

    /**
     * Reads text blocks in reading order into the shared ocrText field and returns it. When isOperational()
     * reports false, a dialog is shown and "" is returned. On an exception, the text built so far,
     * or left from an earlier call, is returned.
     */
    public final String recognizeText(Bitmap bitmap) {
        if (textRecognizer == null) {
            textRecognizer = new TextRecognizer.Builder(activity).build();
        }

        try {
            boolean areDependenciesReady = textRecognizer.isOperational();
            if (!areDependenciesReady) {
                new AlertDialog.Builder(activity)
                        .setMessage("Text recognizer could not be set up on your device")
                        .show();
                return "";
            }

            Frame imageFrame = new Frame.Builder().setBitmap(bitmap).build();
            SparseArray<TextBlock> blocks = textRecognizer.detect(imageFrame);

            List<TextBlock> blockList = new ArrayList<>();

            for (int index = 0; index < blocks.size(); ++index) {
                TextBlock block = blocks.valueAt(index);
                block.getValue();
                block.getValue();
                blockList.add(block);
            }

            // The same reading order as processOcrText: by top, then by left when tops are equal.
            Collections.sort(blockList, new Comparator<TextBlock>() {
                @Override
                public int compare(TextBlock a, TextBlock b) {
                    int yDiff = a.getBoundingBox().top - b.getBoundingBox().top;
                    int xDiff = a.getBoundingBox().left - b.getBoundingBox().left;
                    return yDiff == 0 ? xDiff : yDiff;
                }
            });

            ocrText = new StringBuilder();
            for (TextBlock textBlock : blockList) {
                if (textBlock == null || textBlock.getValue() == null) {
                    continue;
                }
                ocrText.append(textBlock.getValue());
                ocrText.append("\r\n");
            }

            ocrText.toString();
        } catch (Exception ignored) {
        }
        return ocrText.toString();
    }

    /**
     * The glare hint appears only on the front, for example at a score of 8000. Any other score,
     * such as 6000, clears the front's instruction text, and on the back the label text is always
     * cleared.
     */
    public final void showGlareHint(Bitmap bitmap) {
        int glareScore = scanActivity.getGlareDetectedVar(bitmap);
        if (glareScore > GLARE_HINT_MIN && glareScore < GLARE_HINT_MAX && sideIndex == 0) {
            activity.setInstructionText("Glare detected\nTry moving away from direct light");
            return;
        }

        if (sideIndex == 0) {
            activity.setInstructionText("");
            return;
        }

        activity.setLabelText("");
    }

    /**
     * Saves once at quality 70 and returns the path, or "" on failure.
     */
    public String saveImage(Bitmap bitmap) {
        return saveBitmapToFile(bitmap, -1);
    }

    /**
     * Prepares a document image for text recognition. It crops the image (except for CQL and
     * e-mandate, which arrive cropped), rejects low quality, enhances by type, recognizes text and
     * works out the text area's bounds before handing off to processOcrText. ADR adds
     * address-block filtering on the back and includes face and barcode points in the bounds.
     * IMG_ANY skips recognition and parses the crop with empty text and null blocks.
     */
    public final void processDocument(Bitmap bitmap) {
        Objects.toString(bitmap);
        Bitmap cropped;

        if (documentType != Document.CQL && !Document.isDocumentOfTypeEmandate(documentType)) {
            cropped = cropToDocument(bitmap);
        } else {
            cropped = bitmap;
        }

        if (cropped != null) {
            int quality = getQuality(cropped);
            scanActivity.getGlareDetectedVar(cropped);
            int minQuality = (documentType == Document.PPT && side == Utility.Side.FRONT_BACK) ?
                    PPT_QUALITY : DEFAULT_QUALITY;

            if (quality < minQuality) {
                return;
            }

            if (documentType == Document.IMG_ANY) {
                parseByDocument("", null, cropped);
            } else {
                Bitmap processedBitmap = null;

                detectedPoints = new ArrayList<>();
                // Bounds start inverted, with the minima at the crop size and the maxima at 0, so
                // the first corner sets all four. With no blocks they stay inverted, and
                // processCroppedText then keeps the whole image.
                int minX = cropped.getWidth();
                int minY = cropped.getHeight();

                // Image enhancement before text recognition depends on the document type
                int ordinal = documentType.ordinal();
                // Ordinal 2 fronts apply magic color to a grayscale crop, or to a
                // background-removed crop once faceMatched is set. Ordinal 2 backs use plain
                // grayscale of the whole crop, or magic color on the background-removed top half
                // once faceMatched is set. Ordinal 7 always removes the background first,
                // e-mandate types are grayscaled and sharpened, and all other types are
                // grayscaled.
                if (ordinal == 2) {
                    if (sideIndex == 0) {
                        if (!faceMatched) {
                            processedBitmap = scanActivity.getMagicColorBitmap(toGrayscale(cropped));
                        } else {
                            Bitmap background = scanActivity.getImageWithoutBackground(cropped);
                            processedBitmap = scanActivity.getMagicColorBitmap(background);
                            background.recycle();
                        }
                    }
                    if (sideIndex == 1) {
                        Bitmap topHalf = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(),
                                cropped.getHeight() / 2);
                        if (!faceMatched) {
                            processedBitmap = toGrayscale(cropped);
                        } else {
                            Bitmap back = scanActivity.getImageWithoutBackground(topHalf);
                            processedBitmap = scanActivity.getMagicColorBitmap(back);
                            back.recycle();
                        }
                        topHalf.recycle();
                    }
                } else if (ordinal == 7) {
                    Bitmap withoutBackground = scanActivity.getImageWithoutBackground(cropped);
                    processedBitmap = scanActivity.getMagicColorBitmap(withoutBackground);
                    withoutBackground.recycle();
                } else if (Document.isDocumentOfTypeEmandate(documentType)) {
                    processedBitmap = sharpen(toGrayscale(cropped));
                } else {
                    processedBitmap = toGrayscale(cropped);
                }

                if (textRecognizer == null) {
                    textRecognizer = new TextRecognizer.Builder(activity).build();
                }
                textRecognizer.isOperational();

                if (processedBitmap != null) {
                    Frame imageFrame = new Frame.Builder().setBitmap(processedBitmap).build();
                    SparseArray<TextBlock> blocks = textRecognizer.detect(imageFrame);

                    List<TextBlock> blockList = new ArrayList<>();
                    List<TextBlock> filteredBlocks = new ArrayList<>();
                    int maxX = 0;
                    int maxY = 0;

                    for (int i = 0; i < blocks.size(); i++) {
                        TextBlock block = blocks.valueAt(i);
                        block.getValue();
                        block.getValue();
                        blockList.add(block);

                        Point[] corners = block.getCornerPoints();
                        for (Point corner : corners) {
                            detectedPoints.add(new Point(corner.x, corner.y));

                            if (corner.x < minX) {
                                minX = corner.x;
                            }

                            if (corner.x > maxX) {
                                maxX = corner.x;
                            }

                            if (corner.y < minY) {
                                minY = corner.y;
                            }

                            if (corner.y > maxY) {
                                maxY = corner.y;
                            }
                        }

                        // For ADR, a line holding a 4-4-4 number narrows the horizontal bounds to
                        // 350 pixels on either side of the line's center when that center is
                        // beyond 350; a center at 600 gives 250 to 950.
                        if (documentType == Document.ADR) {
                            String value = block.getValue();

                            if (value.toUpperCase().contains("ID_VID") && value.indexOf("ID_VID") > 0) {
                                int index = value.indexOf("ID_VID");
                                value = value.substring(0, index);
                            }

                            Pattern aadhaarPattern1 = Pattern.compile("((\\d{4}( )){2}\\d{4})");
                            Pattern aadhaarPattern2 = Pattern.compile("((\\d{4}( )){3}\\d{4})");
                            Matcher match1 = aadhaarPattern1.matcher(value);
                            Matcher match2 = aadhaarPattern2.matcher(value);

                            if (match1.find() && !match2.find()) {
                                for (int j = 0; j < block.getComponents().size(); j++) {
                                    Pattern pattern = Pattern.compile("((\\d{4}( )){2}\\d{4})");
                                    Matcher matcher = pattern.matcher(((Line) block.getComponents().get(j)).getValue());

                                    if (matcher.find()) {
                                        int xLeft = ((Line) block.getComponents().get(j)).getBoundingBox().centerX();
                                        int xRight = ((Line) block.getComponents().get(j)).getBoundingBox().centerX();

                                        // Limit the text area to a band around the number
                                        if (xLeft > 350) {
                                            int offset = 350;
                                            minX = xLeft - offset;
                                            maxX = xLeft + offset;
                                            continue;
                                        }

                                        if (xRight > 500) {
                                            int offset = 400;
                                            minY = xRight - offset;
                                            maxY = xRight + 70;
                                        }
                                    }
                                }
                            }
                        }

                        // On ADR backs, blocks with address markers are kept apart, and each such
                        // block resets addressOnLeft: true when its left edge is more than 100
                        // pixels left of the middle, for example under 400 on a 1000-wide image.
                        // The last marker block found decides.
                        if (documentType == Document.ADR && sideIndex == 1) {
                            String blockText = block.getValue();
                            if (blockText.contains("Address") || blockText.contains("S/O") || blockText.contains(
                                    "D/O") || blockText.contains("W/O") || blockText.contains("SIO") ||
                                    blockText.contains("DIO") || blockText.contains("WIO")) {
                                addressOnLeft = (block.getBoundingBox().left <
                                        (processedBitmap.getWidth() / 2) - 100);
                                block.getValue();
                                filteredBlocks.add(block);
                            }
                        }
                    }

                    // VID fronts check the face position on the crop, and each face in turn
                    // overwrites faceMatched, so the last face decides. Bounds 100 to 900 put the
                    // center at 500; a face at x 440 with width 100 is centered at 490, 10 pixels
                    // off and within FACE_SEARCH_PADDING.
                    if (documentType == Document.VID && sideIndex == 0 && faceDetector != null) {
                        Frame faceFrame = new Frame.Builder().setBitmap(cropped).build();
                        SparseArray<Face> faces = faceDetector.detect(faceFrame);
                        faces.size();

                        if (faces.size() > 0) {
                            for (int k = 0; k < faces.size(); k++) {
                                Face face = faces.valueAt(k);
                                int fx = (int) face.getPosition().x;
                                int fw = (int) face.getWidth();
                                face.getHeight();
                                // The photo is expected in the middle of the text area
                                int centerX = (maxX - minX) / 2 + minX;
                                faceMatched = Math.abs(fx + fw / 2 - centerX) <= FACE_SEARCH_PADDING;
                            }
                        }
                    }

                    int bottomY;
                    int hPad;
                    int vPad;

                    FaceDetector detector = faceDetector;
                    // For ADR, the bounds also take each face's left edge and bottom and the first
                    // barcode's right and bottom edges. Padding becomes 30 by 40 instead of 12 by
                    // 12. Any barcode found on the back sets addressOnLeft, and bottomY becomes
                    // the larger of maxY and the barcode's bottom.
                    if (detector != null && barcodeDetector != null && documentType == Document.ADR) {
                        SparseArray<Face> faces = detector.detect(imageFrame);
                        faces.size();

                        if (faces.size() > 0) {
                            for (int m = 0; m < faces.size(); m++) {
                                Face face = faces.valueAt(m);
                                int faceX = (int) face.getPosition().x;
                                int faceY = (int) face.getPosition().y;
                                int faceW = (int) face.getWidth();
                                int faceBottom = faceY + (int) face.getHeight();
                                detectedPoints.add(new Point(faceW + faceX, faceBottom));

                                if (faceX < minX) minX = faceX;
                                if (faceBottom < minY) minY = faceBottom;
                                if (faceX > maxX) maxX = faceX;
                                if (faceBottom > maxY) maxY = faceBottom;
                            }
                        }

                        detectedPoints.toString();
                        SparseArray<Barcode> barcodes = barcodeDetector.detect(imageFrame);

                        if (barcodes != null && barcodes.size() > 0) {
                            String barcodeText = barcodes.valueAt(0).rawValue;
                            int barcodeRight = barcodes.valueAt(0).getBoundingBox().right;
                            bottomY = barcodes.valueAt(0).getBoundingBox().bottom;
                            if (sideIndex == 1 && barcodeRight > 0) {
                                addressOnLeft = true;
                            }
                            detectedPoints.add(new Point(barcodeRight, bottomY));
                            if (barcodeRight < minX) minX = barcodeRight;
                            if (bottomY < minY) minY = bottomY;
                            if (barcodeRight > maxX) maxX = barcodeRight;
                            if (bottomY <= maxY) {
                                bottomY = maxY;
                            }
                        } else {
                            bottomY = maxY;
                        }
                        hPad = 30;
                        vPad = 40;
                    } else {
                        bottomY = maxY;
                        hPad = 12;
                        vPad = 12;
                    }

                    processedBitmap.recycle();

                    List<TextBlock> textBlocks = filteredBlocks;
                    // Ordinals other than 1 use all blocks, and ordinal 2 backs with faceMatched
                    // double the bottom bound. Ordinal 1 fronts use all blocks, while ordinal 1
                    // backs use only the address blocks. When the address is on the right, the
                    // left bound moves to the middle of the text area, so 100 to 900 becomes 500
                    // to 900. Any other sideIndex stops here.
                    if (documentType.ordinal() != 1) {
                        if (documentType.ordinal() == 2 && sideIndex == 1 && faceMatched) {
                            bottomY *= 2;
                        }
                        textBlocks = blockList;
                    } else if (sideIndex != 1 || !addressOnLeft) {
                        if (sideIndex == 1 && !addressOnLeft) {
                            minX = minX + (maxX - minX) / 2;
                        } else {
                            if (sideIndex != 0) {
                                return;
                            }
                            textBlocks = blockList;
                        }
                    }

                    processOcrText(cropped, textBlocks, minX, maxX, minY, bottomY, hPad, vPad);
                }
            }
        }
    }

    /**
     * Draws the bitmap through a zero-saturation color matrix onto a new ARGB_8888 bitmap of the
     * same size, leaving the input unchanged.
     */
    public Bitmap toGrayscale(Bitmap bitmap) {
        int height = bitmap.getHeight();
        Bitmap grayscaleBitmap = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayscaleBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return grayscaleBitmap;
    }

    /**
     * Always null; results are produced inside receiveFrame() instead.
     */
    @Override
    public SparseArray detect(Frame imageData) {
        return null;
    }

    /**
     * Scores a bitmap with ScanActivity's quality measure. Every threshold in this class accepts
     * scores at or above a minimum, and checkBestFrame treats a rising score as improvement.
     */
    public final int getQuality(Bitmap bitmap) {
        long t1 = System.currentTimeMillis();
        int quality = scanActivity.getQualityBitmapValue(bitmap);
        long t2 = System.currentTimeMillis();
        return quality;
    }

    /**
     * Returns a new bitmap rotated by angle with filtering, sized to the rotated bounding box. A
     * null or empty bitmap is returned as given.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap result = bitmap;
        return (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) ? result :
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
    }

    /**
     * A plain-Java 3x3 convolution over each ARGB channel, used on the barcode path for API 21 and
     * below. kernel[kx][ky] weights the pixel at x + kx - 1, y + ky - 1. The one-pixel border is
     * never written and keeps the new bitmap's initial zero. With the sharpen kernel, a channel of
     * 100 among neighbours of 80 gives 180, and 10 among neighbours of 200 gives -750, clamped to
     * 0.
     */
    public final Bitmap applyEdgeKernel(Bitmap inputBitmap, float[][] kernel) {
        int kernelSize = 3;
        int offset = kernelSize / 2;

        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(),
                inputBitmap.getConfig());

        int imageWidth = inputBitmap.getWidth();
        int imageHeight = inputBitmap.getHeight();

        for (int x = offset; x < imageWidth - offset; x++) {
            for (int y = offset; y < imageHeight - offset; y++) {

                int[][] pixels = new int[kernelSize][kernelSize];
                for (int kx = 0; kx < kernelSize; kx++) {
                    for (int ky = 0; ky < kernelSize; ky++) {
                        pixels[kx][ky] = inputBitmap.getPixel(x + kx - offset, y + ky - offset);
                    }
                }

                int alphaSum = 0, redSum = 0, greenSum = 0, blueSum = 0;
                for (int kx = 0; kx < kernelSize; kx++) {
                    for (int ky = 0; ky < kernelSize; ky++) {
                        alphaSum += Color.alpha(pixels[kx][ky]) * kernel[kx][ky];
                        redSum += Color.red(pixels[kx][ky]) * kernel[kx][ky];
                        greenSum += Color.green(pixels[kx][ky]) * kernel[kx][ky];
                        blueSum += Color.blue(pixels[kx][ky]) * kernel[kx][ky];
                    }
                }

                alphaSum = alphaSum < 0 ? 0 : (alphaSum > 255 ? 255 : alphaSum);
                redSum = redSum < 0 ? 0 : (redSum > 255 ? 255 : redSum);
                greenSum = greenSum < 0 ? 0 : (greenSum > 255 ? 255 : greenSum);
                blueSum = blueSum < 0 ? 0 : (blueSum > 255 ? 255 : blueSum);

                int newPixelColor = Color.argb(alphaSum, redSum, greenSum, blueSum);
                outputBitmap.setPixel(x, y, newPixelColor);
            }
        }

        return outputBitmap;
    }

    /**
     * Treats the frame data as NV21, compresses the full frame to JPEG at quality 100, then
     * decodes it. array() needs an array-backed buffer. A failed decode returns null, which fails
     * the flat check in receiveFrame().
     */
    public final Bitmap yuvToBitmap(Frame imageData) {

        int previewWidth = imageData.getMetadata().getWidth();
        int previewHeight = imageData.getMetadata().getHeight();

        byte[] byteArray = imageData.getGrayscaleImageData().array();
        YuvImage yuvImage = new YuvImage(byteArray, ImageFormat.NV21, previewWidth, previewHeight, null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 100, outputStream);
        byte[] imageBytes = outputStream.toByteArray();

        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decodedBitmap;
    }

    /**
     * Writes to filesDir/octus under a random name from 0 to 9999, replacing any file with the
     * same name. An empty path means a null bitmap or a failed write. A minQuality of -1 writes at
     * quality 70 in one pass.
     */
    public String saveBitmapToFile(Bitmap bitmap, int minQuality) {
        if (bitmap == null) {
            return "";
        }

        String mainDir = activity.getFilesDir().getAbsolutePath();
        File outputDir = new File(mainDir + "/octus");
        outputDir.mkdirs();
        String fileName = "Image-" + new Random().nextInt(10000) + IMG_EXTENSION;
        File file = new File(outputDir, fileName);
        file.toString();

        if (file.exists()) {
            file.delete();
        }

        try {
            // Any other minQuality goes through compressToLimit, which starts at quality 70 and
            // lowers it by 10 while the file exceeds 70 KB.
            if (minQuality != -1) {
                compressToLimit(bitmap, file, minQuality, 70);
            } else {
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return file.getAbsolutePath();
    }

    /**
     * Crops the frame to the document area and turns it upright. Frames wider than 1920 are first
     * scaled down, so 3840x2160 becomes 1920x1080. Most documents use the fixed region from
     * DocumentRegions, widened by 1% per edge except for ordinal 7, and are then rotated. PPT,
     * QR-code and MRZ scans are instead rotated (VID excepted) and cut to a centered square of the
     * shorter side.
     */
    public final Bitmap cropToDocument(Bitmap bitmap) {

        if (bitmap.getWidth() > FRAME_WIDTH_LIMIT) {
            bitmap.getWidth();
            float scale = FRAME_WIDTH_LIMIT / bitmap.getWidth();
            bitmap.getWidth();
            bitmap.getHeight();
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() * scale),
                    (int) (bitmap.getHeight() * scale),
                    false);
        }

        bitmap.getWidth();
        bitmap.getHeight();

        if (documentType != Document.PPT && subType != Utility.SubType.QR_CODE && subType != Utility.SubType.MRZ) {
            bitmap.getHeight();

            // The crop region is computed once from the first frame
            if (cropRect == null) {
                cropRect = new int[4];
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int ordinal = documentType.ordinal();
                RectF finalRect;

                if (ordinal == 2) {
                    finalRect = new RectF(DocumentRegions.alternateRegion.left - (1 / 100f),
                            DocumentRegions.alternateRegion.top - (1 / 100f),
                            DocumentRegions.alternateRegion.right + (1 / 100f),
                            DocumentRegions.alternateRegion.bottom + (1 / 100f));
                } else if (ordinal == 7) {
                    finalRect = DocumentRegions.thirdRegion;
                    finalRect = new RectF(finalRect.left - 0.0F,
                            finalRect.top - 0.0F,
                            finalRect.right + 0.0F,
                            finalRect.bottom + 0.0F);
                } else {
                    finalRect = new RectF(DocumentRegions.defaultRegion.left - (1 / 100f),
                            DocumentRegions.defaultRegion.top - (1 / 100f),
                            DocumentRegions.defaultRegion.right + (1 / 100f),
                            DocumentRegions.defaultRegion.bottom + (1 / 100f));
                }

                // Regions are given for the portrait preview; the frame is still landscape here
                int[] rect = new int[4];
                // For a padded region with top 0.2, bottom 0.8, left 0.1 and right 0.9 on a
                // 1920x1080 frame, this gives x 384, y 108, width 1152 and height 864.
                rect[0] = (int) (finalRect.top * width);
                rect[1] = (int) (finalRect.left * height);
                rect[2] = (int) ((finalRect.bottom - finalRect.top) * width);
                rect[3] = (int) ((finalRect.right - finalRect.left) * height);
                cropRect = rect;
            }

            Bitmap regionBitmap = Bitmap.createBitmap(bitmap,
                    cropRect[0],
                    cropRect[1],
                    cropRect[2],
                    cropRect[3]);

            // With rsHelper present above API 21, the result is the shared rotatedBitmap and
            // regionBitmap is recycled.
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? rotateRenderScript(regionBitmap) : rotateBitmap(regionBitmap, 90f);
        }

        System.currentTimeMillis();
        if (documentType != Document.VID) {
            bitmap.getWidth();
            bitmap.getHeight();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // When rsHelper exists the input is recycled, so a copy is passed to keep the
                // caller's own bitmap intact.
                bitmap = rotateRenderScript(bitmap.copy(Bitmap.Config.ARGB_8888, false));
            } else {
                bitmap = rotateBitmap(bitmap, 90f);
            }
            bitmap.getWidth();
            bitmap.getHeight();
        }
        System.currentTimeMillis();
        bitmap.getHeight();

        // Centered square crop
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            // A 1920x1080 landscape image gives the 1080 square starting at x 420. A 1080x1920
            // portrait image, handled below, gives the square starting at y 420.
            return Bitmap.createBitmap(
                    bitmap,
                    (bitmap.getWidth() / 2) - (bitmap.getHeight() / 2),
                    0,
                    bitmap.getHeight(),
                    bitmap.getHeight()
            );
        }
        return Bitmap.createBitmap(
                bitmap,
                0,
                bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                bitmap.getWidth(),
                bitmap.getWidth()
        );
    }

    /**
     * Decodes with ZBar. The ARGB pixels go into an "RGB4" image, which is converted to "Y800"
     * grayscale for scanning. "QR_Code" or "PDF417" enables that symbol type on the shared
     * scanner, and it stays enabled for later calls. Returns the data of the last symbol in the
     * results, or null when nothing was found.
     */
    public final String scanBarcode(Bitmap bitmap, String type) {
        String barcodeData = null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        Image image = new Image(width, height, "RGB4");
        image.setData(pixels);

        if (type.equals("QR_Code")) {
            this.imageScanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
        } else if (type.equals("PDF417")) {
            this.imageScanner.setConfig(Symbol.PDF417, Config.ENABLE, 1);
        }

        int result = imageScanner.scanImage(image.convert("Y800"));

        if (result != 0) {
            for (Symbol sym : imageScanner.getResults()) {
                barcodeData = sym.getData();
            }
        }
        return barcodeData;
    }

    /**
     * Ends the current side. Stage flags are cleared, while captured flags, counters and bitmaps
     * are kept. Both processing and globalProcessing are set. If sideIndex then reaches the list
     * size, the recognizer and RenderScript helper are released and the response goes to the
     * activity; otherwise docIndex moves on and the activity is told. A two-step list goes from 0
     * to 1 with onDetectionResult(1, 2, type), then from 1 to 2 and the result is sent.
     */
    public void advanceToNextSide() {
        globalProcessing = true;
        processing = true;

        faceDone = false;
        textDone = false;
        mrzDone = false;
        resultSaved = false;
        qrDone = false;
        bestFrameDone = false;

        ++sideIndex;

        if (sideIndex >= documentList.size()) {
            if (textRecognizer != null) {
                textRecognizer.release();
            }
            if (this.rsHelper != null) {
                try {
                    rsHelper.destroy();
                } catch (RSInvalidStateException exception) {
                    exception.printStackTrace();
                }
            }

            activity.sendTransactionResult(scanResponse, "IdDetector");
        } else {
            ++docIndex;
            activity.onDetectionResult(docIndex, documentList.size(), documentType);
        }
    }

    /**
     * On failure, error 502 is sent and segmentationRunner stays null.
     */
    public final void initScanHelper(Context context) {
        try {
            this.segmentationRunner = new SegmentationRunner(context);
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.sendErrorCode(String.valueOf(502));
        }
    }

    /**
     * Ends the barcode stage for the current side; the response passed in is not stored.
     */
    public void markQrDone(ScanResponse response) {
        response.toString();
        qrDone = true;
    }

    /**
     * Writes the bitmap as JPEG at quality, then checks the size in units of 1000 bytes. Over 70
     * units with quality at or above minQuality, it rewrites at quality - 10. The write comes
     * before the check, so with minQuality 20 a large image is written at 70, 60, 50, 40, 30, 20
     * and finally 10, and the file keeps the last write. Only a first call that fits returns true;
     * after any rewrite the result is false.
     */
    public final boolean compressToLimit(Bitmap bitmap, File dest, int minQuality, int quality) throws IOException {
        FileOutputStream fos = new FileOutputStream(dest);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        fos.flush();
        fos.close();
        long fileSize = dest.length() / 1000;
        if (quality >= minQuality) {
            if (fileSize > 70) {
                // If size is still too large, compress again with lower quality
                compressToLimit(bitmap, dest, minQuality, quality - 10);
                return false;
            } else {
                // If size is within limit, return true
                return true;
            }
        } else {
            // If the lowest allowed quality is passed, return false
            return false;
        }
    }

    /**
     * Stores the side's result image. For CQL, unless config removes the watermark, "CANCELLED" is
     * drawn on a copy in red at alpha 60, rotated -45 degrees about the point at half the width
     * and two thirds of the height; for 1200x900 that point is (600, 600), where the text starts.
     * ADR with statusFlag YES and photo flags other than "X, X" is masked in place. Everything
     * else is stored as given.
     */
    public void setFinalBitmap(Bitmap bitmap) {
        Document docType = documentType;
        if (docType == Document.CQL) {
            if (!config.isRemoveWatermark()) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                Bitmap modifiableBitmap = Bitmap.createBitmap(w, h, bitmap.getConfig());
                Canvas canvas = new Canvas(modifiableBitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);

                Paint paint = new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(64);
                paint.setAlpha(60);
                paint.setAntiAlias(true);
                paint.setUnderlineText(false);

                canvas.save();

                float centerX = w / 2;
                float centerY = h * 2 / 3;

                float rotationAngle = -45;
                canvas.rotate(rotationAngle, centerX, centerY);

                String watermarkText = "CANCELLED";
                canvas.drawText(watermarkText, centerX, centerY, paint);

                bitmap = modifiableBitmap;
            }
        } else if (docType == Document.ADR && this.statusFlag.equals(Utility.Status.YES.toString())
                && !scanResponse.getPhotoFlags().equals("X, X")) {
            bitmap = maskAadhaarNumber(bitmap);
        }

        finalBitmap = bitmap;
    }

    /**
     * Posts an OverlayStarter for this processor to the UI thread and does not wait for it to run.
     */
    public void startOverlay() {
        activity.runOnUiThread(new OverlayStarter(IdScanProcessor.this));
    }

    public enum ScanState {
        DETECTING, DETECTED, END
    }


    // State the parsers keep on the processor across frames
    public OverlayFader overlayFader;
    public boolean mrzResultReady;
    /**
     * These are built during field initialization, which Java runs before the constructor body, so
     * at that point they see this processor with activity, config and scanResponse still null.
     */
    public final ResultNotifier resultNotifier = new ResultNotifier(this);
    public final StepGuide stepGuide = new StepGuide(this);
    public boolean employerCaptured;
    public boolean employeeCaptured;
    public boolean panCaptured;
    public boolean assessmentYearCaptured;
    public boolean amountCaptured;
    public boolean faceCaptured;
    public boolean faceSaved;
    public boolean bitmapSaved;
    public boolean orientationChecked;
    public boolean dobFound;
    public ScanResponse cachedResult;
    public int similaritySum;
    public int mismatchCount;
    public int sessionCount;
    public int pendingSteps;

    // The parsers report a finished side under these names
    public void deliver(ScanResponse response) {
        // Each of these names forwards to markSuccess, which only marks the current side captured;
        // the response passed in is not kept.
        markSuccess(response);
    }

    public void deliverResult(ScanResponse response) {
        markSuccess(response);
    }

    public void finish(ScanResponse response) {
        markSuccess(response);
    }

    public void sendResult(ScanResponse response) {
        markSuccess(response);
    }

    public void publishResult(ScanResponse response) {
        markSuccess(response);
    }

    public void onOcrResult(ScanResponse response) {
        markSuccess(response);
    }

    public void onBarcodeResult(ScanResponse response) {
        markSuccess(response);
    }

    public void onExtractionComplete(ScanResponse response) {
        markSuccess(response);
    }

    public void onForm16Scanned(ScanResponse response) {
        markSuccess(response);
    }

    public void onQrScanned(ScanResponse response) {
        // Same as markQrDone: it ends the barcode stage for the current side.
        markQrDone(response);
    }

    // ... and keep the image of the side under these names
    public void complete(Bitmap bitmap) {
        // Each of these names forwards to setFinalBitmap, so the CQL watermark and the ADR masking
        // apply under every name.
        setFinalBitmap(bitmap);
    }

    public void saveFinalBitmap(Bitmap bitmap) {
        setFinalBitmap(bitmap);
    }

    public void saveFrame(Bitmap bitmap) {
        setFinalBitmap(bitmap);
    }

    public void storeBitmap(Bitmap bitmap) {
        setFinalBitmap(bitmap);
    }

    public void setCapturedBitmap(Bitmap bitmap) {
        setFinalBitmap(bitmap);
    }

    public void setResultImage(Bitmap bitmap) {
        setFinalBitmap(bitmap);
    }

    public void processCardImage(Bitmap bitmap) {
        setFinalBitmap(bitmap);
    }

    public void showFace(Bitmap bitmap) {
        setFinalBitmap(bitmap);
    }

    /**
     * Crop of the document in the frame, for saving.
     */
    public Bitmap cropBitmap(Bitmap bitmap) {
        return cropToDocument(bitmap);
    }

    /**
     * Saves a face crop and stores its path in the response; returns the path.
     */
    public String cropFace(Bitmap face, int minQuality) {
        // A minQuality of -1 writes once at quality 70; any other value goes through
        // compressToLimit with that floor. The path is stored even when a failed save leaves it
        // empty.
        String path = saveBitmapToFile(face, minQuality);
        scanResponse.setFacePath(path);
        return path;
    }

    public String cropFace(Bitmap face) {
        return cropFace(face, -1);
    }

    /**
     * The face image as Base64 JPEG (quality 90, or minQuality when that is positive).
     */
    public String bitmapToBase64(Bitmap bitmap, int minQuality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, minQuality > 0 ? minQuality : 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public String encodeFace(Bitmap bitmap, int minQuality) {
        return bitmapToBase64(bitmap, minQuality);
    }

    public String encodeFaceImage(Bitmap bitmap) {
        // A null bitmap yields ""; any other bitmap is encoded at quality 90.
        return bitmap == null ? "" : bitmapToBase64(bitmap, -1);
    }

    public void setCardType(String cardType) {
        // The name goes both into the response's document name and the on-screen hint.
        scanResponse.setDocumentName(cardType);
        showHint(cardType);
    }

    /**
     * Drops the processor's pending result callback; the caller reports the result itself.
     */
    public void setCallback(ResultListener callback) {
        cachedResult = null;
    }

    /**
     * Ends the scan with what was read so far (manual capture).
     */
    public void completeScan() {
        // Setting sideIndex to the last index makes the increment in advanceToNextSide reach the
        // list size, so it always takes the finishing branch and sends the response.
        sideIndex = documentList.size() - 1;
        advanceToNextSide();
    }
}
