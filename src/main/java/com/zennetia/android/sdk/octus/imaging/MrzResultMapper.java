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
     * idScanProcessor is not kept. The listener must be an IdScanProcessor, because it is cast
     * back later.
     */
    public MrzResultMapper(IdScanProcessor idScanProcessor, ScanResponse response, ResultListener listener) {
            this.callback = listener;
            this.response = response;
    }

    public void fillFromMrz(com.bribetra.mrz.d mrz, CardDataStore dataStore) {
        String date="";
        String expiry="";

        Objects.toString(mrz);
        mrz.toString();

        // Builds NN-NN-YYYY from fields c, b and a, zero-padding values below 10. Two-digit a up
        // to 30 becomes 20xx, above 30 becomes 19xx: c=5, b=7, a=98 gives "05-07-1998", and a=3
        // gives year 2003.
        date=(mrz.h.c>=10?mrz.h.c:"0"+mrz.h.c)+"-"+(mrz.h.b>=10?mrz.h.b:"0"+mrz.h.b)+"-"+(mrz.h.a<=30?"20"+(mrz.h.a>=10?mrz.h.a:"0"+mrz.h.a):"19"+mrz.h.a);
        expiry=(mrz.j.c>=10?mrz.j.c:"0"+mrz.j.c)+"-"+(mrz.j.b>=10?mrz.j.b:"0"+mrz.j.b)+"-"+(mrz.j.a<=30?"20"+(mrz.j.a>=10?mrz.j.a:"0"+mrz.j.a) :"19"+mrz.j.a);

        String mrz3=String.valueOf(mrz.i.mrz);
        // Names are stored only if made solely of uppercase A-Z and spaces; otherwise the response
        // field keeps its previous value.
        Pattern p = Pattern.compile("^[A-Z ]+$");
        Matcher m = p.matcher(mrz.g);
        boolean b = m.find();
        if(b){
            response.setSurname(mrz.g);
        }
        Pattern p2 = Pattern.compile("^[A-Z ]+$");
        Matcher m2 = p2.matcher(mrz.f);
        boolean b2 = m2.find();
        if(b2){
            response.setGivenNames(mrz.f);
        }
        // Only a string shaped exactly NN-NN-NNNN is stored, so a negative field, which adds a '-'
        // sign, is rejected.
        boolean dobMatch = date.matches("((\\d{2}(-)){2}\\d{4})");
        if (dobMatch) {
            response.setDateOfBirth(date);
        }
        boolean dateMatch = expiry.matches("((\\d{2}(-)){2}\\d{4})");
        if(dateMatch){
            response.setExpiryDate(expiry);
        }
        response.setCompositeCheckValid(mrz.p?"yes" : "no");
        response.setSubType(Utility.SubType.MRZ.toString());
        response.setDocumentNumber(String.valueOf(mrz.b_3));
        response.setPersonalNumber(String.valueOf(mrz.c_3));
        response.setDocumentCode(mrz.a.toString());
        response.setNationality(normalizeCountry(mrz.d));
        response.setGender(mrz.e);
        response.setMrzText(mrz3);
        response.setIssuingCountry(normalizeCountry(mrz.k));
        if(mrz.a.equals(com.bribetra.mrz.types.b.TypeI) && !mrz.d().isEmpty())
        {
            String optionalData = new com.bribetra.mrz.b(mrz.d()).p(new com.bribetra.mrz.c(15,30,0));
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
        // The getters must return non-null. Given names are not required; the other seven fields
        // must all be non-empty before the processor is notified.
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
            // The flag is set before notifyResult so the notified side already sees it.
            processor.mrzResultReady = true;
            processor.resultNotifier.notifyResult();
        }
    }

    /**
     * code must be non-null. Digits become 'D' first. In the scanned branch, a code is rewritten
     * to IND when at least two characters from index 1 of the split array contain I, N or D: IDN
     * becomes IND, while GBR stays GBR.
     */
    public String normalizeCountry(String code){
        String country=code.replaceAll("\\d", "D");
        if(country.equalsIgnoreCase("IDN") && country.equalsIgnoreCase("IRN")  && country.equalsIgnoreCase("IMN")){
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
                    for(int j = 0; j < 3; j++)if(wordArray[i].toUpperCase().contains(indWord[j])){
                        c++;
                    }

                }
                if(c >= 2){
                    country = "IND";
                }
            }
        }
        return country;
    }
}
