/*
 * Turns OCR text from an Indian voter ID card into fields of a reused ScanResponse, and delivers
 * it once two frames in a row agree. The path depends on session.faceMatched. When it is false,
 * the code reads the ID, gender and date of birth, or works out a birth year from an age. It then
 * takes names from labelled lines and from the lines between the ID and the date. When it is true,
 * it strips label words and keeps only lines shaped like names. Each call compares the parsed
 * fields with cardData, which holds the previous call's values. On a match it sets status and
 * confidence, calls session.complete and delivers through the callback; otherwise it stores the
 * new values in cardData for the next frame.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardTextParser {
    /**
     * Values from the previous call that the current frame must match before delivery; this class
     * reads it without a null check and never assigns it, so it must be set before parseCardText
     * runs.
     */
    public CardDataStore cardData;
    /**
     * Reused across calls: only name and father's name are cleared at the start of each call, so
     * other fields keep earlier values unless they are overwritten.
     */
    public com.zennetia.android.sdk.scanid.response.ScanResponse result;
    /**
     * Cast to IdScanProcessor when the result is delivered, so it must be an IdScanProcessor.
     */
    public ResultListener callback;
    /**
     * Supplies faceMatched, which picks the parsing path, and the counters pendingSteps,
     * similaritySum and sessionCount that persist between calls.
     */
    public IdScanProcessor session;

    public IdCardTextParser(IdScanProcessor session , com.zennetia.android.sdk.scanid.response.ScanResponse r , ResultListener callback){
        this.session = session;
        this.callback = callback;
        this.result = r;
    }

    /**
     * Parses the OCR text of a voter ID card into the result and delivers it
     * once the same data has been read on consecutive frames.
     */
    public final void parseCardText(String params, Bitmap croppedBitmap) {
        // Cleared so a name read on an earlier frame cannot count toward this frame's completeness
        // check or match.
        result.setName("");
        result.setFatherName("");

        // Start of the name region in params; stays 0, the start of the text, when no ID is found.
        int firstIndex = 0;
        String dateForAgeFormat = null;
        String[] lines;


        // Replace new lines with space
        String outParams = params.replaceAll("\\r\\n|\\n", " ");

        // Simple dates
        Pattern simpleOne = Pattern.compile("((\\d{2}(/)){2}\\d{4})");
        Pattern simpleTwo = Pattern.compile("((\\d{2}(-)){2}\\d{4})");

        // XX Dates
        Pattern oneXDate = Pattern.compile("((X[A-Z])(/)){2}\\d{4}");
        // oneXDate matches X followed by a capital letter, twice with slashes, then a year, as in
        // XX/XX/1990; oneXDate2 needs at least three X before a single slash and year, as in
        // XXXX/1990.
        Pattern oneXDate2 = Pattern.compile("(XX)XX*(/)\\d{4}");

        // Age - DOB
        Pattern ageDate = Pattern.compile("((\\d{1}(.)){2}\\d{4})");

        // idPattern matches three letters and seven digits (ABC1234567); voterNumberNew matches
        // the slash form AB/12/123/1234567.
        Pattern idPattern = Pattern.compile("[a-zA-Z]{3}\\d{7}");
        Pattern voterNumberNew = Pattern.compile("[a-zA-Z]{2}(/)\\d{2}(/)\\d{3}(/)\\d{7}");

        Pattern numberPattern = Pattern.compile("\\d(2)");

        // Date matchers run on uppercase text with spaces removed, so a date split by OCR spaces,
        // such as 12 / 05 / 1990, still matches.
        Matcher matcherSimpleOne = simpleOne.matcher(outParams.replaceAll(" ", "").toUpperCase());
        Matcher matcherSimpleTwo = simpleTwo.matcher(outParams.replaceAll(" ", "").toUpperCase());
        Matcher matcherOneXDate = oneXDate.matcher(outParams.replaceAll(" ", "").toUpperCase());
        Matcher matcherOneXDate2 = oneXDate2.matcher(outParams.replaceAll(" ", "").toUpperCase());

        // ageDate is one digit, any character, one digit, any character, four digits, as in
        // 1.1.2019; the slash-form voter number is cut out first so its digit groups are not read
        // as this date.
        Matcher matcherAgeDate = ageDate.matcher(params.replaceFirst("[a-zA-Z]{2}(/)\\d{2}(/)\\d{3}(/)\\d{7}", ""));
        Matcher matcherIdPattern = idPattern.matcher(params);
        Matcher matcherNumberNew = voterNumberNew.matcher(params);

        Matcher matcherNumberPattern = numberPattern.matcher(params);

        // MALE also matches inside FEMALE, which is why FEMALE is tested first below.
        Matcher matchFemale = Pattern.compile("FEMALE").matcher(params.toUpperCase());
        Matcher matchMale = Pattern.compile("MALE").matcher(params.toUpperCase());

        List<String> outParamList;

        outParams.replaceAll(" ", "").toUpperCase();

        // Defaults to the end of the text, so the name region runs to the end when no date of
        // birth is found.
        int indexOfDob = params.length();



        // faceMatched selects between the two parsing paths; the else branch below handles the
        // other card layout.
        if (!session.faceMatched) {
            if (matcherIdPattern.find()) {
                String voterIdExtracted = matcherIdPattern.group().toUpperCase();

                // An old-format ID goes into the result only when it equals the one cardData kept
                // from the previous call; a new reading is only stored, so two frames must agree
                // first, and until then the result keeps the ID it already held.
                if (voterIdExtracted.equalsIgnoreCase(cardData.getVoterId()))
                    result.setIdNumber(voterIdExtracted);
                else {
                    cardData.setVoterId(voterIdExtracted);
                }

                session.setCardType("Voter ID Card - OLD");

                firstIndex = outParams.toUpperCase().indexOf(voterIdExtracted);

            } else {
                result.setIdNumber("");
            }

            if (matcherNumberNew.find()) {
                String id = matcherNumberNew.group();

                result.setIdNumber(id);
                session.setCardType("Voter ID Card - OLD");

                int idIndex = outParams.toUpperCase().indexOf((id.toUpperCase()));
                // 17 is the length of a number such as AB/12/123/1234567 (2+1+2+1+3+1+7), so the
                // name region starts right after it; this replaces any start taken from an
                // old-format ID.
                firstIndex = idIndex + 17;

            }

            // A FEMALE match sets F; only without one is MALE tried, which sets M.
            if (matchFemale.find()) {
                String gender = matchFemale.group().trim();
                result.setGender("F");
            } else if (matchMale.find()) {
                String gender = matchMale.group().trim();
                result.setGender("M");
            }

            // Cards with an age instead of a date of birth: the region runs to the end of the text
            // and the reference date is kept for the subtraction below. The test is
            // case-sensitive.
            if (outParams.contains("Age as on")) {
                indexOfDob = params.length();

                if (matcherAgeDate.find()) {
                    dateForAgeFormat = matcherAgeDate.group();
                }

            } else {
                String firstDate;

                // The four formats are tried in order and each match overwrites both the date and
                // indexOfDob, so the last format found wins. If the match from the space-stripped
                // text does not occur verbatim in params, indexOf gives -1 and the name region is
                // skipped.
                if (matcherSimpleOne.find()) {
                    // D.O.B format simple 1
                    firstDate = matcherSimpleOne.group();
                    if (firstDate.length() >= 8)
                        result.setDateOfBirth(firstDate);

                    indexOfDob = params.indexOf(firstDate);

                }
                if (matcherSimpleTwo.find()) {
                    // D.O.B format - simple 2
                    firstDate = matcherSimpleTwo.group();
                    if (firstDate.length() == 10)
                        result.setDateOfBirth(firstDate);

                    indexOfDob = params.indexOf(firstDate);

                }
                if (matcherOneXDate.find()) {
                    // D.O.B format - single X
                    firstDate = matcherOneXDate.group();
                    if (firstDate.length() >= 8) {
                        result.setDateOfBirth(firstDate);
                    }

                    // The X part may be spelled differently in the raw text, so the position is
                    // found from the year alone: for XX/XX/1990 it searches for 1990 and uses its
                    // first occurrence in params.
                    indexOfDob = params.indexOf(firstDate.substring(firstDate.length() - 4));

                }
                if (matcherOneXDate2.find()) {
                    // D.O.B format - multiple X
                    firstDate = matcherOneXDate2.group();
                    if (firstDate.length() >= 8)
                        result.setDateOfBirth(firstDate);

                    indexOfDob = params.indexOf(firstDate.substring(firstDate.length() - 4));

                }


            }

            // Stays empty when the region below is not taken, so no unlabelled name lines are
            // used.
            String[] cLines = new String[0];

            // Tested as substrings of the uppercased line, so short entries such as OF or OVER
            // blank any line containing those letters.
            String[] stopWords = {"ELECTION", "OF", "CARD", "ELECTION COMMISSION OF INDIA", "PRADES", "fRT /Sex", "IDENTITY CARD", "1DENTITY CARD", "DENTITY CARD", "ATAKA", "PRADESH", "TAKA", "RNAT", "DHYAPR", "MADHYA", "DHYA", "PLICAT", "OVER", "INDIA", "ADESH", "HYAPR"};

            // Names come only from text that starts at the ID and ends before the date; when the
            // ID follows the date or the date position is -1, this is skipped.
            if ((firstIndex >= 0 && indexOfDob > 0) && firstIndex < indexOfDob) {

                cLines = params.substring(firstIndex, indexOfDob).split("\\r\\n|\\n");

                Arrays.toString(cLines);
                if (cLines.length > 0) {

                    for (int q = 0; q < cLines.length; q++) {
                        String replace = "";
                        String ageDigits = cLines[q];
                        // originalLine keeps the line as read, so the age and gender checks below
                        // still see lines that stop words or date filters blanked.
                        String originalLine = cLines[q];

                        for (int j = 0; j < stopWords.length; j++) {
                            String key = stopWords[j];
                            if (cLines[q].toUpperCase().contains(key)) {

                                cLines[q] = "";
                            }
                        }


                        // A bare two-digit line is taken as the age, and birth year = reference
                        // year − age. For example, "1.1.2019" and "35" give "1984"; only the year
                        // is stored. originalLine is the unblanked line, so this still sees lines a
                        // stop word removed.
                        if (originalLine.length() == 2 && (dateForAgeFormat != null && isNumeric(originalLine) && (dateForAgeFormat.replaceAll(" ", "").length() == 8))) {


                            int lastIndexOfDot = dateForAgeFormat.lastIndexOf(".");

                            int lenAgeDate = dateForAgeFormat.length();

                            // The slash test excludes dates such as 1/1/2019, which ageDate also
                            // matches because its separators can be any character.
                            if (lenAgeDate == 8 && !dateForAgeFormat.contains("/")) {
                                String lastDigits = dateForAgeFormat.substring(lastIndexOfDot + 1, lenAgeDate);
                                int rettrievedYearPart = Integer.parseInt(lastDigits);
                                int retrievedAgePart = Integer.parseInt(originalLine);

                                String dobFromAge = String.valueOf(rettrievedYearPart - retrievedAgePart);

                                result.setDateOfBirth(dobFromAge);


                            }
                        }

                        // A line with Years takes all its digits as the age: Age 35 Years with
                        // reference 1.1.2019 gives 2019 − 35 = 1984, again stored as the year
                        // only.
                        if (originalLine.contains("Years") && !originalLine.replaceAll("[^0-9]+", "").isEmpty() && (dateForAgeFormat != null && (dateForAgeFormat.replaceAll(" ", "").length() == 8))) {

                            int lastIndexOfDot = dateForAgeFormat.lastIndexOf(".");
                            ageDigits = originalLine.replaceAll("[^0-9]+", "");
                            ageDigits = ageDigits.replaceAll(" ", "");
                            String dobFromAge = String.valueOf(Integer.parseInt(dateForAgeFormat.substring(lastIndexOfDot + 1, dateForAgeFormat.length())) - Integer.parseInt(ageDigits));

                            result.setDateOfBirth(dobFromAge);
                        }

                        // Lines holding a slash date, an X date or an old-format ID are blanked so
                        // they cannot be taken as names.
                        if (simpleOne.matcher(cLines[q]).find()) {
                            replace = "";
                            cLines[q] = replace;
                        } else if (oneXDate.matcher(cLines[q]).find()) {
                            replace = "";
                            cLines[q] = replace;
                        } else if (oneXDate2.matcher(cLines[q]).find()) {
                            replace = "";
                            cLines[q] = replace;

                        }

                        if (idPattern.matcher(cLines[q]).find()) {
                            replace = "";
                            cLines[q] = replace;

                        }

                        // A Sex line sets gender only when none is set yet: any capital F or
                        // FEMALE gives F, anything else gives M.
                        if (result.getGender().isEmpty()) {
                            if (originalLine.contains("Sex") && originalLine.length() > 3) {
                                if (originalLine.contains("F") || originalLine.toUpperCase().contains("FEMALE"))
                                    result.setGender("F");
                                else
                                    result.setGender("M");
                            }
                        }

                        // A line that is only F, or only /F, marks the card female even when a
                        // gender is already set.
                        if ((originalLine.replaceAll(" ", "").contains("F") && originalLine.length() == 1)) {
                            result.setGender("F");
                        } else if ((originalLine.replaceAll(" ", "").contains("/F") && originalLine.length() == 2)) {
                            result.setGender("F");
                        }
                    }

                    for (int a = 0; a < cLines.length; a++) {
                        String b = cLines[a];
                    }
                }
            }

            // The list allows removal; blanked lines and nulls are dropped so only candidate text
            // remains.
            outParamList = new ArrayList<>(Arrays.asList(cLines));
            outParamList.toString();
            // Remove all empty or null entries from Out Params list
            outParamList.removeAll(Arrays.asList("", null));
            outParamList.toString();


            // Labelled lines are read for their values first; the filter at the end of the loop
            // then drops them along with other lines that do not look like names.
            for (int i = 0; i < outParamList.size(); i++) {
                String before = outParamList.get(i);

                String eName = outParamList.get(i);

                if (eName.toUpperCase().contains("ELECTOR") && eName.toUpperCase().contains("NAME")) {
                    int nameIndex = eName.toUpperCase().indexOf("NAME") + 4;

                    // For Elector's Name: RAVI KUMAR this gives : RAVI KUMAR; punctuation turns
                    // into spaces and the first run of letters and spaces, RAVI KUMAR, becomes the
                    // name. Values under 5 characters are ignored.
                    String nameValue = eName.toUpperCase().substring(nameIndex, eName.length()).trim();
                    nameValue = nameValue.replaceAll("[-+.^;:#]", " ");

                    if (nameValue.length() >= 5) {

                        Matcher matcher = Pattern.compile("[a-zA-Z][a-zA-Z ]*").matcher(nameValue);

                        if (matcher.find()) {
                            String name = matcher.group();
                            result.setName(name);
                        }
                    }

                }

                // Father, husband and mother lines all fill the father-name field, so the last one
                // in list order wins. If the line has no NAME, indexOf gives -1 and the value
                // starts at index 3.
                if (eName.toUpperCase().contains("FATHER") || eName.contains("Father's")) {

                    int nameIndex = eName.toUpperCase().indexOf("NAME") + 4;
                    String nameValue = eName.toUpperCase().substring(nameIndex, eName.length()).trim();

                    if (nameValue.length() >= 5) {
                        Matcher matcher = Pattern.compile("[a-zA-Z][a-zA-Z ]*").matcher(nameValue);

                        if (matcher.find()) {
                            String name = matcher.group();
                            result.setFatherName(name);
                        }
                    }
                }

                if (eName.toUpperCase().contains("HUSBAND") || eName.contains("Husband's")) {

                    int nameIndex = eName.toUpperCase().indexOf("NAME") + 4;
                    String nameValue = eName.toUpperCase().substring(nameIndex, eName.length()).trim();

                    if (nameValue.length() >= 5) {
                        Matcher matcher = Pattern.compile("[a-zA-Z][a-zA-Z ]*").matcher(nameValue);

                        if (matcher.find()) {
                            String name = matcher.group();
                            result.setFatherName(name);
                        }
                    }
                }

                if (eName.toUpperCase().contains("MOTHER") || eName.contains("Mother's")) {

                    int nameIndex = eName.toUpperCase().indexOf("NAME") + 4;
                    String nameValue = eName.toUpperCase().substring(nameIndex, eName.length()).trim();

                    if (nameValue.length() >= 5) {

                        Matcher matcher = Pattern.compile("[a-zA-Z][a-zA-Z ]*").matcher(nameValue);

                        if (matcher.find()) {
                            String name = matcher.group();
                            result.setFatherName(name);
                        }

                    }

                }

                // Gender from any remaining line, FEMALE checked before MALE because MALE lies
                // inside it.
                if (eName.toUpperCase().contains("FEMALE")) {
                    result.setGender("F");
                } else if (eName.toUpperCase().contains("MALE"))
                    result.setGender("M");

                // Removed: lines whose cleanName has a digit or starts lowercase, raw lines with a
                // listed symbol, cleanNames that are neither joined capitalised words (RaviKumar)
                // nor all capitals (RAVIKUMAR), cleanNames of 4 or fewer characters, and lines
                // with label fragments such as Sex, Date or Fat.
                String cleanName = eName.replaceAll(":", "");
                cleanName = cleanName.replaceAll(" ", "").trim();

                // Keep only lines that look like a plain name
                if (Pattern.matches(".*[0-9].*", cleanName)) {

                    // i-- after each removal makes the loop check the entry that shifted into slot
                    // i instead of skipping it.
                    outParamList.remove(eName);
                    i--;

                } else if (Pattern.matches("[a-z ].*", cleanName)) {

                    outParamList.remove(eName);
                    i--;
                } else if (Pattern.matches(".*[!@#,$%&*();_/+=|<>?{}\\[\\]~-].*", eName)) {
                    outParamList.remove(eName);
                    i--;

                } else if (!Pattern.matches("(^[A-Z](?!\\s)[a-z]*((\\W)?[A-Z][a-z]+)*$)|(^[A-Z ]*$)", cleanName)) {

                    outParamList.remove(eName);
                    i--;

                } else if (cleanName.length() <= 4) {
                    outParamList.remove(eName);
                    i--;
                } else if (eName.contains("Sex") || (eName.contains("Date") || eName.contains("Fat") || eName.contains("Husb") || eName.contains("Relation") || eName.contains("Moth")) || eName.toUpperCase().contains("MALE") || eName.toUpperCase().contains("MAIE") || eName.toUpperCase().contains("CTOR")) {
                    outParamList.remove(eName);
                    i--;
                }
            }

            outParamList.toString();

            // With exactly two lines left, the first becomes the name and the second the father's
            // name, replacing values from labels, each only if it starts with a capital after
            // punctuation is removed.
            if (outParamList.size() == 2) {

                outParamList.toString();

                String s1, s2;

                if (outParamList.get(0) == null) {
                    s1 = " ";
                } else {
                    s1 = outParamList.get(0).replaceAll("[-+.^;:#]", "");
                }

                if (outParamList.get(1) == null) {
                    s2 = " ";
                } else {
                    s2 = outParamList.get(1).replaceAll("[-+.^;:#]", "");
                }

                Matcher m1 = Pattern.compile("^[A-Z].*").matcher(s1.trim());
                Matcher m2 = Pattern.compile("^[A-Z].*").matcher(s2.trim());

                if (m1.find())
                    result.setName(s1.trim());

                if (m2.find())
                    result.setFatherName(s2.trim());

                result.getName();
                result.getFatherName();
            } else if (outParamList.size() == 1 && (!result.getName().isEmpty()) && result.getFatherName().isEmpty()) {

                // A single remaining line fills the father's name when a label gave only the name.
                String s1;
                if (outParamList.get(0) == null) {
                    s1 = " ";
                } else {
                    s1 = outParamList.get(0).replaceAll("[-+.^:#]", "");
                }

                Matcher m1 = Pattern.compile("^[A-Z].*").matcher(s1.trim());
                if (m1.find())
                    result.setFatherName(s1.trim());

                result.getName();
                result.getFatherName();
            } else if (outParamList.size() == 1 && (!result.getFatherName().isEmpty()) && (result.getName().isEmpty())) {

                // The reverse case: the single line becomes the name when a label gave only the
                // father's name.
                String s1;
                if (outParamList.get(0) == null) {
                    s1 = " ";
                } else {
                    s1 = outParamList.get(0).replaceAll("[-+.^:#]", "");
                }

                Matcher m1 = Pattern.compile("^[A-Z].*").matcher(s1.trim());
                if (m1.find())
                    result.setName(s1.trim());

                result.getName();
                result.getFatherName();

            }


            // Fixed fields for this card type, set on every call whatever was parsed.
            result.setNationality("NA");
            result.setDocumentType(Document.VID.toString());
            result.setSubType(Utility.SubType.OCR.toString());
            result.setCountry(Country.IN.toString());

            if (result.getDateOfBirth().isEmpty()) {

                if (!result.getIdNumber().isEmpty()) {

                    // Frames with an ID but no date of birth are counted on the session; from the
                    // tenth such frame the date becomes -- so the check below can pass for cards
                    // without one.
                    session.pendingSteps++;
                    if (session.pendingSteps >= 10) { // After ten frames without a date of birth, mark it as unavailable
                        this.result.setDateOfBirth("--");
                    }

                }
            }

            // Delivery needs name, date of birth, father's name, ID and address all non-empty.
            // Address is not set in this method, so it must already be in the result.
            if (!(result.getName().isEmpty()) && !(result.getDateOfBirth().isEmpty()) && !(result.getFatherName().isEmpty()) && !(result.getIdNumber().isEmpty()) && !(result.getAddress().isEmpty())) {

                // The match key is name, father's name and gender without spaces, compared with
                // the same key built from the previous frame's cardData.
                String resultData = result.getName() + result.getFatherName() + result.getGender();
                resultData = resultData.replaceAll(" ", "");

                String cardString = cardData.getName() + cardData.getFatherName() + cardData.getGender();
                cardString = cardString.replaceAll(" ", "");

                if (cardString.length() >= 5) {
                    // Each compared frame adds its similarity as a whole percentage. Confidence is
                    // the running average: frames scoring 90 and 100 give 190 / 2 = 95.
                    session.similaritySum += (int) (ImageTextUtils.similarity(resultData, cardString) * 100);
                    session.sessionCount++;

                    int confidence = session.similaritySum / session.sessionCount;
                }

                if (cardString.length() >= 5 && resultData.equalsIgnoreCase(cardString)) {

                    result.getName();
                    result.getFatherName();
                    result.setStatus("success");

                    // The same length test as above guarded the increment, so sessionCount is at
                    // least 1 here and the division is defined.
                    result.setConfidence(String.valueOf(session.similaritySum / session.sessionCount));
                    session.complete(croppedBitmap);
                    ((IdScanProcessor) callback).deliver(result);

                } else {

                    // Remember this frame's data to compare with the next one
                    cardData.setName(result.getName());
                    cardData.setFatherName(result.getFatherName());
                    cardData.setGender(result.getGender());
                    cardData.getName();
                    cardData.getFatherName();
                    cardData.getGender();

                }
            }


        }else {

            // Label words are cut so lines holding a label and a value keep only the value. The ID
            // matcher was built on the original text, so it still finds IDs after these edits.
            params = params.replaceAll("FATHER'S", "");
            params = params.replaceAll("Father's", "");
            params = params.replaceAll(":", "");
            params = params.replaceAll("RELATION'S", "");
            params = params.replaceAll("Relation's", "");
            params = params.replaceAll("Rolation's", "");
            params = params.replaceAll("ELECTOR'S", "");
            params = params.replaceAll("Elector's", "");
            params = params.replaceAll("lector's", "");
            params = params.replaceAll("EPIC", "");
            params= params.replaceAll("NAME","");
            params= params.replaceAll("Name","");


            // Every old-format ID is copied into the result, the last one winning, and removed
            // from params before the split; the check against cardData comes only at the end,
            // together with the names.
            while (matcherIdPattern.find()) {
                String id = matcherIdPattern.group();


                result.setIdNumber(id.toUpperCase());
                params = params.replaceAll(id, "");


                session.setCardType("Voter ID Card - NEW");
            }



            // Any line whose uppercase text contains one of these fragments is blanked; short
            // entries such as IDE, EPI or TION remove every line containing those letters.
            String[] stopWords2 = {"ELECTION", "COMMISSION", "COMISSI", "COMMISION", "ELECT", "TOR'S", "DUPLICATE", "LECT", "FATHER", "RELATION", "CARD", "ELEC", "NARNE", "NARME", "INDIA", "COMMISSI", "GLU", "IDENTITY CARD", "1DENTITY", "CTOR", "OVER", "PHOTO", "GLGUS", "GGU", "GLGU", "SOLO", "NANIE", "NAINE", "T T ", "POTO", "IDE", "NAME", "GLUE", "EPI", "TION", "ON'S", "XEROX", "GUTB", "GIT IT", "NIN NIN", "UNT IT", "PTEDN"};

            lines = params.split("\\r\\n|\\n");

            if ((lines.length > 0)) {
                for (int y = 0; y < (lines.length); y++) {

                    String store = lines[y];

                    for (int t = 0; t < stopWords2.length; t++) {
                        String key = stopWords2[t];

                        if (lines[y].toUpperCase().contains(key)) {
                            lines[y] = "";
                        }
                    }

                    // store is the line before blanking, so lines under 5 characters are blanked
                    // whether or not a stop word matched.
                    if (store.length() < 5) {
                        lines[y] = "";
                    }
                }

                for (int w = 0; w < lines.length; w++) {
                    String r = lines[w];

                }
            }

            outParamList = new ArrayList<>(Arrays.asList(lines));
            outParamList.toString();
            outParamList.removeAll(Arrays.asList("", null));
            outParamList.toString();

            // Removed: lines with a digit, a lowercase first letter, a listed symbol, or 4 or
            // fewer characters; t-- keeps the shifted next entry from being skipped.
            for (int t = 0; t < outParamList.size(); t++) {

                String before = outParamList.get(t);
                String outParam = outParamList.get(t);

                if (Pattern.matches(".*[0-9].*", outParam)) {

                    outParamList.remove(outParam);
                    t--;

                } else if (Pattern.matches("(^[a-z]).*", outParam)) {

                    outParamList.remove(outParam);
                    t--;

                } else if (Pattern.matches(".*[!@#$%&*()_+=|<>?{}\\[\\]~-].*", outParam)) {
                    outParamList.remove(outParam);
                    t--;

                } else if (outParam.length() <= 4) {
                    outParamList.remove(outParam);
                    t--;
                }


            }
            outParamList.toString();

            // Only sizes 2 and 4 set names; any other count leaves both empty after the clearing
            // at the start, so nothing is delivered this call.
            int outParamSize = outParamList.size();

            if (outParamSize == 2) {

                String s1, s2;

                if (outParamList.get(0) == null) {
                    s1 = "";
                } else {
                    // Quotes, parentheses and other punctuation are removed before the
                    // capital-letter test.
                    s1 = outParamList.get(0).replaceAll("[-()+.;'^:#(\")]", "").trim();
                }
                if (outParamList.get(1) == null) {
                    s2 = "";
                } else {
                    s2 = outParamList.get(1).replaceAll("[-()+.;^':#(\")]", "").trim();
                }

                Matcher m1 = Pattern.compile("^[A-Z].*").matcher(s1.trim());
                Matcher m2 = Pattern.compile("^[A-Z].*").matcher(s2.trim());

                if (m1.find())
                    result.setName(s1);

                if (m2.find())
                    result.setFatherName(s2);
            }

            // Four lines are read as two names split over two lines each: RAVINDRA, KUMAR, SURESH,
            // SINGH gives RAVINDRA KUMAR and SURESH SINGH.
            if (outParamSize == 4) {

                String s1, s2, s3, s4;

                if (outParamList.get(0) == null) {
                    s1 = "";
                } else {
                    s1 = outParamList.get(0).replaceAll("[-()+.;'^:#(\")]", "").trim();
                }
                if (outParamList.get(1) == null) {
                    s2 = "";
                } else {
                    s2 = outParamList.get(1).replaceAll("[-()+.;'^:#(\")]", "").trim();
                }
                if (outParamList.get(2) == null) {
                    s3 = "";
                } else {
                    s3 = outParamList.get(2).replaceAll("[-()+.;'^:#(\")]", "").trim();
                }
                if (outParamList.get(3) == null) {
                    s4 = "";
                } else {
                    s4 = outParamList.get(3).replaceAll("[-()+.;'^:#(\")]", "").trim();
                }

                Matcher m1 = Pattern.compile("^[A-Z].*").matcher(s1.trim() + s2.trim());
                Matcher m2 = Pattern.compile("^[A-Z].*").matcher(s3.trim() + s4.trim());

                if (m1.find())
                    result.setName(s1 + " " + s2);

                if (m2.find())
                    result.setFatherName(s3 + " " + s4);
            }
            result.setNationality("NA");
            result.setCountry(Country.IN.toString());
            result.setDocumentType(Document.VID.toString());
            result.setSubType(Utility.SubType.OCR.toString());
            // This path does not read a date of birth, and the completion test below does not
            // require one.
            result.setDateOfBirth("");


            // The match key here is name, father's name and ID, compared with the previous frame's
            // values kept in cardData.
            if (!(result.getName().isEmpty()) && !(result.getFatherName().isEmpty()) && !(result.getIdNumber().isEmpty())) {


                String resultData = result.getName() + result.getFatherName() + result.getIdNumber();
                String cardString = cardData.getName() + cardData.getFatherName() + cardData.getVoterId();

                resultData = resultData.replaceAll(" ", "");
                cardString = cardString.replaceAll(" ", "");
                if (cardString.length() >= 5) {


                    session.similaritySum += (int) (ImageTextUtils.similarity(resultData, cardString) * 100);
                    session.sessionCount++;

                    int confidence = session.similaritySum / session.sessionCount;



                }
                // Success needs this frame's key to equal the previous one, ignoring case and
                // spaces; a gender left in the reused result is cleared before delivery.
                if (resultData.equalsIgnoreCase(cardString)) {

                    if (!result.getGender().isEmpty()) {
                        result.setGender("");

                    }

                    result.setStatus("success");


                    result.setConfidence(String.valueOf(session.similaritySum / session.sessionCount));

                    session.complete(croppedBitmap);

                    ((IdScanProcessor) callback).deliver(result);

                } else {

                    // Kept for comparison with the next frame.
                    cardData.setName(result.getName());
                    cardData.setFatherName(result.getFatherName());
                    cardData.setVoterId(result.getIdNumber());

                }
            }


        }

        result.getIdNumber();
        result.getDateOfBirth();
        result.getGender();
        result.getName();
        result.getFatherName();
        result.getAddress();


    }

    /**
     * Accepts an optional sign, digits and an optional decimal point: 35 and -3.5 pass, 3. and the
     * empty string fail.
     */
    public boolean isNumeric(String str) {

        return str.matches("[-+]?\\d*\\.?\\d+");  //match a number with optional sign and decimal.
    }
}
