package com.valririo.app.store.fragment;

import com.valririo.app.common.fragment.DDFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class StoreCashbackRatesFragment extends DDFragment {

    /**
     * Public no-argument constructor so the framework can re-create this fragment from saved
     * state.
     */
    public StoreCashbackRatesFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
