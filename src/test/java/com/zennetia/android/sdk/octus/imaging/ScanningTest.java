/*
 * Runs the document parsers of IdScanProcessor under Robolectric with native graphics, so bitmaps
 * hold real pixels. Each test builds a fresh processor through processor() and hands a parser that
 * processor, its scanResponse and its idData. It then feeds in licence barcode text, OCR text, an
 * MRZ or an Aadhaar QR payload. Finally it reads the fields and flags (frontCaptured,
 * backCaptured, mrzResultReady) back from the same processor. Two more tests cover corner
 * detection with rectified cropping and the processor's bitmap filters.
 */
package com.zennetia.android.sdk.octus.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.bribetra.mrz.MrzParser;
import com.zennetia.android.sdk.scanid.activities.IDScannerActivity;
import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.settings.OctusConfig;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.GZIPOutputStream;

/**
 * The scanning code behind the licence check, through the processor and its parsers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanningTest {

    /**
     * The activity is built without setup(), so none of its lifecycle methods run before the
     * processor gets it. Type, subtype, country and the front side are passed twice, through the
     * config and as direct arguments, so keep the two in step when adding tests.
     */
    private static IdScanProcessor processor(Document type, Utility.SubType subType, Country country) {
        IDScannerActivity activity = Robolectric.buildActivity(IDScannerActivity.class).get();
        OctusConfig config = new OctusConfig.Builder().setDocumentType(type).setDocumentSubType(subType)
                .setDocumentCountry(country).setDocumentSide(Utility.Side.FRONT).build();
        return new IdScanProcessor(activity, config, null,
                Collections.singletonList(new DetectionStep(1, false, true, false, true)), type, subType, country,
                true, Utility.Status.NO.toString(), Utility.Side.FRONT, Utility.Orientation.ALL_ANGLES,
                Utility.ScanMode.AUTO);
    }

    @Test
    public void readsTheFieldsOfALicenceBarcode() {
        IdScanProcessor p = processor(Document.DRV, Utility.SubType.PDF417, Country.US);
        // In this AAMVA-style data, DAQ carries D1234567, DCS SMITH and DAC JOHN. The eight-digit
        // DBB and DBA values 15011990 and 15012030 are expected back as 15/01/1990 and 15/01/2030.
        // DBC1 is expected as M, and the lower-case DAJca as CA.
        String aamva = "@\n\u001e\rANSI 636014040002DL00410278ZC03190024DLDAQD1234567\nDCSSMITH\nDACJOHN\n"
                + "DBB15011990\nDBA15012030\nDBD15012020\nDBC1\nDAG123 MAIN ST\nDAISACRAMENTO\nDAJca\nDAK958230000\n";
        // The parser writes into the processor's own response, so the asserts read p.scanResponse
        // directly.
        new DriverLicenseParser(p, p.scanResponse, p).parse(aamva, p.idData);
        ScanResponse r = p.scanResponse;
        assertEquals("D1234567", r.getIdNumber());
        assertEquals("JOHN", r.getFirstName());
        assertEquals("SMITH", r.getLastName());
        assertEquals("M", r.getGender());
        assertEquals("15/01/1990", r.getDateOfBirth());
        assertEquals("15/01/2030", r.getExpiryDate());
        assertEquals("CA", r.getState());
        assertEquals("DRV", r.getDocumentType());
        assertTrue(p.frontCaptured);
    }

    /** An Aadhaar card's text: what its text parser reads is what the KYC flow's FrsDocScanner takes (getGender, getDateOfBirth). */
    @Test
    public void aadhaarTextGivesTheKycFlowGenderAndDateOfBirth() {
        IdScanProcessor p = processor(Document.ADR, Utility.SubType.OCR, Country.IN);
        new AadhaarOcrParser(p, p.scanResponse, p).parse("Government of India\nAsha Verma\nDOB: 21/04/1990\nFEMALE\n",
                Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888), p.idData);
        assertEquals("FEMALE", p.scanResponse.getGender());
        assertEquals("21/04/1990", p.scanResponse.getDateOfBirth());
    }

    /** The PIN code in a passport's address is read back as its pin code. */
    @Test
    public void passportAddressGivesItsPinCode() {
        IdScanProcessor p = processor(Document.PPT, Utility.SubType.OCR, Country.IN);
        // The six-digit run 411016 at the end of the Address line is what must come back as the
        // pin code.
        new IndiaPassportParser(p, p.scanResponse, p).parseText("Name of Father\nAddress 12 MG ROAD SHIVAJINAGAR PUNE 411016\n",
                Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888), p.idData);
        assertEquals("411016", p.scanResponse.getPinCode());
    }

    /** On a details page whose Date label comes before the Address label, the address's PIN code is still read. */
    @Test
    public void passportDetailsWithDateBeforeAddressGivesItsPinCode() {
        IdScanProcessor p = processor(Document.PPT, Utility.SubType.OCR, Country.IN);
        // The date line with its digits comes first, yet the expected pin code is 411016, not
        // anything drawn from the date.
        new IndiaPassportParser(p, p.scanResponse, p).parseText("Sex M\nIssue Date 12/03/2015\nAddress 12 MG ROAD SHIVAJINAGAR PUNE 411016\n",
                Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888), p.idData);
        assertEquals("411016", p.scanResponse.getPinCode());
    }

    /** With the Address label read after the address lines, the address is read after the first number run. */
    @Test
    public void passportAddressBeforeItsLabelIsReadAfterTheFirstNumber() {
        IdScanProcessor p = processor(Document.PPT, Utility.SubType.OCR, Country.IN);
        // Trace: the leading House and its number 4521 are dropped, and the trailing 411016 is
        // left off, leaving MG ROAD SHIVAJINAGAR PUNE as the address.
        new IndiaPassportParser(p, p.scanResponse, p).parseText("House 4521 MG ROAD SHIVAJINAGAR PUNE 411016\nAddress\n",
                Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888), p.idData);
        assertEquals("MG ROAD SHIVAJINAGAR PUNE", p.scanResponse.getAddress());
    }

    /** The back of an Aadhaar card: an address that starts well into the text is read up to its PIN code. */
    @Test
    public void aadhaarBackReadsAnAddressFarIntoTheText() {
        IdScanProcessor p = processor(Document.ADR, Utility.SubType.OCR, Country.IN);
        // The side is chosen through sideIndex before parsing, because parseByDocument takes no
        // side argument.
        p.sideIndex = 1;
        // Three header lines, one of them holding an email and a web address, precede the Address
        // label. The expected address keeps everything after the label, PIN code included.
        String text = "Unique Identification Authority of India\nGovernment of India\nhelp@uidai.gov.in www.uidai.gov.in\n"
                + "Address: S/O Ravi Kumar, 12 MG Road, Pune 411016\n";
        Bitmap crop = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        p.parseByDocument(text, Collections.emptyList(), crop);
        assertEquals("S/O Ravi Kumar, 12 MG Road, Pune 411016", p.scanResponse.getAddress());
        // backCaptured is asserted only after a second pass over the same text and crop.
        p.parseByDocument(text, Collections.emptyList(), crop);
        assertTrue(p.backCaptured);
    }

    @Test
    public void mapsAPassportMrzIntoTheResponse() {
        IdScanProcessor p = processor(Document.PPT, Utility.SubType.MRZ, Country.IN);
        // In this two-line MRZ, the document number L898902C3 has check digit 6 and the
        // nationality is UTO. Birth date 740812 is expected as 12-08-1974, the sex is F, and
        // expiry 120415 is expected as 15-04-2012. The < fillers between ANNA and MARIA become a
        // space.
        new MrzResultMapper(p, p.scanResponse, p).fillFromMrz(MrzParser.parse(
                "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"), p.idData);
        ScanResponse r = p.scanResponse;
        assertEquals("ERIKSSON", r.getSurname());
        assertEquals("ANNA MARIA", r.getGivenNames());
        assertEquals("12-08-1974", r.getDateOfBirth());
        assertEquals("15-04-2012", r.getExpiryDate());
        assertEquals("L898902C3", r.getDocumentNumber());
        assertEquals("yes", r.getCompositeCheckValid());
        assertTrue(p.mrzResultReady);
        assertTrue(p.frontCaptured);
    }

    /** A Finnish passport stays Finnish: only a code that is no country is read as a misread IND. */
    @Test
    public void passportMrzOfARealCountryKeepsItsCountry() {
        IdScanProcessor p = processor(Document.PPT, Utility.SubType.MRZ, Country.IN);
        MrzResultMapper mapper = new MrzResultMapper(p, p.scanResponse, p);
        mapper.fillFromMrz(MrzParser.parse(
                "P<FINERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36FIN7408122F1204159ZE184226B<<<<<10"), p.idData);
        assertEquals("FIN", p.scanResponse.getNationality());
        assertEquals("FIN", p.scanResponse.getIssuingCountry());
        assertEquals("IND", mapper.normalizeCountry("1ND"));
    }

    /** A passport expiring after 2030 keeps its expiry in this century. */
    @Test
    public void passportMrzExpiringAfter2030KeepsItsCentury() {
        IdScanProcessor p = processor(Document.PPT, Utility.SubType.MRZ, Country.IN);
        // Only the expiry differs from the first MRZ: 350415 with check digit 2 (3·7 + 5·3 + 0·1 +
        // 4·7 + 1·3 + 5·1 = 72), and the final composite digit changed to match. The two-digit
        // year 35 must be read as 2035.
        new MrzResultMapper(p, p.scanResponse, p).fillFromMrz(MrzParser.parse(
                "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F3504152ZE184226B<<<<<16"), p.idData);
        assertEquals("15-04-2035", p.scanResponse.getExpiryDate());
    }

    /** A man's Vietnamese ID whose address holds the letters "Nu" is still read as male. */
    @Test
    public void vietnameseIdOfAManWithNuInTheAddressStaysMale() {
        IdScanProcessor p = processor(Document.NID, Utility.SubType.OCR, Country.VN);
        // The expected gender is the value on the labelled gender line, even though Nui on the
        // later line also starts with Nu.
        new NationalIdParser(p, p.scanResponse, p).parse("CAN CUOC CONG DAN\nNGUYEN VAN AN\nGidi tinh: Nam\nQue quan: Nui Thanh, Quang Nam\n",
                Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888), p.idData);
        assertEquals("Nam", p.scanResponse.getGender());
    }

    /**
     * Builds a numeric QR payload. Each field is written in ISO-8859-1 (one byte per character)
     * and ends with a 0xFF byte. Zero-filled blocks of 100, 32 and 256 bytes follow, and the whole
     * is gzipped and written as one decimal number. BigInteger(1, …) reads the bytes as a positive
     * value; a leading zero byte would be lost, but gzip output begins with 0x1f, so none is.
     */
    private static String secureQr(String... fields) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (String f : fields) {
            data.write(f.getBytes(StandardCharsets.ISO_8859_1));
            data.write(0xFF);
        }
        data.write(new byte[100]);      // photo
        data.write(new byte[32]);       // image hash
        data.write(new byte[256]);      // signature
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(data.toByteArray());
        }
        return new BigInteger(1, gz.toByteArray()).toString();
    }

    @Test
    public void decodesSecureAndXmlAadhaarQr() throws Exception {
        IdScanProcessor p = processor(Document.ADR, Utility.SubType.QR_CODE, Country.IN);
        AadhaarQrDecoder decoder = new AadhaarQrDecoder(p, p.scanResponse, p, p.activity);
        // The masked number is expected to end in 1234, the first four digits of the second field.
        // The name comes from the third field and the pin code from the eleventh.
        decoder.decodeNumericPayload(secureQr("2", "123420190101120000123", "Anita Sharma", "01-01-1990", "F",
                "C/O Ravi", "Pune", "Shivajinagar", "Model Colony", "FC Road", "411016", "Near Park",
                "Maharashtra", "Pune", "House 12", "Lane 3"), p.idData);
        ScanResponse r = p.scanResponse;
        assertEquals("XXXX XXXX 1234", r.getIdNumber());
        assertEquals("Anita Sharma", r.getName());
        assertEquals("411016", r.getPinCode());
        assertEquals("EncryptedQR", r.getQrFormat());
        // the signing certificate is not shipped, so the signature cannot be confirmed
        assertEquals("NO", r.getSignatureStatus());
        assertTrue(p.frontCaptured);

        IdScanProcessor q = processor(Document.ADR, Utility.SubType.QR_CODE, Country.IN);
        String uid = "23456789012";
        // Each final digit is tried until the 12-digit uid passes the Verhoeff check, so the XML
        // case carries a checksum the decoder accepts. The uid is then expected back in three
        // groups of four.
        for (int d = 0; d <= 9; d++) {
            if (decoder.isValidVerhoeff(uid + d)) {
                uid = uid + d;
                break;
            }
        }
        new AadhaarQrDecoder(q, q.scanResponse, q, q.activity).decodeNumericPayload(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"" + uid
                        + "\" name=\"Ravi Kumar\" gender=\"M\" yob=\"1985\" co=\"S/O Mohan\" house=\"12\" "
                        + "street=\"MG Road\" vtc=\"Pune\" dist=\"Pune\" state=\"Maharashtra\" pc=\"411001\"/>", q.idData);
        assertEquals(uid.substring(0, 4) + " " + uid.substring(4, 8) + " " + uid.substring(8), q.scanResponse.getIdNumber());
        assertEquals("Success", q.scanResponse.getChecksumStatus());
        assertEquals("PrintLetterBarcodeData", q.scanResponse.getQrFormat());
        assertTrue(q.frontCaptured);
    }

    @Test
    public void verhoeffAcceptsOneCheckDigitAndCatchesTypos() {
        // Only isValidVerhoeff is used here, so the decoder gets null for the processor and
        // activity arguments.
        AadhaarQrDecoder d = new AadhaarQrDecoder(null, new ScanResponse(), null, null);
        String base = "49867312054";
        String valid = null;
        int count = 0;
        // Exactly one of the ten candidate check digits must pass; that number becomes the
        // reference for the typo checks below.
        for (int i = 0; i <= 9; i++) {
            if (d.isValidVerhoeff(base + i)) {
                valid = base + i;
                count++;
            }
        }
        assertEquals(1, count);
        for (int pos = 0; pos < 12; pos++) {
            char[] c = valid.toCharArray();
            // Each digit in turn is shifted by 3 modulo 10 (7 becomes 0, 2 becomes 5), and every
            // such change must fail, since the Verhoeff scheme catches all single-digit errors.
            c[pos] = (char) ('0' + (c[pos] - '0' + 3) % 10);
            assertFalse(d.isValidVerhoeff(new String(c)));
        }
        for (int pos = 0; pos < 11; pos++) {
            char[] c = valid.toCharArray();
            // Swapping two equal neighbours leaves the number unchanged, so those swaps are
            // skipped; every other adjacent swap must fail.
            if (c[pos] == c[pos + 1]) continue;
            char t = c[pos];
            c[pos] = c[pos + 1];
            c[pos + 1] = t;
            assertFalse(d.isValidVerhoeff(new String(c)));
        }
        // Dropping the first digit leaves an 11-digit string, which must also be rejected.
        assertFalse(d.isValidVerhoeff(valid.substring(1)));
    }

    @Test
    public void findsTheCornersAndStraightensTheCrop() {
        // The 48 bytes hold four corners of three floats each (x, y and a score of 0.9) in the
        // platform's byte order. flip() rewinds the buffer so that process reads from the first
        // corner.
        ByteBuffer out = ByteBuffer.allocate(48).order(ByteOrder.nativeOrder());
        float[][] corners = {{60, 80}, {260, 100}, {250, 240}, {50, 220}};
        for (float[] c : corners) {
            out.putFloat(c[0]).putFloat(c[1]).putFloat(0.9f);
        }
        out.flip();
        // new Matrix() is the identity transform. The expected left, 50, is the smallest x
        // written, and the expected bottom, 241, is one more than the largest y, 240.
        DetectedDocument doc = new ModelDefinition().process(out, new Matrix(), 0);
        assertEquals(4, doc.getCorners().size());
        assertEquals(50f, doc.getBounds().left, 0f);
        assertEquals(241f, doc.getBounds().bottom, 0f);

        // A red quad with the same corners is drawn on a blue frame, so any blue in the crop would
        // mean background had been taken in.
        Bitmap frame = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        Path quad = new Path();
        quad.moveTo(60, 80);
        quad.lineTo(260, 100);
        quad.lineTo(250, 240);
        quad.lineTo(50, 220);
        quad.close();
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(frame).drawPath(quad, red);
        Bitmap crop = ImageTextUtils.cropAndRectify(frame, doc.getBounds(), doc.getCorners(), ImageOrientation.VERTICAL, 1.41f);
        assertNotNull(crop);
        // The crop's width over height must be 1.41 within 0.02. Its centre and the pixels 3 in
        // from two opposite corners must all be red.
        assertEquals(1.41f, crop.getWidth() / (float) crop.getHeight(), 0.02f);
        assertEquals(Color.RED, crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2));
        assertEquals(Color.RED, crop.getPixel(3, 3));
        assertEquals(Color.RED, crop.getPixel(crop.getWidth() - 4, crop.getHeight() - 4));
    }

    @Test
    public void bitmapFilters() {
        IdScanProcessor p = processor(Document.PAN, Utility.SubType.OCR, Country.IN);
        // A flat 6 by 4 image of (200, 100, 50) with one darker pixel of (100, 50, 25) at (2, 2).
        Bitmap b = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 100, 50));
        b.setPixel(2, 2, Color.rgb(100, 50, 25));

        Bitmap grey = p.toGrayscale(b);
        int g = grey.getPixel(0, 0);
        assertEquals(Color.red(g), Color.green(g));
        assertEquals(Color.green(g), Color.blue(g));

        // The kernel's weights sum to 1, so at (4, 1), where all neighbours match, 5v - 4v = v. At
        // the dark dot, red gives 5·100 - 4·200 = -300, green -150 and blue -75, all expected to
        // end at 0. The mask ignores alpha.
        Bitmap edges = p.applyEdgeKernel(b, new float[][]{{0, -1, 0}, {-1, 5, -1}, {0, -1, 0}});
        assertEquals(Color.rgb(200, 100, 50), edges.getPixel(4, 1));   // flat area keeps its value
        assertEquals(0, edges.getPixel(2, 2) & 0x00FFFFFF);   // dark dot pushed to black

        // A quarter turn swaps the sides, so 6 by 4 becomes 4 by 6.
        Bitmap rotated = p.rotateBitmap(b, 90f);
        assertEquals(4, rotated.getWidth());
        assertEquals(6, rotated.getHeight());
    }
}
