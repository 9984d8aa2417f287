/*
 * Copies a parsed machine-readable-zone record into a ScanResponse and then tells the scan
 * processor once the main fields are filled. fillFromMrz formats the birth and expiry dates, and
 * keeps names only when they are uppercase letters and spaces. It normalizes both country fields
 * through normalizeCountry, and for TypeI documents also reads optional data from the re-encoded
 * zone. The response and callback given to the constructor are the shared state: the response is
 * filled in place, and the callback is cast to IdScanProcessor, whose flag and notifier are used
 * once all mandatory fields are non-empty.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.text.TextUtils;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Utility;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MrzResultMapper {

    public ScanResponse response;
    public ResultListener callback;

    /**
     * The idScanProcessor argument is not stored. The listener must itself be an IdScanProcessor,
     * because fillFromMrz casts callback to that type before notifying.
     */
    public MrzResultMapper(IdScanProcessor idScanProcessor, ScanResponse response, ResultListener listener) {
            this.callback = listener;
            this.response = response;
    }

    /**
     * mrz and its date, name and country fields must be non-null, since each is dereferenced. A
     * field that fails its check is not set, so the response keeps whatever it held before this
     * call.
     */
    public void fillFromMrz(com.bribetra.mrz.MrzRecord mrz, CardDataStore dataStore) {
        String date="";
        String expiry="";

        Objects.toString(mrz);
        mrz.toString();

        // Builds NN-NN-YYYY from day c, month b and year a, zero-padding values below 10. For the
        // birth date, two-digit a up to 30 becomes 20xx, above 30 becomes 19xx: c=5, b=7, a=98 gives
        // "05-07-1998", and a=3 gives year 2003. The expiry year always becomes 20xx.
        date=(mrz.dateOfBirth.day>=10?mrz.dateOfBirth.day:"0"+mrz.dateOfBirth.day)+"-"+(mrz.dateOfBirth.month>=10?mrz.dateOfBirth.month:"0"+mrz.dateOfBirth.month)+"-"+(mrz.dateOfBirth.year<=30?"20"+(mrz.dateOfBirth.year>=10?mrz.dateOfBirth.year:"0"+mrz.dateOfBirth.year):"19"+mrz.dateOfBirth.year);
        expiry=(mrz.expirationDate.day>=10?mrz.expirationDate.day:"0"+mrz.expirationDate.day)+"-"+(mrz.expirationDate.month>=10?mrz.expirationDate.month:"0"+mrz.expirationDate.month)+"-"+"20"+(mrz.expirationDate.year>=10?mrz.expirationDate.year:"0"+mrz.expirationDate.year);

        String mrzText=String.valueOf(mrz.mrz);
        // The anchors make find() test the whole name: SMITH or VAN DER pass, while O'NEIL,
        // lowercase letters or an empty name fail and leave the surname unset.
        Pattern surnamePattern = Pattern.compile("^[A-Z ]+$");
        Matcher surnameMatcher = surnamePattern.matcher(mrz.surname);
        boolean surnameValid = surnameMatcher.find();
        if(surnameValid){
            response.setSurname(mrz.surname);
        }
        // Given names use the same whole-string check as the surname.
        Pattern givenNamesPattern = Pattern.compile("^[A-Z ]+$");
        Matcher givenNamesMatcher = givenNamesPattern.matcher(mrz.givenNames);
        boolean givenNamesValid = givenNamesMatcher.find();
        if(givenNamesValid){
            response.setGivenNames(mrz.givenNames);
        }
        // Requires a two-digit day and month and a four-digit year. A part that formatted to
        // another length, such as a day of 123 giving 123-..., keeps the date out of the response.
        boolean dobMatch = date.matches("((\\d{2}(-)){2}\\d{4})");
        if (dobMatch) {
            response.setDateOfBirth(date);
        }
        boolean dateMatch = expiry.matches("((\\d{2}(-)){2}\\d{4})");
        if(dateMatch){
            response.setExpiryDate(expiry);
        }
        // The composite check result is stored as the text yes or no.
        response.setCompositeCheckValid(mrz.validComposite?"yes" : "no");
        response.setSubType(Utility.SubType.MRZ.toString());
        response.setDocumentNumber(String.valueOf(mrz.documentNumber));
        response.setPersonalNumber(String.valueOf(mrz.personalNumber));
        response.setDocumentCode(mrz.code.toString());
        // Both country fields go through normalizeCountry, so a misread code can be reported as
        // IND.
        response.setNationality(normalizeCountry(mrz.nationality));
        response.setGender(mrz.sex);
        response.setMrzText(mrzText);
        response.setIssuingCountry(normalizeCountry(mrz.issuingCountry));
        // Only TypeI documents get optional data here. The record is re-encoded with toMrz and
        // parsed over the range (15, 30, 0), and an empty result leaves optional data unset.
        if(mrz.code.equals(com.bribetra.mrz.types.MrzDocumentCode.TypeI) && !mrz.toMrz().isEmpty())
        {
            String optionalData = new com.bribetra.mrz.MrzParser(mrz.toMrz()).parseString(new com.bribetra.mrz.MrzRange(15,30,0));
            if(!TextUtils.isEmpty(optionalData)) {
                response.setOptionalData(optionalData);
            }
        }
        response.getSurname();
        response.getGivenNames();
        response.getDateOfBirth();
        response.getNationality();
        response.getDocumentCode();
        response.getDocumentNumber();
        response.getGender();
        response.getExpiryDate();
        // Seven fields must be non-empty before delivery; given names, personal number and
        // optional data are not required. Because unset fields keep their prior values, a value
        // left from an earlier call can satisfy this check.
        if( !response.getSurname().isEmpty() && !response.getDocumentNumber().isEmpty() && !response.getNationality().isEmpty() &&
                !response.getExpiryDate().isEmpty() && !response.getGender().isEmpty() &&
                !response.getDateOfBirth().isEmpty() && !response.getDocumentCode().isEmpty()
        ){
            response.getSurname();
            response.getGivenNames();
            response.getDocumentCode();
            response.getGender();
            // all mandatory fields are present: hand the result to the scan processor
            IdScanProcessor processor = (IdScanProcessor) callback;
            response.toString();
            // The flag is set before notifyResult, so code run by the notifier already reads it as
            // true.
            processor.mrzResultReady = true;
            processor.resultNotifier.notifyResult();
        }
    }

    /**
     * code must be non-null. Digits become 'D' first. A real country code whose letters would pass
     * the count below is kept as it is. Any other code is rewritten to IND when at least two
     * characters from index 1 of the split array contain I, N or D: 1ND becomes IND, while GBR
     * stays GBR.
     */
    public String normalizeCountry(String code){
        // Because digits are replaced first, a digit after the first letter counts as D: G1N
        // becomes GDN, whose D and N after G give IND.
        String country=code.replaceAll("\\d", "D");
        // A code in this list, such as FIN, comes back with only its digits replaced, even though
        // it holds two of I, N and D after its first letter.
        if(country.equalsIgnoreCase("IDN") || country.equalsIgnoreCase("IRN")  || country.equalsIgnoreCase("IMN")
                || country.equalsIgnoreCase("FIN") || country.equalsIgnoreCase("GIN") || country.equalsIgnoreCase("SDN")
                || country.equalsIgnoreCase("HND") || country.equalsIgnoreCase("BDI") || country.equalsIgnoreCase("AND")){
            if((country.equalsIgnoreCase("ZMD")) || country.equalsIgnoreCase("ZHD")){
                country = "IND";
            }
        }else{
            final String[] wordArray = country.split("");
            Arrays.toString(wordArray);
            String[] indWord = new String[]{"I","N","D"};
            int c = 0;
            if(wordArray.length > 0){
                for(int i = 1; i < wordArray.length; i++){
                    // Each element is tested against all three letters, so a single character
                    // counts once if it is I, N or D in either case.
                    for(int j = 0; j < 3; j++)if(wordArray[i].toUpperCase().contains(indWord[j])){
                        c++;
                    }

                }
                // Example: KEN has only N after K, so c is 1 and KEN is kept; ZND has N and D, so
                // c is 2 and it becomes IND.
                if(c >= 2){
                    country = "IND";
                }
            }
        }
        return country;
    }
}
