/*
 * Shows a list of offers passed in the fragment arguments as a serializable list under "offers".
 * onViewCreated binds the views. onActivityCreated runs after it, builds the recycler view with
 * this fragment as listener, and turns each offer into an OfferItem delivered as page 1.
 */
package com.valririo.app.store.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valririo.app.R;
import com.valririo.app.common.fragment.DDFragment;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.offer.view.OfferItem;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreOfferFragment extends DDFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.rcvStoreOffers)
    FlexibleRecyclerView rcvStoreOffers;

    private void addOfferItems(List<Offers> iterList) {
        List<OfferItem> items = new ArrayList<>();
        for (Offers iter : iterList) {
            items.add(new OfferItem(getActivity(), iter));
        }
        // Delivered as page 1 with request mode -1; the list is cast to raw List to fit the
        // recycler's item type.
        rcvStoreOffers.onSuccess(1, (List) items, -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_offers;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (rcvStoreOffers != null) {
            rcvStoreOffers.build(this);
            List<Offers> iterList = (List<Offers>) getArguments().getSerializable("offers");
            // An empty list posts nothing, leaving the recycler view as built.
            if (!iterList.isEmpty()) {
                addOfferItems(iterList);
            }
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
