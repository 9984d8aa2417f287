package com.zennetia.android.sdk.scanid.util;

/**
 * ISO 3166 country codes, in English-name order. The scanner switches on the ordinal (AU 13, EG 63,
 * IN 100, NG 159, SG 197, GB 230, VN 237), so the order is fixed.
 */
public enum Country {
    AF, AL, DZ, AS, AD, AO, AI, AQ, AG, AR, AM, AW, AT, AU, AZ, BS, 
    BH, BD, BB, BY, BE, BZ, BJ, BM, BT, BO, BA, BW, BV, BR, IO, VG, 
    BN, BG, BF, BI, KH, CM, CA, CV, BQ, KY, CF, TD, CL, CN, CX, CC, 
    CO, KM, CG, CD, CK, CR, HR, CU, CW, CY, CZ, CI, DK, DJ, DM, EG, 
    DO, EC, SV, GQ, ER, EE, SZ, ET, FK, FO, FJ, FI, FR, GF, PF, TF, 
    GA, GM, GE, DE, GH, GI, GR, GL, GD, GP, GU, GT, GG, GN, GW, GY, 
    HT, HM, HN, HK, IN, HU, IS, ID, IR, IQ, IE, IM, IL, IT, JM, JP, 
    JE, JO, KZ, KE, KI, KW, KG, LA, LV, LB, LS, LR, LY, LI, LT, LU, 
    MO, MG, MW, MY, MV, ML, MT, MH, MQ, MR, MU, YT, MX, FM, MD, MC, 
    MN, ME, MS, MA, MZ, MM, NA, NR, NP, NL, NC, NZ, NI, NE, NU, NG, 
    NF, KP, MK, MP, NO, OM, PK, PW, PS, PA, PG, PY, PE, PH, PN, PL, 
    PT, PR, QA, RO, RU, RW, RE, WS, SM, SA, SN, RS, SC, SL, SX, SK, 
    SI, SB, SO, ZA, GS, SG, KR, SS, ES, LK, BL, SH, KN, LC, MF, PM, 
    VC, SD, SR, SJ, SE, CH, SY, ST, TW, TJ, TZ, TH, TL, TG, TK, TO, 
    TT, TN, TR, TM, TC, TV, GB, UM, VI, UG, UA, AE, US, VN, UY, UZ, 
    VU, VA, VE, WF, EH, YE, ZM, ZW, AX;
}
