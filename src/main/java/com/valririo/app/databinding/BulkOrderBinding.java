/*
 * Exposes every view of a form layout as a public final field on the data-binding base class:
 * buttons, text inputs with their Material wrappers, images, containers, a scroll view and one
 * nested binding. The class is abstract and its constructor protected, so only a subclass can
 * build it, handing in views it has already found in one fixed parameter order. Callers then read
 * and wire these fields directly; nothing here reads input, validates or handles clicks.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BulkOrderBinding extends ViewDataBinding {
    public final MaterialButton btnAddMoney;
    public final MaterialButton btnBuyNow;
    public final MaterialButton btnBuyNow2;
    public final MaterialButton btnBuyNowGiftCard;
    public final MaterialButton btnEnquireNow;
    public final MaterialButton btnRegisterCard;
    public final MaterialButton btnRegisterCard2;
    /**
     * btnTerms and cardFaq are LinearLayout containers, so a click listener set on them covers the
     * whole container area.
     */
    public final LinearLayout btnTerms;
    public final LinearLayout cardFaq;
    /**
     * The TextInputLayout fields are Material wrappers and the TextInputEditText fields hold the
     * editable text; which wrapper holds which edit text is decided by the layout, not by this
     * class.
     */
    public final TextInputLayout companyTextInputLayout;
    public final TextInputLayout countryCodeTextInputLayout;
    public final TextInputLayout emailTextInputLayout;
    public final TextInputEditText etCompanyName;
    public final TextInputEditText etCountryCode;
    public final TextInputEditText etEmail;
    public final TextInputEditText etMobile;
    public final TextInputEditText etName;
    /**
     * A nested binding rather than a view: the views of the included layout are reached through
     * its own fields, as inLayoutFaq plus a field name.
     */
    public final FaqsBinding inLayoutFaq;
    public final AppCompatImageView ivFaqsArrow;
    public final AppCompatImageView ivGifts;
    public final AppCompatImageView ivKyc;
    public final LinearLayout llBulkOrder;
    public final LinearLayout llBulkOrderEnquiry;
    public final TextInputLayout mobileTextInputLayout;
    public final TextInputLayout nameTextInputLayout;
    public final NestedScrollView nestedScrollView;
    public final AppCompatTextView tvFaq;
    public final AppCompatTextView txtEnquireThankYou;

    /**
     * Arguments must arrive in field-declaration order; because several parameters share a type
     * (seven MaterialButton, five TextInputEditText, five TextInputLayout), a subclass that swaps
     * two of them still compiles but wires the wrong views.
     */
    protected BulkOrderBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialButton btnAddMoney, final MaterialButton btnBuyNow, final MaterialButton btnBuyNow2, final MaterialButton btnBuyNowGiftCard, final MaterialButton btnEnquireNow, final MaterialButton btnRegisterCard, final MaterialButton btnRegisterCard2, final LinearLayout btnTerms, final LinearLayout cardFaq, final TextInputLayout companyTextInputLayout, final TextInputLayout countryCodeTextInputLayout, final TextInputLayout emailTextInputLayout, final TextInputEditText etCompanyName, final TextInputEditText etCountryCode, final TextInputEditText etEmail, final TextInputEditText etMobile, final TextInputEditText etName, final FaqsBinding inLayoutFaq, final AppCompatImageView ivFaqsArrow, final AppCompatImageView ivGifts, final AppCompatImageView ivKyc, final LinearLayout llBulkOrder, final LinearLayout llBulkOrderEnquiry, final TextInputLayout mobileTextInputLayout, final TextInputLayout nameTextInputLayout, final NestedScrollView nestedScrollView, final AppCompatTextView tvFaq, final AppCompatTextView txtEnquireThankYou) {
        // localFieldCount is the number of observable fields the base tracks; the view fields are
        // assigned only after the base constructor returns.
        super(bindingComponent, root, localFieldCount);
        this.btnAddMoney = btnAddMoney;
        this.btnBuyNow = btnBuyNow;
        this.btnBuyNow2 = btnBuyNow2;
        this.btnBuyNowGiftCard = btnBuyNowGiftCard;
        this.btnEnquireNow = btnEnquireNow;
        this.btnRegisterCard = btnRegisterCard;
        this.btnRegisterCard2 = btnRegisterCard2;
        this.btnTerms = btnTerms;
        this.cardFaq = cardFaq;
        this.companyTextInputLayout = companyTextInputLayout;
        this.countryCodeTextInputLayout = countryCodeTextInputLayout;
        this.emailTextInputLayout = emailTextInputLayout;
        this.etCompanyName = etCompanyName;
        this.etCountryCode = etCountryCode;
        this.etEmail = etEmail;
        this.etMobile = etMobile;
        this.etName = etName;
        this.inLayoutFaq = inLayoutFaq;
        this.ivFaqsArrow = ivFaqsArrow;
        this.ivGifts = ivGifts;
        this.ivKyc = ivKyc;
        this.llBulkOrder = llBulkOrder;
        this.llBulkOrderEnquiry = llBulkOrderEnquiry;
        this.mobileTextInputLayout = mobileTextInputLayout;
        this.nameTextInputLayout = nameTextInputLayout;
        this.nestedScrollView = nestedScrollView;
        this.tvFaq = tvFaq;
        this.txtEnquireThankYou = txtEnquireThankYou;
    }
}
