/*
 * Screen for the data-compare step. Its layout holds only a loading overlay. It gets its presenter
 * through DaggerDataCompareFragmentComponent, built from the host activity's SdkComponent. It
 * implements the view callbacks the presenter calls: showing and hiding the loading overlay with
 * its text, and long toasts for errors and messages. Its outcome leaves only through the
 * presenter's SdkBus events.
 */
package com.lantelio.videoidkyc.flow.modules.datacompare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.base.util.Util;
import com.lantelio.videoidkyc.R;

public class DataCompareFragment extends MvpFragment<DataCompareContract.DataCompareView, DataCompareContract.DataComparePresenter> implements DataCompareContract.DataCompareView {
  private final String TAG = Util.getLogTag(this);

  private TextView loadingTv;
  private View loadingParentV;

  /**
   * showLoading and hideLoading use these two views, which stay null until this runs from
   * onCreateView.
   */
  private void initUi(View v) {
    loadingParentV = v.findViewById(R.id.loadingParentV);
    loadingTv = v.findViewById(R.id.loadingTv);
  }

  @Override
  public boolean onBackPressed() {
    // Returns true on every back press, whatever the step's state.
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.vikyc_fragment_data_compare, container, false);

    initUi(v);

    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  protected void injectMvpDependencies(BaseActivity activity) {
    // Builds a new component on each call and stores a fresh presenter in this fragment.
    DaggerDataCompareFragmentComponent.builder().setSdkComponent(activity.getSdkComponent()).build().inject(this);
  }

  @Override
  public void showLoading(String s) {
    // The text is set before the overlay is shown, so the overlay never appears with stale text.
    loadingTv.setText(s);
    loadingParentV.setVisibility(View.VISIBLE);
  }

  @Override
  public void showError(String errorMessage) {
    // Both toast methods use the fragment's activity field as their context.
    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showToast(String toast) {
    Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();
  }

  @Override
  public void hideLoading() {
    loadingParentV.setVisibility(View.GONE);
  }

  @Override
  public int getClientLogoIvResId() {
    return R.id.clientLogoIv;
  }

  @Override
  public int getBannerView() {
    return R.id.banner;
  }

  @Override
  public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }

  /**
   * Scoped with FragmentScope. DaggerDataCompareFragmentComponent implements it, and its inject
   * method comes from FragmentComponent.
   */
  @FragmentScope
  interface DataCompareFragmentComponent extends FragmentComponent<DataCompareFragment> {

  }

  abstract public static class DiModule {

    /**
     * Maps the implementation class to the DataComparePresenter interface type.
     */
    abstract public DataCompareContract.DataComparePresenter presenter(DataCompareContract.DataComparePresenterImpl impl);
  }
}
