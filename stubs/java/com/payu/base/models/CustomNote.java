// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.base.models;

import java.util.ArrayList;

public class CustomNote {
    public String custom_note;
    public ArrayList<PaymentType> custom_note_category;
}
