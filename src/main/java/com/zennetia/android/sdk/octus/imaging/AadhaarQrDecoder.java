/*
 * Decodes a scanned QR string into the shared ScanResponse and, when enough fields are present,
 * passes it to the callback through deliverResult. decodeNumericPayload takes strings made only of
 * digits and longer than two characters. It turns them into bytes through BigInteger, gunzips them
 * and walks fields separated by 0xFF. From the tail it pulls the hashes, a JPEG 2000 face image
 * and a 256-byte signature, which is checked against a certificate from a raw resource, then fills
 * the text fields through fillFieldsFromPipeSplit. Every other string goes to parseXmlPayload,
 * which reads attributes of selected start tags and checks the ID digits with isValidVerhoeff.
 * Most failures are caught, printed, and recorded as error code "812" on the response.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Base64;

import com.zennetia.android.sdk.scanid.R;
import com.zennetia.android.sdk.scanid.activities.IDScannerActivity;
import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;
import com.gemalto.jp2.JP2Decoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * All four public fields are set only by the constructor and read by every decoding path; the
 * response is mutated in place rather than returned.
 */
public class AadhaarQrDecoder {

    /**
     * Supplies bitmapToBase64, encodeFaceImage and statusFlag; it is used on the image and masking
     * paths.
     */
    public IdScanProcessor handler;
    /**
     * Only used to reach app resources when loading the certificate.
     */
    public IDScannerActivity scannerActivity;

    public ScanResponse response;
    /**
     * Cast to IdScanProcessor before deliverResult is called, so the object passed here must also
     * be an IdScanProcessor or delivery throws ClassCastException.
     */
    public ResultListener callback;

    public AadhaarQrDecoder(IdScanProcessor handler, final ScanResponse response, final ResultListener callback, IDScannerActivity scannerActivity) {
        this.handler = handler;
        this.callback = callback;
        this.response = response;
        this.scannerActivity = scannerActivity;
    }

    /**
     * Produces two lowercase hex characters per byte, so the output length is twice the input
     * length and an empty array gives "".
     */
    public String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte datum : data) {
            // For a Byte argument %x formats the unsigned value, so byte -1 becomes "ff" and 10
            // becomes "0a".
            @SuppressLint("DefaultLocale") String st = String.format("%02x", datum);
            sb.append(st);
        }
        return sb.toString();
    }

    // Verhoeff checksum over a 12-digit number
    public boolean isValidVerhoeff(String num) {
        // Anything other than exactly twelve ASCII digits returns false before any table lookup,
        // including spaced or masked numbers.
        String pattern = "\\d{12}";
        Pattern r = Pattern.compile(pattern);
        boolean matches = r.matcher(num).matches();
        if (matches) {
            int c = 0;
            int[] nArray = new int[num.length()];
            for (int i = 0; i < num.length(); i++) {
                // Each character becomes one digit 0-9, which is safe to parse because the pattern
                // already matched.
                nArray[i] = Integer.parseInt(num.substring(i, (i + 1)));
            }       //Converted string to integer array for easiness
            int[] invertedArray = new int[nArray.length];
            for (int i = 0; i < nArray.length; i++) {
                // Reversed so index 0 is the rightmost digit, which is the position the
                // permutation row i % 8 counts from.
                invertedArray[i] = nArray[(nArray.length - 1) - i];
            }       //Inverted Array for easy operation Starting from right most character to left
            for (int i = 0; i < invertedArray.length; i++) {
                // The running value c is folded through the multiplication table with the permuted
                // digit; it starts at 0 and stays within the table's row range.
                c = VerhoeffTables.multiplication[c][VerhoeffTables.permutation[(i % 8)][invertedArray[i]]];
            }
            // A final value of zero means the check digit matches.
            return c == 0;
        } else {
            return false;
        }
    }

    /**
     * Returns null when the resource cannot be read or parsed; the stream is closed by
     * try-with-resources in both cases.
     */
    public X509Certificate loadUidaiCertificate() {
        try (InputStream inStream = scannerActivity.getResources().openRawResource(R.raw.uidai_prod_cdup)) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            return (X509Certificate) cf.generateCertificate(inStream);
        } catch (CertificateException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when the SHA256withRSA check passes; a null certificate or any other
     * exception inside the try is caught and yields false.
     */
    public boolean verifySignature(byte[] data, byte[] signature, X509Certificate uidaiCDBF) {
        boolean validRes = false;

        try {
            Signature sign = Signature.getInstance("SHA256withRSA");
            sign.initVerify(uidaiCDBF);
            sign.update(data);
            validRes = sign.verify(signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validRes;
    }

    /**
     * The digits-only and length tests choose the path, so "12" or any string with a letter or
     * space is handed to the XML parser instead.
     */
    public void decodeNumericPayload(String decoded , CardDataStore dataStore) {
        if(decoded.matches("[0-9]+") && decoded.length() > 2) {
            BigInteger bi;

            // The decimal digits are read as one big integer; toByteArray gives its minimal
            // big-endian two's complement bytes, which become the gzip stream.
            bi = new BigInteger(decoded, 10);

            byte[] bb = bi.toByteArray();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // If the bytes are not valid gzip, the IOException is only printed and
            // decompressedData keeps whatever was inflated before the failure, possibly nothing.
            try {
                InputStream in = new ByteArrayInputStream(bb);
                GZIPInputStream gunzip = null;
                gunzip = new GZIPInputStream(in);
                byte[] buffer = new byte[1024];
                int n;
                while ((n = gunzip.read(buffer)) != -1) {
                    baos.write(buffer, 0, n);
                }
                baos.close();
                gunzip.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            byte[] decompressedData = baos.toByteArray();


            try {
                String decompData = new String(decompressedData, StandardCharsets.ISO_8859_1);

                byte[] signature = new byte[256];
                int counter = 0;
                int init_index = 0;
                int versionInt = 0;

                // Fields are separated by 0xFF bytes; the last 256 bytes hold the signature
                for (int i = 0; i < decompressedData.length; i++) {
                    // Java bytes are signed, so the delimiter 0xFF appears here as -1.
                    if ((decompressedData[i]) == -1) {
                        counter++;
                        String data = new String(Arrays.copyOfRange(decompressedData, init_index, i), StandardCharsets.ISO_8859_1);
                        // init_index always points just past the last delimiter, so after the
                        // sixteenth one it marks where the image data begins.
                        init_index = i + 1;

                        if (counter == 1) {
                            // A non-numeric first field throws NumberFormatException, which the
                            // outer catch turns into error code "812".
                            versionInt = Integer.parseInt(data);
                        } else if (counter == 16) {
                            byte[] certHash = new byte[32];
                            byte[] imageHash = new byte[32];
                            int arrayLength = decompressedData.length;

                            int signatureIndex = 0;
                            // The signature is always the last 256 bytes; data shorter than that
                            // makes j negative and the exception ends processing with "812".
                            for (int j = decompressedData.length - 256; j < decompressedData.length; j++) {
                                signature[signatureIndex++] = decompressedData[j];
                            }

                            byte[] dataToBeDecodedForImage = {};
                            if (versionInt == 3) {
                                int certHashIndex = 0;
                                // For version 3 with length L = 1000: signature 744-999, certHash
                                // 712-743, imageHash 680-711, and the image slice runs from
                                // init_index up to 679 exclusive.
                                for (int j = decompressedData.length - 1 - 256; j > decompressedData.length - 1 - 256 - 32; j--) {
                                    // Filling from index 31 downward while j walks backward keeps
                                    // the hash bytes in their stored order.
                                    certHash[31 - certHashIndex++] = decompressedData[j];
                                }
                                int imageHashIndex = 0;
                                for (int i1 = decompressedData.length - 1 - 256 - 32; i1 > decompressedData.length - 1 - 256 - 32 - 32; i1--) {
                                    imageHash[31 - imageHashIndex++] = decompressedData[i1];
                                }

                                if ((decompressedData.length - 1 - 256 - 32 - 32) > init_index) {
                                    dataToBeDecodedForImage = Arrays.copyOfRange(decompressedData, init_index, decompressedData.length - 1 - 256 - 32 - 32);
                                }
                            } else if (versionInt == 1) {
                                int certHashIndex = 0;
                                // Version 1 carries only the certificate hash, in the 32 bytes
                                // just before the signature, so the image slice ends 289 bytes
                                // before the end.
                                for (int j = decompressedData.length - 1 - 256; j > decompressedData.length - 1 - 256 - 32; j--) {
                                    certHash[31 - certHashIndex++] = decompressedData[j];
                                }
                                if ((decompressedData.length - 1 - 256 - 32) > init_index) {
                                    dataToBeDecodedForImage = Arrays.copyOfRange(decompressedData, init_index, decompressedData.length - 1 - 256 - 32);
                                }
                            } else if (versionInt == 2) {
                                int imageHashIndex = 0;
                                // Version 2 puts the image hash in the same 32-byte slot that
                                // version 1 uses for the certificate hash.
                                for (int j = decompressedData.length - 1 - 256; j > decompressedData.length - 1 - 256 - 32; j--) {
                                    imageHash[31 - imageHashIndex++] = decompressedData[j];
                                }
                                if ((decompressedData.length - 1 - 256 - 32) > init_index) {
                                    dataToBeDecodedForImage = Arrays.copyOfRange(decompressedData, init_index, decompressedData.length - 1 - 256 - 32);
                                }
                            } else if (versionInt == 0) {
                                int imageHashIndex = 0;
                                for (int i1 = decompressedData.length - 1 - 256; i1 > decompressedData.length - 32; i1--) {
                                    imageHash[imageHashIndex++] = decompressedData[i1];
                                }
                                if ((decompressedData.length - 1 - 256) > init_index) {
                                    dataToBeDecodedForImage = Arrays.copyOfRange(decompressedData, init_index, decompressedData.length - 1 - 256);
                                }
                            }
                            // A hash not filled for this version stays all zero bytes and is
                            // reported as 64 '0' characters.
                            response.setCertificateHash(toHex(certHash));
                            response.setImageHash(toHex(imageHash));

                            // The slice length only gates decoding; the decoder is given
                            // everything from init_index to the end of the array.
                            if (dataToBeDecodedForImage.length > 1) {
                                String img_string = new String(dataToBeDecodedForImage, StandardCharsets.ISO_8859_1);

                                byte[] jpeg2000Bitmap = Arrays.copyOfRange(decompressedData, init_index, arrayLength);
                                JP2Decoder decoder = new JP2Decoder(jpeg2000Bitmap);
                                Bitmap bitmap = decoder.decode();
                                String imgBase64 = "";
                                if (bitmap != null) {
                                    imgBase64 = handler.bitmapToBase64(bitmap, -1);
                                    response.setFaceImage(imgBase64);
                                    bitmap.getWidth();
                                    bitmap.getHeight();
                                }
                            }
                            // The certificate is read from resources again on every numeric scan.
                            X509Certificate uidaiCDBF = loadUidaiCertificate();

                            // Signed data is everything before the signature, including the
                            // version field, the text fields, the image and the hashes.
                            byte[] data_For_Verification = Arrays.copyOfRange(decompressedData, 0, (decompressedData.length - 256));

                            if (verifySignature(data_For_Verification, signature, uidaiCDBF)) {
                                response.setSignatureStatus(Utility.Status.YES.toString());
                            } else {
                                response.setSignatureStatus(Utility.Status.NO.toString());
                            }
                            // Stops scanning at the sixteenth delimiter, so 0xFF bytes inside the
                            // image, hashes or signature are never treated as field breaks.
                            break;
                        }
                    }
                }

                // Text fields are taken from the whole decompressed string independently of the
                // loop, so they are filled even when no sixteenth delimiter was found.
                fillFieldsFromPipeSplit(decompData);

            } catch (Exception e) {
                e.printStackTrace();
                response.setErrorCode("812");
            }
        }  else {
            parseXmlPayload(decoded);
        }
    }

    public final void fillFieldsFromPipeSplit(String decompData) {
        try {
            String[] arrOfStr = decompData.split("\u00ff");

            String RefId = arrOfStr[0];
            String UID = arrOfStr[1];
            String Name = arrOfStr[2];
            String Dob = arrOfStr[3];
            String gender = arrOfStr[4];
            String CareOf = arrOfStr[5];
            String VTC = arrOfStr[6];
            String Post_Office = arrOfStr[7];
            String Localiy = arrOfStr[8];
            String street = arrOfStr[9];
            String PinCode = arrOfStr[10];
            String addressLine2 = arrOfStr[11];
            String state = arrOfStr[12];
            String district = arrOfStr[13];
            String Address1 = arrOfStr[14];
            String Address2 = arrOfStr[15];

            String maskedUid = "";
            // Keeps the first four characters of field 1 behind "XXXX XXXX "; a non-empty value
            // shorter than four characters throws and ends in "812".
            if (!UID.isEmpty())
                maskedUid = "XXXX XXXX " + UID.substring(0, 4);

            if (Localiy.isEmpty()) {
                Localiy = "";
            }
            // With locality "A" and district "B" the result is "A, B"; with only a district it
            // becomes "B".
            if (!Localiy.isEmpty() && !district.isEmpty()) {
                Localiy = Localiy + ", " + district;
            } else if (Localiy.isEmpty() && !district.isEmpty()) {
                Localiy = district;
            }

            if (Post_Office.isEmpty()) {
                Post_Office = "";
            }
            // Post office is prefixed to the street, and that combined street is prefixed again to
            // field 11 below.
            if (!street.isEmpty() && !Post_Office.isEmpty()) {
                street = Post_Office + ", " + street;
            } else if (street.isEmpty() && !Post_Office.isEmpty()) {
                street = Post_Office;
            }

            // With post office "P", street "S" and field 11 "L", addressLine2 becomes "P, S, L".
            if (!addressLine2.isEmpty() && !street.isEmpty()) {
                addressLine2 = street + ", " + addressLine2;
            } else if (addressLine2.isEmpty() && !street.isEmpty()) {
                addressLine2 = street;
            }

            if (Address2.isEmpty()) {
                Address2 = "";
            }
            if (Address1.isEmpty()) {
                Address1 = "";
            }

            response.setDocumentType(Document.ADR.toString());
            response.setSubType(Utility.SubType.QR_CODE.toString());
            response.setQrFormat("EncryptedQR");
            response.setIdNumber(maskedUid);
            response.setName(Name);
            response.setGender(gender);
            response.setDateOfBirth(Dob);
            response.setCareOf(CareOf);
            response.setAddressLine1(Localiy.trim());
            response.setAddressLine2(addressLine2.trim());
            response.setAddressLine3(Address2.trim());
            response.setAddressLine4(Address1.trim());
            response.setDistrict(VTC);
            response.setState(state);
            response.setCountry(Country.IN.toString());
            response.setPinCode(PinCode);

            // Delivery requires field 1 to be exactly 21 characters; otherwise the response stays
            // filled but undelivered, with its error code unchanged.
            if (UID.length() == 21 && !response.getIdNumber().isEmpty()) {
                response.setErrorCode("");
                ((IdScanProcessor) callback).deliverResult(response);
            }
        } catch(Exception e) {
            String message = e.toString();
            response.setErrorCode("812");
        }
    }

    /**
     * Looks the attribute up with a null namespace, which matches plain attribute names because
     * namespace processing is switched off; a missing attribute gives "".
     */
    public final String getAttributeOrEmpty(String name, XmlPullParser parser) {
        return parser.getAttributeValue(null, name) != null ? parser.getAttributeValue(null, name) : "";
    }

    public final void parseXmlPayload(String decoded) {
        // If creation fails the factory stays null, and the NullPointerException at newPullParser
        // is caught by the last catch.
        XmlPullParserFactory factory = null;
        try {
            factory = XmlPullParserFactory.newInstance();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        String issue = decoded;
        try {


            // The dot does not match line breaks, so each find spans from the first '<' to the
            // last '>' on one line.
            String patternString = "((<)(.)*(>))";
            Pattern pattern = Pattern.compile(patternString);

            Matcher m = pattern.matcher(issue);

            while (m.find()) {
                // Each match replaces issue, so the last matching line wins, with the literal text
                // utf-8?" rewritten to UTF-8"?; with no match the whole input is parsed unchanged.
                issue = m.group().replaceAll("utf-8\\?\\\"", "UTF-8\"?");
            }

            InputStream is = new ByteArrayInputStream(issue.getBytes(StandardCharsets.UTF_8));
            XmlPullParser xpp;
            xpp = factory.newPullParser();
            // With namespaces off, getName returns the raw tag name that is compared against the
            // five accepted names.
            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xpp.setInput(is, "UTF-8");


            int eventType;

            eventType = xpp.getEventType();

            // Every matching start tag overwrites the response, so the last such element in the
            // document supplies the values.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Locals are reset on each event so one element's values never leak into the next.
                String uid = "", name = "", gender = "", yob = "", co = "", po = "",
                        dob = "", vtc = "", dist = "", state = "", pc = "", lm = "", loc = "", house = "", street = "";
                String encodedString = "";

                // Matching tags are read on their start tag only
                if (XmlPullParser.START_TAG == eventType && ("PrintLetterBarcodeData".equals(xpp.getName()) || "QDA".equals(xpp.getName())
                        || "QDB".equals(xpp.getName()) || "QPDA".equals(xpp.getName()) || "QPDB".equals(xpp.getName()))) {
                    xpp.getName();
                    uid = getAttributeOrEmpty("uid", xpp);
                    name = getAttributeOrEmpty("name", xpp);
                    gender = getAttributeOrEmpty("gender", xpp);
                    yob = getAttributeOrEmpty("yob", xpp);
                    // Each of these pairs reads the short attribute first and falls back to the
                    // long name only when the short one is missing or empty.
                    dob = getAttributeOrEmpty("dob", xpp).isEmpty() ? getAttributeOrEmpty("dateOfBirth", xpp) : getAttributeOrEmpty("dob", xpp);
                    co = getAttributeOrEmpty("co", xpp).isEmpty() ? getAttributeOrEmpty("gname", xpp) : getAttributeOrEmpty("co", xpp);
                    vtc = getAttributeOrEmpty("vtc", xpp).isEmpty() ? getAttributeOrEmpty("vtcName", xpp) : getAttributeOrEmpty("vtc", xpp);
                    po = getAttributeOrEmpty("po", xpp).isEmpty() ? getAttributeOrEmpty("poName", xpp) : getAttributeOrEmpty("po", xpp);
                    dist = getAttributeOrEmpty("dist", xpp).isEmpty() ? getAttributeOrEmpty("districtName", xpp) : getAttributeOrEmpty("dist", xpp);
                    state = getAttributeOrEmpty("state", xpp).isEmpty() ? getAttributeOrEmpty("stateName", xpp) : getAttributeOrEmpty("state", xpp);
                    pc = getAttributeOrEmpty("pc", xpp).isEmpty() ? getAttributeOrEmpty("pincode", xpp) : getAttributeOrEmpty("pc", xpp);
                    house = getAttributeOrEmpty("house", xpp);
                    street = getAttributeOrEmpty("street", xpp);
                    lm = getAttributeOrEmpty("lm", xpp);
                    loc = getAttributeOrEmpty("loc", xpp);

                    if (street.isEmpty()) {
                        street = "";
                    }
                    // Landmark is prefixed by street and locality by that result: street "S", lm
                    // "L", loc "C" gives loc "S, L, C".
                    if (!lm.isEmpty() && street.isEmpty()) {
                        lm = lm;
                    } else if (!lm.isEmpty() && !street.isEmpty()) {
                        lm = street + ", " + lm;
                    } else if (lm.isEmpty() && !street.isEmpty()) {
                        lm = street;
                    }

                    if (!loc.isEmpty() && lm.isEmpty()) {
                        loc = loc;
                    } else if (!loc.isEmpty() && !lm.isEmpty()) {
                        loc = lm + ", " + loc;
                    } else if (loc.isEmpty() && !lm.isEmpty()) {
                        loc = lm;
                    }
                    if (loc == null)
                        loc = "";

                    // Single-letter attributes are a last fallback for fields that are still empty
                    // after the named lookups.
                    if (name.isEmpty()) {
                        name = getAttributeOrEmpty("n", xpp);
                    }
                    if (uid.isEmpty()) {
                        uid = getAttributeOrEmpty("u", xpp);
                    }
                    if (gender.isEmpty()) {
                        gender = getAttributeOrEmpty("g", xpp);
                    }
                    if (dob.isEmpty()) {
                        dob = getAttributeOrEmpty("d", xpp);
                    }
                    if (house.isEmpty()) {
                        house = getAttributeOrEmpty("a", xpp);
                    }

                    // This decode sits outside the inner try, so a failure here propagates to the
                    // outer catches and stops the event loop.
                    byte[] imageByteArray = Base64.decode(getAttributeOrEmpty("i", xpp).trim(), Base64.DEFAULT);

                    // An image that fails to decode only leaves encodedString empty; parsing of
                    // the text fields continues.
                    try {
                        JP2Decoder decoder = new JP2Decoder(imageByteArray);
                        Bitmap bitmap = decoder.decode();
                        encodedString = handler.encodeFaceImage(bitmap);
                        Objects.toString(bitmap);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    boolean status = isValidVerhoeff(uid);
                    // The checksum outcome is recorded but does not block delivery.
                    response.setChecksumStatus(status ? "Success" : "Fail");

                    // When statusFlag is YES, "123456789012" becomes "XXXX XXXX 9012", otherwise
                    // "1234 5678 9012"; a uid shorter than twelve characters on the second branch
                    // throws and ends the loop.
                    String UID = handler.statusFlag.equals(Utility.Status.YES.toString()) && uid.length() > 8 ? "XXXX XXXX " + uid.substring(8)
                            : uid.substring(0, 4) + " " + uid.substring(4, 8) + " " + uid.substring(8, 12);

                    response.setSubType(Utility.SubType.QR_CODE.toString());
                    response.setDocumentType(Document.ADR.toString());
                    // The format is the matched tag name itself, for example "QDA".
                    response.setQrFormat(xpp.getName());
                    response.setIdNumber(UID);
                    response.setName(name);
                    response.setCareOf(co);
                    response.setGender(gender);
                    // When no full date is present, the year of birth is used as the date of
                    // birth.
                    String edob = dob.isEmpty() ? yob : dob;
                    response.setDateOfBirth(edob);
                    response.setAddressLine1(house);
                    response.setAddressLine2(loc);
                    response.setAddressLine3(vtc);
                    response.setAddressLine4(po);
                    response.setDistrict(dist);
                    response.setState(state);
                    // This path sets nationality, whereas the numeric path sets country.
                    response.setNationality(Country.IN.toString());
                    response.setPinCode(pc);
                    response.setFaceImage(encodedString);

                    response.getName();
                    response.getIdNumber();
                    response.getAddress();
                    response.getDateOfBirth();
                    response.getGender();
                } else if (XmlPullParser.END_TAG == eventType) {
                    String endTagLog = "End tag " + xpp.getName();
                } else if (XmlPullParser.TEXT == eventType) {
                    String textLog = "Text " + xpp.getText();
                }
                eventType = xpp.next();
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The check reads the response, so values set before an exception still count; a response
        // missing any of the four fields gets "812".
        if (!response.getIdNumber().isEmpty() && !response.getDateOfBirth().isEmpty() && !response.getGender().isEmpty() && !response.getName().isEmpty()) {
            ((IdScanProcessor) callback).deliverResult(response);
        } else {
            response.setErrorCode("812");
        }
    }

}
