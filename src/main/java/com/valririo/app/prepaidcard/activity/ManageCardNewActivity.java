/*
 * Shows the user's prepaid cards as pages of a view pager, one page per card type held. When
 * content is set up, a NetworkRequests instance is created with this activity as its kit listener.
 * loadData then asks for kit types, and onKitList picks the pages from which kits exist. If both a
 * reloadable and a gift card exist, the radio group is shown and onCheckedChanged moves the pager
 * to the chosen page.
 */
package com.valririo.app.prepaidcard.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.customview.viewpager.WrapContentViewPagerNew;
import com.valririo.app.networkapi.api.NetworkRequests;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.AllKitResponse;
import com.valririo.app.prepaidcard.adapter.KitPagerAdapter;

/**
 * Manage my cards: one PrepaidCardFragment page per card type the user holds. With both a
 * reloadable and a gift card, the radio buttons switch between the two pages.
 */
public class ManageCardNewActivity extends DDContentActivity implements NetworkRequests.KitListListener {

    @BindView(R.id.rgPrepaidCard)
    RadioGroup rgPrepaidCard;

    @BindView(R.id.btnPrepaid)
    RadioButton btnPrepaid;

    @BindView(R.id.btnGiftCard)
    RadioButton btnGiftCard;

    @BindView(R.id.vpPrepaidCard)
    WrapContentViewPagerNew vpPrepaidCard;

    @BindView(R.id.rlCardDetails)
    RelativeLayout rlCardDetails;

    /**
     * Created in setupContentViews and used in loadData, so loadData depends on setup having run
     * first; otherwise this field is still null.
     */
    private NetworkRequests kitApi;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ManageCardNewActivity.class));
    }

    @Override
    protected String getScreenName() {
        return "Manage Prepaid Card";
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_your_cards;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_manage_card_new;
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        kitApi = new NetworkRequests().setKitListListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingState();
        // No type: the answer tells which kinds of card the user holds.
        kitApi.fetchKitTypes(null);
    }

    @Override
    public void onKitList(AllKitResponse kits, int page) {
        showContent();
        // For example, a user with only a gift card has both false and reloadable false, so type
        // becomes 1. The radio group is hidden and the adapter gets the gift card page alone.
        boolean both = kits.isBothKitExists();
        // Page type 0 is the reloadable prepaid card, 1 the gift card.
        int type = kits.isReloadableKitExists() ? 0 : 1;
        rgPrepaidCard.setVisibility(both ? View.VISIBLE : View.GONE);
        // The adapter is given the user's email, the both flag and the single-page type; with both
        // true, the type is 0 whenever the reloadable kit exists.
        vpPrepaidCard.setAdapter(new KitPagerAdapter(getSupportFragmentManager(), both, type,
                preferences.getEmail()));
        if (both) {
            // Checking the prepaid button makes the visible selection agree with page 0, which the
            // pager starts on.
            btnPrepaid.setChecked(true);
        }
    }

    @Override
    public void onKitListError(ApiError error, int page) {
        // A failed kit lookup replaces the whole screen with the error state, so no pager content
        // is shown.
        showErrorState(error.getMessage());
    }

    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both buttons report a change when the selection switches; ignoring the unchecked one
        // stops the button being deselected from moving the pager.
        if (isChecked) {
            // The prepaid button maps to page 0 and any other button maps to page 1, matching the
            // page numbering onKitList passes to KitPagerAdapter.
            vpPrepaidCard.setCurrentItem(buttonView.getId() == R.id.btnPrepaid ? 0 : 1);
        }
    }
}
