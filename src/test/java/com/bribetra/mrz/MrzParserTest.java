/*
 * Tests MrzParser on a sample passport and ID card. It checks check digits under the 7-3-1
 * weighting, field extraction for the two-line TD3 and three-line TD1 layouts, and the validity
 * flags. A misread digit must fail only the checks that cover it, and an OCR line cut short must
 * still parse.
 */
package com.bribetra.mrz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bribetra.mrz.types.MrzDocumentCode;

import org.junit.Test;

public class MrzParserTest {

    private static final String PASSPORT =
            "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\n"
                    + "L898902C36UTO7408122F1204159ZE184226B<<<<<10";

    private static final String ID_CARD =
            "I<UTOD231458907<<<<<<<<<<<<<<<\n"
                    + "7408122F1204159UTO<<<<<<<<<<<6\n"
                    + "ERIKSSON<<ANNA<MARIA<<<<<<<<<<";

    @Test
    public void checkDigitsWeighSevenThreeOne() {
        // Letters count as 10 for A and up, so L is 21. The weighted sum
        // 21*7+8*3+9*1+8*7+9*3+0*1+2*7+12*3+3*1 is 316, whose last digit is 6.
        assertEquals(6, MrzParser.computeCheckDigit("L898902C3"));
        // 7*7+4*3+0*1+8*7+1*3+2*1 = 122, last digit 2.
        assertEquals(2, MrzParser.computeCheckDigit("740812"));
        // 1*7+2*3+0*1+4*7+1*3+5*1 = 49, last digit 9.
        assertEquals(9, MrzParser.computeCheckDigit("120415"));
        // Fillers count as zero, so a field made only of fillers has check digit 0.
        assertEquals(0, MrzParser.computeCheckDigit("<<<<<<"));
    }

    @Test
    public void readsPassportAndIdCardLayouts() {
        MrzRecord p = MrzParser.parse(PASSPORT);
        assertEquals(MrzFormat.TD3, p.format);
        assertEquals(MrzDocumentCode.Passport, p.code);
        assertEquals("ERIKSSON", p.surname);
        assertEquals("ANNA MARIA", p.givenNames);
        assertEquals("L898902C3", p.documentNumber);
        assertEquals("F", p.sex);
        assertEquals(74, p.dateOfBirth.year);
        assertEquals(4, p.expirationDate.month);
        assertEquals("ZE184226B", p.personalNumber);
        assertTrue(p.validDocumentNumber && p.validDateOfBirth && p.validExpirationDate && p.validComposite);

        // The surrounding blank lines and spaces must be ignored before the layout is detected
        // from the three remaining lines.
        MrzRecord id = MrzParser.parse("\n  " + ID_CARD + "\n");
        assertEquals(MrzFormat.TD1, id.format);
        assertEquals(MrzDocumentCode.TypeI, id.code);
        assertEquals("D23145890", id.documentNumber);
        assertEquals("UTO", id.nationality);
        assertTrue(id.validComposite);
    }

    @Test
    public void misreadDigitFailsItsChecks() {
        // the date of birth misread as 740813
        MrzRecord p = MrzParser.parse(PASSPORT.replace("7408122F", "7408132F"));
        // The document number field is unchanged, so its own check still passes.
        assertTrue(p.validDocumentNumber);
        // With 740813 the sum rises by 3*1 from 122 to 125, giving 5. That no longer matches the
        // stored 2, so the date check fails.
        assertFalse(p.validDateOfBirth);
        // The composite digit covers the date of birth as well, so it fails along with the date.
        assertFalse(p.validComposite);
        // a short OCR line is filled up with fillers to its layout
        MrzRecord shortLine = MrzParser.parse(PASSPORT.substring(0, 40) + "\n" + PASSPORT.split("\n")[1]);
        // Cutting the first line at 40 characters removes only trailing fillers, so the name
        // fields must come out unchanged.
        assertEquals("ANNA MARIA", shortLine.givenNames);
    }
}
