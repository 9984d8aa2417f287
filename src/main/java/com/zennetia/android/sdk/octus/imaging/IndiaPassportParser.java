/*
 * Extracts gender, date of birth and address from the OCR text of one scanned frame, and reports a
 * result once successive frames agree. parseText strips diacritics and then takes one of two
 * paths. Once a frame mentions Age, Birth or Sex, it parses gender and dates line by line and an
 * address between pincodes or after an Address marker; otherwise it only looks for an address.
 * Candidates are kept in the CardDataStore and confirmed only when a later call yields the same or
 * a close enough value. Counters and the date flag live on the shared IdScanProcessor.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zennetia.android.sdk.scanid.response.ScanResponse;

public class IndiaPassportParser {

    /**
     * Shared scan state: the date flag and the idle and mismatch counters persist on it across
     * calls, and it saves the final bitmap.
     */
    public IdScanProcessor scanState;
    /**
     * Must be an IdScanProcessor, because success is reported by casting it and calling
     * markSuccess; any other listener type throws ClassCastException.
     */
    public ResultListener resultSink;
    /**
     * Holds the candidate date and address lines left by the previous frame; each parseText call
     * replaces it with its argument.
     */
    public CardDataStore expectedData;
    public ScanResponse scanResult;

    public IndiaPassportParser(IdScanProcessor processor, ScanResponse response, final ResultListener listener) {
        this.scanState = processor;
        this.resultSink = listener;
        this.scanResult = response;
    }

    public void parseText(String text, Bitmap bitmap, CardDataStore value) {
        expectedData = value;
        String nonDiacriticalText;
        String replaceUnwanted;
        // Clearing the address means only an address found in this frame is compared below.
        scanResult.setAddress("");


        // Day 1-31 and month 1-12, each with an optional leading zero, then a 19xx or 20xx year,
        // separated by hyphen or slash; mixed separators such as 12-03/1990 also match.
        String pattern = "(0?[1-9]|[12]\\d|3[01])[-/](0?[1-9]|1[0-2])[-/](19|20)\\d{2}";
        // Two digits, a slash, then six digits, for dates that lost their second separator.
        String shortPattern = "(\\d{2}(/)\\d{6})";
        // Eight digits with no separators at all.
        String rawPattern = "(\\d{8})";
        // NFD splits accented letters into a base letter plus combining marks, for example é into
        // e and an acute accent, so the next pattern can delete just the marks.
        nonDiacriticalText = Normalizer.normalize(text, Normalizer.Form.NFD);
        Pattern diacriticalMarks = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

        replaceUnwanted = diacriticalMarks.matcher(nonDiacriticalText).replaceAll("");
        // The flag is only set here, never cleared in this method, so once any frame mentions
        // these words every later call on the same processor takes the date path.
        if (replaceUnwanted.contains("Age") || replaceUnwanted.contains("Birth") || replaceUnwanted.contains("Sex")) {
            scanState.dobFound = true;
        }
        // Lines are joined with | so positions can be searched across lines; carriage returns are
        // kept.
        String textAddress = replaceUnwanted.replace("\n","|");


        String[] lines = replaceUnwanted.split("\\r\\n|\\n");

        if (scanState.dobFound) {

            Pattern fullDatePattern = Pattern.compile(pattern);
            Pattern mmyyyyPattern = Pattern.compile(shortPattern);
            Pattern rawDatePattern = Pattern.compile(rawPattern);

            if (lines.length > 0) {
                for (int i = 0; i < lines.length; i++) {
                    // Upper-casing and dropping spaces lets Sex : F and Date of Birth match as
                    // SEX:F and DATEOFBIRTH.
                    String upperLine = lines[i].toUpperCase();

                    String compactLine = upperLine.replaceAll(" ", "");


                    // FEMALE is tested before MALE because it contains MALE. The SEX form needs an
                    // F after SEX, so SEX:F gives F. A later matching line, read before the loop
                    // stops, overrides an earlier one.
                    if (compactLine.contains("FEMALE") || (compactLine.contains("SEX") && compactLine.contains("F") && (compactLine.indexOf("SEX") < compactLine.indexOf("F")))) {
                        textAddress.contains("FEMALE");
                        textAddress.contains("F");
                        if (!compactLine.contains("FEMALE") && compactLine.contains("SEX") && compactLine.contains("F")) {
                            compactLine.indexOf("SEX");
                            compactLine.indexOf("F");
                        }


                        scanResult.setGender("F");
                    } else if (compactLine.contains("MALE") || (compactLine.contains("SEX") && compactLine.contains("M") && (compactLine.indexOf("SEX") < compactLine.indexOf("M")))) {

                        textAddress.contains("MALE");
                        textAddress.contains("M");
                        if (!compactLine.contains("MALE") && compactLine.contains("SEX") && compactLine.contains("M")) {
                            compactLine.indexOf("SEX");
                            compactLine.indexOf("M");
                        }


                        scanResult.setGender("M");
                    }

                    // Only lines naming a date of birth or an age are searched. The three patterns
                    // are tried from most to least structured, and the first one found ends the
                    // line loop, so later lines, including any gender line, are not examined.
                    if (compactLine.toUpperCase().contains("DATEOFBIRTH") || (compactLine.toUpperCase().contains("DOB")) || compactLine.toUpperCase().contains("AGE") || compactLine.toUpperCase().contains("YRS")) {
                        Matcher fullDateMatcher = fullDatePattern.matcher(compactLine);
                        if (fullDateMatcher.find()) {
                            String fullDate = fullDateMatcher.group();
                            // A date is confirmed only when it equals the one stored by the
                            // previous frame; otherwise it becomes the new candidate. A match
                            // shorter than 10 characters, such as 1-3-1990, is neither stored nor
                            // confirmed but still stops the loop.
                            if (fullDate.length() == 10) {
                                if (fullDate.equals(expectedData.dob)) {
                                    scanResult.setDateOfBirth(fullDate);
                                } else {
                                    expectedData.dob = fullDate;
                                }
                            }
                            break;
                        }

                        Matcher shortDateMatcher = mmyyyyPattern.matcher(compactLine);
                        if (shortDateMatcher.find()) {
                            String mmyyyy = shortDateMatcher.group();
                            if (mmyyyy.length() >= 9) {

                                // Rebuilds the date from the 9-character match: 12/031990 gives
                                // 12, 03 and 1990, joined as 12/03/1990, which must then pass the
                                // full pattern.
                                String shortDob = mmyyyy.substring(0, 2) + "/" + mmyyyy.substring(3, 5) + "/" + mmyyyy.substring(5, 9);
                                shortDob = shortDob.trim();
                                if (shortDob.length() == 10 && fullDatePattern.matcher(shortDob).find()) {
                                    if (shortDob.equals(expectedData.dob)) {
                                        scanResult.setDateOfBirth(shortDob);
                                    } else {
                                        expectedData.dob = shortDob;
                                    }
                                }
                                break;
                            }
                        }

                        Matcher rawDateMatcher = rawDatePattern.matcher(compactLine);
                        if (rawDateMatcher.find()) {
                            String rawDob = rawDateMatcher.group();
                            if (rawDob.length() == 8) {
                                // Inserts slashes after the day and month digits, so 12031990
                                // becomes 12/03/1990; a value such as 45031990 fails the full
                                // pattern and is dropped.
                                rawDob = rawDob.substring(0, 2) + "/" + rawDob.substring(2, 4) + "/" + rawDob.substring(4, 8);
                                rawDob = rawDob.trim();
                                if (rawDob.length() == 10 && fullDatePattern.matcher(rawDob).find()) {
                                    if (rawDob.equals(expectedData.dob)) {
                                        scanResult.setDateOfBirth(rawDob);
                                    } else {
                                        expectedData.dob = rawDob;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }

            if (lines.length > 0) {
                for (int i = 0; i < lines.length; i++) {
                    String N1 = lines[i];
                }
            }
            // Line-joined text before the "ADDRESS" markers are stripped
            String pipedText = textAddress;
            // Only the upper-case word is removed here; the mixed-case Address marker is still
            // searched later.
            textAddress = textAddress.replaceAll("ADDRESS", "");
            // Counts frames that leave enough text for an address.
            if (textAddress.length() >= 15) {
                scanState.idleCount++;
            }
            Pattern pinPattern = Pattern.compile("\\d{6}");
            Matcher matchPin = pinPattern.matcher(textAddress);


            int firstindexOfFirstRegex = 0, lastindexOfFirstRegex = 0;
            String firstPincode = "", lastPincode = "";
            int i = 0;
            // Takes at most the first two six-digit runs. The first position comes from indexOf
            // and the second from lastIndexOf, so equal pins mark the first and last occurrence of
            // that value. A pin at position 0 leaves its index at 0, and the checks below treat it
            // as absent.
            while (matchPin.find() && i < 2) {
                if (i == 0) {
                    firstPincode = matchPin.group().trim();
                    firstindexOfFirstRegex = textAddress.indexOf(firstPincode);
                }
                if (i == 1) {
                    lastPincode = matchPin.group().trim();
                    lastindexOfFirstRegex = textAddress.lastIndexOf(lastPincode);

                }
                i = i + 1;
            }
            // A full date anywhere before the first pincode is taken as the date of birth
            // directly, without the two-frame confirmation used above.
            if (firstindexOfFirstRegex > 0) {
                String textBeforePin = textAddress.substring(0, firstindexOfFirstRegex);
                Matcher matchSub = fullDatePattern.matcher(textBeforePin);

                if (matchSub.find()) {
                    String dobBeforePin = matchSub.group();
                    if (dobBeforePin.length() == 10) {
                        scanResult.setDateOfBirth(dobBeforePin);
                    }
                }
            }

            // The same pincode appearing twice brackets the address. Adding 6 to both indexes
            // starts after the first pin and ends after the second, so for A 111111 B 111111
            // (first at 2, last at 11) the slice is characters 8 to 17, which is B 111111 with a
            // leading space.
            if (firstindexOfFirstRegex > 0 && lastindexOfFirstRegex > 0 && firstPincode.equalsIgnoreCase(lastPincode) && firstindexOfFirstRegex <= lastindexOfFirstRegex) {
                firstindexOfFirstRegex += 6;
                lastindexOfFirstRegex += 6;
                String subaddress = textAddress.substring(firstindexOfFirstRegex, lastindexOfFirstRegex);
                // Punctuation becomes spaces, the upper-case word ADDRESS and the first line
                // separator are removed, and a result shorter than 10 characters is discarded.
                String removeSpecChars = subaddress.trim().replaceAll("[!+.,'><^;:#]", " ");
                removeSpecChars = removeSpecChars.toUpperCase().replaceAll("ADDRESS", "").replaceFirst("\\|", "");
                removeSpecChars.trim();

                if (removeSpecChars.length() >= 10) {
                    scanResult.setAddress(removeSpecChars.trim());
                }
            } else if (firstPincode.isEmpty() || lastPincode.isEmpty() || (!firstPincode.isEmpty() && !lastPincode.isEmpty() && !firstPincode.equals(lastPincode))) {
                Pattern slashDatePattern = Pattern.compile("((\\d{2}(/)){2}\\d{4})");

                // Starts again from the text that still contains ADDRESS and removes each Date of,
                // so only other occurrences of Date end the address.
                textAddress = pipedText.replaceAll("Date of", "");



                if (textAddress.contains("Address")) {
                    int addressposition = textAddress.indexOf("Address");
                    // The address runs from the Address marker to the first Date, or to the end of
                    // the text when there is no Date.
                    int datealignposition = textAddress.length();
                    if (textAddress.contains("Date")) {

                        datealignposition = textAddress.indexOf("Date");
                    }
                    // Taken whenever Date does not come before Address; when Date comes earlier,
                    // the search moves to the branch that looks for Date after Address.
                    if (addressposition >= 0 && datealignposition >= 0 && datealignposition > addressposition) {
                        String subaddress = textAddress.substring(addressposition, datealignposition);
                        Pattern addressPinPattern = Pattern.compile("\\d{6}");
                        Matcher addressPinMatcher = addressPinPattern.matcher(subaddress);
                        int addressEnd = subaddress.length();
                        // Each six-digit run is recorded as a pincode, and the cut is placed just
                        // after the last one. If the slice contains a dd/dd/dddd date, the cut
                        // moves to the start of the last such date regardless of where the pins
                        // are.
                        while (addressPinMatcher.find()) {
                            addressEnd = addressPinMatcher.start() + 6;
                            String pin = addressPinMatcher.group();
                            scanResult.addPincode(pin);
                        }
                        Matcher generalMatcher = slashDatePattern.matcher(subaddress);
                        while (generalMatcher.find()) {
                            addressEnd = generalMatcher.start();
                        }

                        // A cut before position 10 leaves too little for an address, so nothing is
                        // set.
                        if (addressEnd < 10) {
                        } else {
                            if (addressEnd < datealignposition) {
                                subaddress = subaddress.substring(0, addressEnd);
                            }
                            String removeSpecChars = subaddress.replaceAll("Address", "");
                            removeSpecChars = removeSpecChars.replaceAll("[!+.);'><(,@^:#]", " ");
                            removeSpecChars = removeSpecChars.replaceFirst("\\|", "");
                            // If the last line separator is followed by at most one character,
                            // that tail is dropped: Road|5 becomes Road.
                            int index = removeSpecChars.lastIndexOf("|");

                            if (index >= 0) {
                                int length = removeSpecChars.length();

                                if (length >= index && removeSpecChars.substring(index, length).length() <= 2) {
                                    removeSpecChars = removeSpecChars.substring(0, index);
                                }
                            }
                            removeSpecChars.trim();

                            // This branch needs more than 10 characters, while the other address
                            // checks in this path accept exactly 10.
                            if (removeSpecChars.length() > 10) {
                                scanResult.setAddress(removeSpecChars.trim());
                            }
                        }
                    } else if (!textAddress.contains("Date")) {

                        Pattern addressNumber = Pattern.compile("(?:\\d\\S)[\\d]+");
                        Matcher addressMatcher = addressNumber.matcher(textAddress);
                        int start = 0;
                        int ended = 0;
                        int numberCount = 0;
                        while (addressMatcher.find() && numberCount <= 2) {
                            numberCount++;
                            if (numberCount == 1) {
                                start = addressMatcher.end();
                            }
                            if (numberCount == 2) {
                                ended = addressMatcher.start();
                            }
                        }
                        if (start >= 0 && ended >= 0 && ended >= start) {
                            String subaddress = textAddress.substring(start, ended);
                            scanResult.setAddress(subaddress.trim());
                        }
                    } else if (pipedText.contains("Address")) {
                        // Looks for Date only after the Address marker, falling back to the first
                        // Facsimile and then to the end of the text.
                        addressposition = pipedText.indexOf("Address");
                        datealignposition = pipedText.length();
                        if (pipedText.indexOf("Date", addressposition) >= 0) {
                            datealignposition = pipedText.indexOf("Date", addressposition);
                        } else if (pipedText.contains("Facsimile")) {
                            datealignposition = pipedText.indexOf("Facsimile");
                        }
                        String subaddress = pipedText.substring(addressposition, datealignposition);
                        // Six digits, optionally split into two groups of three by one whitespace
                        // character, such as 560 001.
                        Pattern addressPinPattern = Pattern.compile("\\d{3}(|\\s)\\d{3}");
                        Matcher addressPinMatcher = addressPinPattern.matcher(subaddress);
                        int addressEnd = subaddress.length();

                        while (addressPinMatcher.find()) {

                            addressEnd = addressPinMatcher.start() + 6;
                            String pin = addressPinMatcher.group();
                            scanResult.addPincode(pin);
                        }
                        Matcher generalMatcher = slashDatePattern.matcher(subaddress);
                        while (generalMatcher.find()) {

                            addressEnd = generalMatcher.start();
                        }
                        // Unlike the branch above, the slice is always cut at addressEnd, and Date
                        // is removed along with Address before the same cleanup.
                        if (addressEnd < 10) {
                        } else {
                            subaddress = subaddress.substring(0, addressEnd);
                            String removeSpecChars = subaddress.replaceAll("Date", "");
                            removeSpecChars = removeSpecChars.replaceAll("Address", "");

                            removeSpecChars = removeSpecChars.replaceAll("[-+!@/*.)('><,@^:#]", " ");

                            removeSpecChars = removeSpecChars.replaceFirst("\\|", "");
                            int index = removeSpecChars.lastIndexOf("|");

                            if (index >= 0 && index <= removeSpecChars.length()) {
                                String last2 = removeSpecChars.substring(index);
                                if (last2.length() <= 2) {

                                    removeSpecChars = removeSpecChars.substring(0, index);
                                }
                            }
                            if (removeSpecChars.length() >= 10) {
                                scanResult.setAddress(removeSpecChars.trim());
                            }
                        }
                    }
                }
            }
            String currentAddrtxt=scanResult.getAddressLine1();
            String name=scanResult.getName();
            String address2=scanResult.getAddressLine2();
            // Each frame with an address but no name is counted; once 15 have accumulated on this
            // processor, the date of birth is set to --.
            if (!scanResult.getAddressLine1().isEmpty()&&scanResult.getName().isEmpty()) {
                scanState.mismatchCount++;
                if (scanState.mismatchCount>=15) {
                    scanResult.setDateOfBirth("--");
                }
            }
            // A result needs both address lines and a name. The two lines are joined and compared
            // with the stored pair after removing separators, spaces and hyphens and ignoring
            // case.
            if (!scanResult.getAddressLine1().isEmpty()&&!scanResult.getAddressLine2().isEmpty()&&!scanResult.getName().isEmpty()) {
                String addrs=scanResult.getAddressLine1()+scanResult.getAddressLine2();
                String expectedAddr= expectedData.expectedLine1+expectedData.expectedLine2;
                addrs=addrs.replaceAll("\\|","").replaceAll(" ", "").replaceAll("-","").toUpperCase();
                expectedAddr=expectedAddr.replaceAll("\\|","").replaceAll("-","").replaceAll(" ","").toUpperCase();
                boolean result=addrs.equalsIgnoreCase(expectedAddr);

                // The similarity is scaled to a percentage and truncated, so 0.949 becomes 94 and
                // fails the 95 threshold.
                int percentage = (int) (StringSimilarity.similarity(addrs, expectedAddr)*100.0);
                if (percentage>=95) {

                    // When the first address line has no pincode, the extra address part, if any,
                    // is appended to it.
                    Matcher extraMatcher = pinPattern.matcher(scanResult.getAddressLine1());
                    if (extraMatcher.find()) {
                        scanResult.addPincode("");
                    } else {
                        if (!scanResult.getAddressExtra().isEmpty()) {
                            String addressWithExtra=scanResult.getAddressLine1()+" "+scanResult.getAddressExtra();
                            scanResult.setAddress(addressWithExtra);
                        }
                    }
                    scanResult.addPincode("");
                    scanResult.setConfidence(String.valueOf(percentage));
                    scanResult.setStatus("Success");
                    // The frame bitmap is saved before the result is handed to the listener.
                    scanState.saveFinalBitmap(bitmap);
                    ((IdScanProcessor) resultSink).markSuccess(scanResult);

                } else {
                    // Below the threshold, this frame's lines become the reference, so success
                    // needs a later frame that reads nearly the same address.
                    expectedData.expectedLine1 = scanResult.getAddressLine1();
                    expectedData.expectedLine2 = scanResult.getAddressLine2();
                }
            }
        } else {

            // Strips three letters followed by seven digits and four letters followed by six
            // digits, so their digits are not taken as pincodes below.
            textAddress = textAddress.replaceAll("[a-zA-Z]{3}\\d{7}", "");
            textAddress = textAddress.replaceAll("[a-zA-Z]{4}\\d{6}", "");


            // Unlike the date path, the mixed-case Address word is removed before searching for
            // pincodes.
            replaceUnwanted = textAddress.replaceAll("Address", "");

            if (replaceUnwanted.length() >= 12) {
                scanState.idleCount++;
            }
            Pattern pinPattern = Pattern.compile("\\d{6}");
            Matcher matchPin = pinPattern.matcher(replaceUnwanted);


            int lastIndexOfFirstPin = 0, firstIndexOfFirstPin = 0;
            String firstPincode = "", lastPincode = "";
            int i = 0;
            while (matchPin.find() && i < 2) {
                if (i == 0) {
                    firstPincode = matchPin.group().trim();
                    firstIndexOfFirstPin = replaceUnwanted.indexOf(firstPincode);
                }
                if (i == 1) {
                    lastPincode = matchPin.group().trim();
                    lastIndexOfFirstPin = replaceUnwanted.lastIndexOf(lastPincode);

                }
                i = i + 1;
            }


            // The two pincodes need only be 80 percent similar rather than equal, and the first
            // must start after position 6 and the second after position 7.
            int percentages = (int) (StringSimilarity.similarity(firstPincode, lastPincode)*100.0);

            Boolean result = (firstIndexOfFirstPin > 6 && lastIndexOfFirstPin > 7 && lastIndexOfFirstPin >= firstIndexOfFirstPin && percentages >= 80);
            if (result) {
                firstIndexOfFirstPin += 6;
                lastIndexOfFirstPin += 6;
                // As on the date path, the slice runs from just after the first pincode to the end
                // of the second, but no minimum length applies here.
                String subaddress = replaceUnwanted.substring(firstIndexOfFirstPin, lastIndexOfFirstPin);
                String removeSpecChars = subaddress.trim().replaceAll("[-+.*,^'!@<>:#]", " ");
                removeSpecChars = removeSpecChars.replaceFirst("\\|", "");
                removeSpecChars.trim();
                scanResult.setAddress(removeSpecChars.trim());
            } else if (textAddress.contains("Address")) {
                int addressposition = textAddress.indexOf("Address");
                int datealignposition = textAddress.length();
                if (textAddress.indexOf("Date", addressposition) >= 0) {
                    datealignposition = textAddress.indexOf("Date", addressposition);
                } else if (textAddress.contains("Facsimile")) {
                    datealignposition = textAddress.indexOf("Facsimile");
                }
                String subaddress = textAddress.substring(addressposition, datealignposition);
                Pattern addressPinPattern = Pattern.compile("\\d{3}(|\\s)\\d{3}");
                Matcher addressPinMatcher = addressPinPattern.matcher(subaddress);
                int addressEnd = subaddress.length();

                while (addressPinMatcher.find()) {

                    addressEnd = addressPinMatcher.start() + 6;
                    String pin = addressPinMatcher.group();
                    scanResult.addPincode(pin);
                }
                Pattern slashDatePattern = Pattern.compile("((\\d{2}(/)){2}\\d{4})");
                Matcher generalMatcher = slashDatePattern.matcher(subaddress);
                while (generalMatcher.find()) {

                    addressEnd = generalMatcher.start();
                }
                // When the slice is too short, the address is taken instead from the whole text,
                // between the first two number runs; each run is a digit, any non-space character,
                // then more digits.
                if (addressEnd < 10) {
                    int start = 0;
                    int ended = 0;
                    int numberCount = 0;
                    Pattern addressNumber = Pattern.compile("(?:\\d\\S)[\\d]+");
                    Matcher addressMatcher = addressNumber.matcher(textAddress);

                    while (addressMatcher.find() && numberCount <= 2) {
                        numberCount++;
                        if (numberCount == 1) {
                            start = addressMatcher.end();
                        }
                        if (numberCount == 2) {
                            ended = addressMatcher.start();
                        }
                    }
                    // For runs 123 and 560001 around Main|Town, the result is Main|Town after
                    // trimming. With fewer than two runs, ended stays 0, and the address is set
                    // only when start is also 0, to an empty string.
                    if (start >= 0 && ended >= 0 && ended >= start) {
                        String subaddress1 = textAddress.substring(start, ended);
                        subaddress1 = subaddress1.replaceAll("Address", "");
                        subaddress1 = subaddress1.replaceAll(":", " ");
                        subaddress1 = subaddress1.trim();
                        scanResult.setAddress(subaddress1.trim());
                    }
                } else {


                    subaddress = subaddress.substring(0, addressEnd);
                    String removeSpecChars = subaddress.replaceAll("Date", "");
                    removeSpecChars = removeSpecChars.replaceAll("Address", "");

                    removeSpecChars = removeSpecChars.replaceAll("[-+!@/*.)('><,@^:#]", " ");

                    removeSpecChars = removeSpecChars.replaceFirst("\\|", "");
                    int index = removeSpecChars.lastIndexOf("|");

                    if (index >= 0 && index <= removeSpecChars.length()) {
                        String last2 = removeSpecChars.substring(index);
                        if (last2.length() <= 2) {
                            removeSpecChars = removeSpecChars.substring(0, index);
                        }
                    }
                    if (removeSpecChars.length() >= 10) {
                        scanResult.setAddress(removeSpecChars.trim());
                    }
                }
            }
            String mismatchReason = "";

            // Without the date path, only the first address line is compared, with | and spaces
            // removed, and it must match the stored line at 100 percent.
            if (!(scanResult.getAddressLine1().isEmpty())) {
                int idlecount=scanState.idleCount;
                String addrs = scanResult.getAddressLine1();
                String expectedAddr = expectedData.expectedLine1;
                addrs = addrs.replaceAll("\\|", "").replaceAll(" ", "").toUpperCase();
                expectedAddr = expectedAddr.replaceAll("\\|", "").replaceAll(" ", "").toUpperCase();
                boolean result1 = addrs.equalsIgnoreCase(expectedAddr);


                int percentage = (int) (StringSimilarity.similarity(addrs, expectedAddr)*100.0);
                if (percentage == 100) {

                    Matcher extraMatcher = pinPattern.matcher(scanResult.getAddressLine1());
                    if (extraMatcher.find()) {
                        scanResult.addPincode("");
                    } else {
                        if (!scanResult.getAddressExtra().isEmpty()) {
                            String addressWithExtra=scanResult.getAddressLine1()+" "+scanResult.getAddressExtra();
                            scanResult.setAddress(addressWithExtra);
                            scanResult.addPincode("");
                        }
                    }
                    scanResult.setConfidence(String.valueOf(percentage));
                    scanResult.setStatus("Success");
                    scanState.saveFinalBitmap(bitmap);
                    ((IdScanProcessor) resultSink).markSuccess(scanResult);
                } else {
                    // Otherwise this line becomes the reference for the next frame.
                    expectedData.expectedLine1 = scanResult.getAddressLine1();
                    mismatchReason = expectedData.expectedLine1;
                }
            }
        }
    }
}
