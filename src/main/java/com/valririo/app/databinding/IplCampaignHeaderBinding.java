/*
 * Abstract binding for the layout_ipl_campaign_header layout. It holds final references to the
 * header's views: a banner image, a logo, a title row and text, two match containers
 * (llMatch1/rlMatch1 and llMatch2/rlMatch2), four team image and name pairs, two versus labels,
 * three dividers and three arrow indicators. All of these are assigned once in the constructor.
 * The static bind methods attach an already inflated view to this layout through
 * ViewDataBinding.bind. The one-argument form passes the default binding component on to the
 * two-argument form, whose result is cast to this type.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IplCampaignHeaderBinding extends ViewDataBinding {

    public final AppCompatImageView arrowIndicator;

    public final AppCompatImageView arrowMatch1Indicator;

    public final AppCompatImageView arrowMatch2Indicator;

    public final AppCompatImageView bannerImageView;

    public final View dividerMatchOne;

    public final View dividerMatchTwo;

    public final View dividerOne;

    public final AppCompatImageView iplLogo;

    public final LinearLayout llMatch1;

    public final LinearLayout llMatch2;

    public final RelativeLayout rlMatch1;

    public final RelativeLayout rlMatch2;

    public final AppCompatImageView teamFourImageView;

    public final AppCompatTextView teamFourTextView;

    public final AppCompatImageView teamOneImageView;

    public final AppCompatTextView teamOneTextView;

    public final AppCompatImageView teamThreeImageView;

    public final AppCompatTextView teamThreeTextView;

    public final AppCompatImageView teamTwoImageView;

    public final AppCompatTextView teamTwoTextView;

    public final AppCompatTextView titleTextView;

    public final RelativeLayout titleView;

    public final AppCompatTextView versus1TextView;

    public final AppCompatTextView versus2TextView;

    /**
     * Parameters arrive in alphabetical order of field name and are stored one to one. A new view
     * field must be added to this list in the same position the subclass passes it.
     */
    protected IplCampaignHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView arrowIndicator,
        AppCompatImageView arrowMatch1Indicator, AppCompatImageView arrowMatch2Indicator,
        AppCompatImageView bannerImageView, View dividerMatchOne, View dividerMatchTwo,
        View dividerOne, AppCompatImageView iplLogo, LinearLayout llMatch1,
        LinearLayout llMatch2, RelativeLayout rlMatch1, RelativeLayout rlMatch2,
        AppCompatImageView teamFourImageView, AppCompatTextView teamFourTextView,
        AppCompatImageView teamOneImageView, AppCompatTextView teamOneTextView,
        AppCompatImageView teamThreeImageView, AppCompatTextView teamThreeTextView,
        AppCompatImageView teamTwoImageView, AppCompatTextView teamTwoTextView,
        AppCompatTextView titleTextView, RelativeLayout titleView, AppCompatTextView versus1TextView,
        AppCompatTextView versus2TextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIndicator = arrowIndicator;
        this.arrowMatch1Indicator = arrowMatch1Indicator;
        this.arrowMatch2Indicator = arrowMatch2Indicator;
        this.bannerImageView = bannerImageView;
        this.dividerMatchOne = dividerMatchOne;
        this.dividerMatchTwo = dividerMatchTwo;
        this.dividerOne = dividerOne;
        this.iplLogo = iplLogo;
        this.llMatch1 = llMatch1;
        this.llMatch2 = llMatch2;
        this.rlMatch1 = rlMatch1;
        this.rlMatch2 = rlMatch2;
        this.teamFourImageView = teamFourImageView;
        this.teamFourTextView = teamFourTextView;
        this.teamOneImageView = teamOneImageView;
        this.teamOneTextView = teamOneTextView;
        this.teamThreeImageView = teamThreeImageView;
        this.teamThreeTextView = teamThreeTextView;
        this.teamTwoImageView = teamTwoImageView;
        this.teamTwoTextView = teamTwoTextView;
        this.titleTextView = titleTextView;
        this.titleView = titleView;
        this.versus1TextView = versus1TextView;
        this.versus2TextView = versus2TextView;
    }

    /**
     * Delegates to the two-argument form with whatever default component DataBindingUtil currently
     * holds.
     */
    public static IplCampaignHeaderBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated to steer callers to the one-argument form, yet it still performs the
     * actual binding for it.
     */
    @Deprecated
    public static IplCampaignHeaderBinding bind(View view,
        Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the view. The
        // result is then cast to this abstract type.
        return (IplCampaignHeaderBinding) ViewDataBinding.bind(component, view, com.valririo.app.R.layout.layout_ipl_campaign_header);
    }
}
