package com.valririo.app.store.fragment;

import com.valririo.app.common.fragment.BaseFragment2;

/**
 * A simple {@link Fragment} subclass.
 */
public class StoreCashbackRatesFragment extends BaseFragment2 {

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
