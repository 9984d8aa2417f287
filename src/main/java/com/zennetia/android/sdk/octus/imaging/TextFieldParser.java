package com.zennetia.android.sdk.octus.imaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits decoded PDF417 licence text (AAMVA) into named fields. Each line starts with a
 * three-letter element id; the known ids are given their field names.
 */
public class TextFieldParser {
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("DAQ", "DriverLicenseNumber");
        NAMES.put("DCS", "LastName");
        NAMES.put("DAB", "LastName");
        NAMES.put("DAC", "FirstName");
        NAMES.put("DCT", "FirstName");
        NAMES.put("DAD", "MiddleName");
        NAMES.put("DAA", "Name");
        NAMES.put("DAG", "Address");
        NAMES.put("DAH", "Address2");
        NAMES.put("DAI", "City");
        NAMES.put("DAJ", "State");
        NAMES.put("DAK", "ZipCode");
        NAMES.put("DBB", "DOB");
        NAMES.put("DBA", "LicenseExpirationDate");
        NAMES.put("DBD", "LicenseIssuedDate");
        NAMES.put("DBC", "Sex");
    }

    public final String text;

    public TextFieldParser(String text) {
        this.text = text;
    }

    public HashMap<String, String> getFields() {
        HashMap<String, String> fields = new HashMap<>();
        for (String raw : text.split("[\\r\\n]+")) {
            String line = raw.trim();
            // the first element follows the subfile designator "DL" at the end of the header line
            int start = line.lastIndexOf("DLD");
            if (start >= 0 && line.length() > start + 5 && NAMES.containsKey(line.substring(start + 2, start + 5))) {
                line = line.substring(start + 2);
            }
            if (line.length() > 3) {
                String name = NAMES.get(line.substring(0, 3));
                if (name != null && !fields.containsKey(name)) {
                    fields.put(name, line.substring(3).trim());
                }
            }
        }
        return fields;
    }
}
