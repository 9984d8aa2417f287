/*
 * Abstract base that exposes the views of an onboarding screen as public final fields. The views
 * are a background view, two buttons, a set of image views, two text labels, an animation view and
 * a MotionLayout container. A subclass finds the views and passes them to the protected
 * constructor. That constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view. This class declares no binding methods, so dirty
 * tracking and rebinding are left to the subclass.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public abstract class OnboardingBinding extends ViewDataBinding {
    public final View bgView;
    public final MaterialButton btnGetStarted;
    public final MaterialButton btnSkip;
    public final AppCompatImageView imgLeft;
    public final AppCompatImageView imgMobile;
    public final AppCompatImageView ivAmazonLogo;
    public final AppCompatImageView ivCoin1;
    public final AppCompatImageView ivCoin2;
    public final AppCompatImageView ivComment;
    public final AppCompatImageView ivFacebook;
    public final AppCompatImageView ivFlipcart;
    public final AppCompatImageView ivInsta;
    public final AppCompatImageView ivStar;
    public final AppCompatImageView ivTwitter;
    public final AppCompatImageView ivWhatsApp;
    public final AppCompatTextView labelDesc;
    public final AppCompatTextView labelInstantCb;
    public final LottieAnimationView lottieRightArrow;
    public final MotionLayout motionContainer;
    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed fields the
     * subclass can register. Each view parameter is copied into the field of the same name.
     * Several parameters share a type, so a subclass that swaps two image views compiles and
     * labels them wrongly.
     */
    protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View bgView
            , MaterialButton btnGetStarted
            , MaterialButton btnSkip
            , AppCompatImageView imgLeft
            , AppCompatImageView imgMobile
            , AppCompatImageView ivAmazonLogo
            , AppCompatImageView ivCoin1
            , AppCompatImageView ivCoin2
            , AppCompatImageView ivComment
            , AppCompatImageView ivFacebook
            , AppCompatImageView ivFlipcart
            , AppCompatImageView ivInsta
            , AppCompatImageView ivStar
            , AppCompatImageView ivTwitter
            , AppCompatImageView ivWhatsApp
            , AppCompatTextView labelDesc
            , AppCompatTextView labelInstantCb
            , LottieAnimationView lottieRightArrow
            , MotionLayout motionContainer
    ) {
        // Must run before the fields are set, as Java requires the superclass to be constructed
        // first.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.btnGetStarted = btnGetStarted;
        this.btnSkip = btnSkip;
        this.imgLeft = imgLeft;
        this.imgMobile = imgMobile;
        this.ivAmazonLogo = ivAmazonLogo;
        this.ivCoin1 = ivCoin1;
        this.ivCoin2 = ivCoin2;
        this.ivComment = ivComment;
        this.ivFacebook = ivFacebook;
        this.ivFlipcart = ivFlipcart;
        this.ivInsta = ivInsta;
        this.ivStar = ivStar;
        this.ivTwitter = ivTwitter;
        this.ivWhatsApp = ivWhatsApp;
        this.labelDesc = labelDesc;
        this.labelInstantCb = labelInstantCb;
        this.lottieRightArrow = lottieRightArrow;
        // Because every field is final and set only here, callers can keep the references for the
        // life of the binding.
        this.motionContainer = motionContainer;
    }
}
