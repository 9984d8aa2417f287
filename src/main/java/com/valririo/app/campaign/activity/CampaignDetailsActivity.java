/*
 * Shows one campaign's details, looked up by a slug carried in the launch intent. launch stores
 * the slug, handleExtras reads it back, and onContentReady creates the CampaignApi with this
 * activity as listener. loadData fetches the campaign when the network is available and otherwise
 * shows the empty state. onSuccess turns the response into a list of typed rows: a header, one row
 * per usable section, and an optional terms row. It sets the title and the inactive overlay, then
 * installs a new adapter. getContentBinding inflates the layout binding that onCreate and
 * onSuccess later use.
 */
package com.valririo.app.campaign.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.valririo.app.campaign.adapter.CampaignDetailsAdapter;
import com.valririo.app.campaign.model.ViewTypeItem;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.databinding.CampaignDetailsBinding;
import com.valririo.app.networkapi.api.CampaignApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Section;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CampaignDetailsActivity extends DDContentActivityNew
        implements ApiResultListener<Model> {
    private CampaignDetailsBinding contentBinding;
    private CampaignApi detailsApi;
    private String slug;

    /**
     * The slug goes under the "slug" key, which is the same key handleExtras reads.
     */
    public static void launch(Context context, String slug) {
        Intent intent = new Intent(context, CampaignDetailsActivity.class);
        intent.putExtra("slug", slug);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle savedInstanceState) {
        super.handleExtras(savedInstanceState);
        // An empty string is used when the bundle has no "slug" entry, so the later fetch runs
        // with an empty slug rather than null.
        this.slug = savedInstanceState.getString("slug", "");
    }

    @Override
    public void onSuccess(int actualStartPage, Model response, int tagApi) {
        showContent();
        setActionBarTitle(response.campaign.name);
        // Overlay shown while the campaign is inactive
        contentBinding.disableView.setVisibility(response.campaign.active ? View.GONE : View.VISIBLE);
        // Item view types: 0 = campaign header, 1 = section, 3 = terms
        List<ViewTypeItem> items = new ArrayList<>();
        items.add(new ViewTypeItem(0, response.campaign));
        List<Section> sections = response.section;
        // Only sections whose string form passes StringUtils.hasValue get a row of type 1, and
        // they keep their response order.
        if (ListUtils.isNotEmpty(sections)) {
            for (int i = 0; i < sections.size(); i++) {
                if (StringUtils.hasValue(sections.get(i).toString())) {
                    items.add(new ViewTypeItem(1, sections.get(i)));
                }
            }
        }
        // The terms row reuses the campaign object under view type 3. Type 2 is never produced
        // here.
        if (StringUtils.hasValue(response.campaign.terms)) {
            items.add(new ViewTypeItem(3, response.campaign));
        }
        // A fresh adapter is built on every successful response, replacing all previous rows.
        contentBinding.recyclerView.setAdapter(new CampaignDetailsAdapter(this, items));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentBinding is assigned only in getContentBinding, so that call must already have
        // happened inside super.onCreate for this line to work.
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public ViewBinding getContentBinding() {
        // Each call inflates a new binding and keeps it in contentBinding, which the other methods
        // read.
        this.contentBinding = CampaignDetailsBinding.inflate(getLayoutInflater());
        return this.contentBinding;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // detailsApi must already exist from onContentReady. Without network no request is made
        // and the empty state is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            detailsApi.fetchCampaign(slug);
            return;
        }
        showEmpty();
    }

    @Override
    protected void onContentReady() {
        detailsApi = new CampaignApi().setModelListener(this);
    }

    @Override
    public void onError(int actualStartPage, String errorMessage, ApiError exception, int tagApi) {
        showError(errorMessage);
    }

    @Override
    public void onProgress(int actualStartPage, int tagReq) {
    }

    @Override
    protected String getScreenName() {
        return "Occasion Details";
    }

    @Override
    protected int getTitleResId() {
        // Returns 0 instead of a string resource id. The action bar title comes from the campaign
        // name in onSuccess.
        return 0;
    }
}
