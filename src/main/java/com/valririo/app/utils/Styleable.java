package com.valririo.app.utils;

import com.valririo.app.R;

public final class Styleable {
    public static final int[] OTPEditText = R.styleable.OTPEditText;
    public static final int OTPEditText_boxWidth = R.styleable.OTPEditText_boxWidth;
    public static final int OTPEditText_boxCount = R.styleable.OTPEditText_boxCount;
    public static final int OTPEditText_boxCorner = R.styleable.OTPEditText_boxCorner;
    public static final int OTPEditText_boxStrokeWidth = R.styleable.OTPEditText_boxStrokeWidth;
    public static final int OTPEditText_boxSpacing = R.styleable.OTPEditText_boxSpacing;
    public static final int OTPEditText_boxStrokeColor = R.styleable.OTPEditText_boxStrokeColor;
    public static final int OTPEditText_boxFillColor = R.styleable.OTPEditText_boxFillColor;
    public static final int OTPEditText_boxShadowColor = R.styleable.OTPEditText_boxShadowColor;
    public static final int OTPEditText_boxElevation = R.styleable.OTPEditText_boxElevation;
    public static final int OTPEditText_errorEnabled = R.styleable.OTPEditText_errorEnabled;

    public static final int[] ViewMoreTextView = R.styleable.ViewMoreTextView;
    public static final int ViewMoreTextView_visibleLines = R.styleable.ViewMoreTextView_visibleLines;
    public static final int ViewMoreTextView_isExpanded = R.styleable.ViewMoreTextView_isExpanded;
    public static final int ViewMoreTextView_duration = R.styleable.ViewMoreTextView_duration;
    public static final int ViewMoreTextView_foregroundColor = R.styleable.ViewMoreTextView_foregroundColor;
    public static final int ViewMoreTextView_ellipsizeText = R.styleable.ViewMoreTextView_ellipsizeText;
    public static final int ViewMoreTextView_isUnderlined = R.styleable.ViewMoreTextView_isUnderlined;
    public static final int ViewMoreTextView_ellipsizeTextColor = R.styleable.ViewMoreTextView_ellipsizeTextColor;

    public static final int[] MultiChoiceSpinner = R.styleable.MultiChoiceSpinner;
    public static final int MultiChoiceSpinner_isMultiChoice = R.styleable.MultiChoiceSpinner_isMultiChoice;
}
