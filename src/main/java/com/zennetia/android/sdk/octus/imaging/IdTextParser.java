/*
 * Extracts card fields from one frame's recognized text and checks them against the previous
 * frame's values kept in the CardDataStore before accepting them into the ScanResponse. Found
 * class codes are joined into a type, the first date-shaped match becomes the date of birth, and
 * an address is cut from a keyword up to a six-digit number. Once type, number and address are all
 * set, address similarity to the last frame can trigger a face crop or finish the scan.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.response.ScanResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdTextParser {

  public CardDataStore card;
  public IdScanProcessor scanner;
  public ResultListener callback;
  public ScanResponse response;
  public String documentType;
  /**
   * Keys are the codes appended to the type and values are word-bounded regexes. HashMap iteration
   * order is unspecified, so the order of codes in the joined type may vary.
   */
  public HashMap<String, String> patterns = new HashMap<>();

  /**
   * Matches two digits and a dash or slash, twice, then four digits. Each separator is chosen
   * independently of the other.
   */
  public Pattern dobPattern = Pattern.compile("((\\d{2}(-|\\/)){2}\\d{4})");


  public IdTextParser(IdScanProcessor scanner, ScanResponse response, ResultListener callback) {
    this.scanner = scanner;
    this.callback = callback;
    this.response = response;
    patterns.put("HMV", "\\bHMV\\b");
    patterns.put("MGV", "\\bMGV\\b");
    patterns.put("LMV", "\\bLMV\\b");
    patterns.put("MCWG", "\\bMCWG\\b");

  }

  public void parseText(String rawText, Bitmap bitmap, CardDataStore dataStore) {
    card = dataStore;
    response.setAddress("");
    // Line breaks become spaces so matches and the address cut can span lines.
    String text = rawText.replaceAll("\\r\\n|\\n", " ");
    documentType = "";
    for (Map.Entry<String, String> entry : patterns.entrySet()) {
      String licenseClass = entry.getKey();
      Pattern classPattern = Pattern.compile(entry.getValue());
      Matcher classMatcher = classPattern.matcher(text);
      // Every occurrence appends, so a code seen twice appears twice, as in LMV, LMV.
      while (classMatcher.find()) {
        String name = classMatcher.group();
        if (!documentType.isEmpty()) {
          documentType = documentType + ", " + licenseClass;
        } else {
          documentType = licenseClass;
        }
      }
    }
    String docType = documentType;

    Matcher matcher = dobPattern.matcher(text);
    if (matcher.find()) { // check if method returns true
      String temp = matcher.group().trim();
      response.setDateOfBirth(temp);
    }

    // A type is accepted only when two consecutive calls agree. It then replaces the response's
    // type only if that type is empty or shorter.
    if (!docType.isEmpty()) {
      if (docType.equals(card.lastType)) {
        String respDocType = response.getDocumentType();
        if ((!respDocType.isEmpty() && docType.length() > respDocType.length()) || respDocType.isEmpty()) {
          response.setDocumentType(docType);
        }
      } else {
        card.lastType = docType;
      }
    }

    Pattern pinPattern = Pattern.compile("\\b\\d{6}\\b");
    // Falls back to /O or IO, starting one character before the match. A match at index 0 gives
    // -1, so no address is cut.
    int start = text.toUpperCase().indexOf("ADDRESS");
    if (start == -1) {
      if (text.toUpperCase().contains("/O")) {
        start = text.toUpperCase().indexOf("/O") - 1;
      } else if (text.toUpperCase().contains("IO")) {
        start = text.toUpperCase().indexOf("IO") - 1;
      }
    }

    if (start >= 0) {

      String cut = text.substring(start, text.length());
      String address = "";
      String pin = "";
      Matcher pinMatcher = pinPattern.matcher(cut);
      if (start >= 0) {
        int finalEnd = 0;
        // The cut ends six characters past the start of the first standalone six-digit number, so
        // the number is included. With no number, it ends exactly at ISSUING. finalEnd must exceed
        // 10, so very short cuts are ignored.
        if (pinMatcher.find()) {
          String pincode = pinMatcher.group().trim();
          finalEnd = pinMatcher.start();
        } else if (cut.toUpperCase().contains("ISSUING")) {
          finalEnd = cut.toUpperCase().indexOf("ISSUING") - 6;
        }
        if (finalEnd > 10) {
          // Strips the listed punctuation, the word Address in two casings, all lowercase letters
          // and leading spaces.
          address = cut.substring(0, finalEnd + 6).trim().replaceAll("[+.^:;#|@/]", "").replaceAll("Address", "").replaceAll("AddresS", "").replaceAll("[a-z]", "").replaceFirst("^ *", "").trim();
          address.trim();
          pin = address.substring(0, 3).trim();
          response.setAddress(address.trim());
        }
      }

      if (!response.getAddress().isEmpty() && !response.getDocumentType().isEmpty() && !response.getNumber().isEmpty()) {
        String newAddress = response.getAddress();
        String lastAddress = card.lastAddress;
        int len1 = newAddress.length();
        int len2 = lastAddress.length();
        int similarity = (int) (ImageTextUtils.similarity(newAddress, lastAddress) * 100);
        double aspectratio = bitmap.getWidth() / ((double) bitmap.getHeight());


        if (similarity > 50 && aspectratio > 1.4 && aspectratio < 1.8) {
          scanner.cropFace(bitmap);
        }
        // The similarity is scaled by 100 and truncated, so 0.957 gives 95. At 95 or more the scan
        // finishes, which requires callback to be an IdScanProcessor. Otherwise the address is
        // kept for the next frame's comparison.
        if (similarity >= 95) {
          ((IdScanProcessor) callback).finish(response);
        } else {
          card.lastAddress = response.getAddress();
        }

      } else {
        // Counts frames where an address start was found but address, type or number is still
        // empty.
        scanner.addressMissCount++;
      }
    }
  }
}
