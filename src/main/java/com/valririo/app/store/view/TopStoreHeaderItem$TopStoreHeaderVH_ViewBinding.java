/*
 * ButterKnife binding that sets a TopStoreHeaderVH's topStoreRecyclerView from the inflated header
 * and clears it on unbind. The holder's constructor uses that field right after its base
 * constructor returns, so this binding must have run by then; unbind is allowed once.
 */
package com.valririo.app.store.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class TopStoreHeaderItem$TopStoreHeaderVH_ViewBinding implements Unbinder {
    private TopStoreHeaderItem.TopStoreHeaderVH target;

    public TopStoreHeaderItem$TopStoreHeaderVH_ViewBinding(TopStoreHeaderItem.TopStoreHeaderVH target, View source) {
        this.target = target;
        target.topStoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.topStoreRecyclerView, "field 'topStoreRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target before clearing the field makes a repeated unbind throw.
        TopStoreHeaderItem.TopStoreHeaderVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topStoreRecyclerView = null;
    }
}
