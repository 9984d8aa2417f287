package com.zennetia.android.sdk.scanid.util;

/**
 * Document types. The scanner switches on the ordinal, so the order is fixed; the constants
 * that the code reaches only by ordinal carry a plain name.
 */
public enum Document {
    PAN, ADR, VID, NID, PPT, RES, DRV, CQL, TXT, FRM16, GST, IMG_DOC, IMG_ADR, IMG_ANY,
    E_MANDATE_CAT1, E_MANDATE_CAT2_PAGE1, E_MANDATE_CAT2_PAGE2, BAR;

    public static boolean isDocumentOfTypeEmandate(Document document) {
        return document == E_MANDATE_CAT1 || document == E_MANDATE_CAT2_PAGE1 || document == E_MANDATE_CAT2_PAGE2;
    }
}
