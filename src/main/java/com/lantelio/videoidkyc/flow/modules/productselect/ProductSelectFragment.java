/*
 * A fragment that renders whatever product lists the presenter sends. It uses a RecyclerView whose
 * GridLayoutManager switches between one and two columns, along with a toolbar title, a label and
 * a loading overlay. Its presenter is injected through ProductSelectFragmentComponentImpl, which
 * is built from the host activity's SdkComponent. The back key is handed to the presenter, which
 * pops a level or leaves the module, and the toolbar arrow calls the activity's back handling.
 */
package com.lantelio.videoidkyc.flow.modules.productselect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.multiitemlistadapter.ListItem;
import com.lantelio.multiitemlistadapter.MultiItemListAdapter;
import com.lantelio.videoidkyc.R;
import com.lantelio.videoidkyc.flow.modules.productselect.product.ListItemTypeFactory;

import java.util.List;

public class ProductSelectFragment extends MvpFragment<ProductSelectContract.ProductSelectView, ProductSelectContract.ProductSelectPresenter> implements ProductSelectContract.ProductSelectView {

  @FragmentScope
  interface ProductSelectFragmentComponent extends FragmentComponent<ProductSelectFragment> {}


  public abstract static class DiModule {
    /**
     * Maps the presenter implementation to the presenter interface type the fragment receives.
     */
    public abstract ProductSelectContract.ProductSelectPresenter presenter(ProductSelectContract.ProductSelectPresenterImpl presenter);
  }

  private ConstraintLayout parentCl;
  private Toolbar toolbar;
  private RecyclerView productsRv;
  private TextView loadingTv;
  private View loadingParentV;
  private AlertDialog productDialog;
  private TextView productSelectTv;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.vikyc_fragment_product_select, container, false);
    initUi(view);
    return view;
  }

  @Override
  public void showError(String message) {
    Snackbar.make(parentCl, message, Snackbar.LENGTH_SHORT).show();
  }

  @Override
  public void showToast(String message) {
    Snackbar.make(parentCl, message, Snackbar.LENGTH_SHORT).show();
  }

  private void initUi(View view) {
    parentCl = view.findViewById(R.id.parentCl);
    productsRv = view.findViewById(R.id.productsRv);
    loadingParentV = view.findViewById(R.id.loadingParentV);
    loadingTv = view.findViewById(R.id.loadingTv);
    productSelectTv = view.findViewById(R.id.productSelectTv);
    toolbar = view.findViewById(R.id.toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.onBackPressed();
      }
    });
    // The title "Video ID KYC" is replaced with "Select Government ID", and any other screen title
    // is kept unchanged.
    String title = presenter.getScreenTitle();
    boolean toShow = title.equals("Video ID KYC");
    String newTitle = toShow ? "Select Government ID" : presenter.getScreenTitle();
    toolbar.setTitle(newTitle);
    // The loading overlay shows straight away, until the presenter draws the first list.
    showLoading("");
  }

  @Override
  public int getBannerView() {
    return R.id.banner;
  }

  @Override
  public int getClientLogoIvResId() {
    return R.id.clientLogoIv;
  }

  @Override
  public boolean onBackPressed() {
    presenter.onBackPressed();
    // Returning true marks the back key as handled, leaving the presenter to decide between
    // popping a level and leaving the module.
    return true;
  }

  @Override
  public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
    // Returns false for every request, so this screen consumes no activity results.
    return false;
  }

  @Override
  protected void injectMvpDependencies(BaseActivity baseActivity) {
    ProductSelectFragmentComponentImpl.builder()
        .setSdkComponent(baseActivity.getSdkComponent())
        .build()
        .inject(this);
  }

  @Override
  public void resetProducts(List<ListItem> listItems, int spanCount, int titleRes, int productTextVisibility) {
    toolbar.setTitle(titleRes);
    productSelectTv.setVisibility(productTextVisibility);
    // The offline_xml title picks the XML label text, and every other title picks the document
    // label.
    if (titleRes == R.string.offline_xml) {
      productSelectTv.setText(R.string.vikyc_xml_select_label);
    }
    else {
      productSelectTv.setText(R.string.vikyc_document_select_label);
    }
    // The cast needs the layout to give productsRv a GridLayoutManager, or a ClassCastException
    // follows.
    GridLayoutManager glm = (GridLayoutManager) productsRv.getLayoutManager();
    glm.setSpanCount(spanCount);

    // Each call swaps in a new adapter, so the whole list is replaced rather than updated.
    productsRv.setAdapter(new MultiItemListAdapter<>(
        activity, new ListItemTypeFactory(), listItems));
  }

  @Override
  public void showLoading(String loadingMsg) {
    loadingTv.setText(loadingMsg);
    loadingParentV.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    loadingParentV.setVisibility(View.GONE);
  }

  @Override
  public void showProductDialog(List<ListItem> listItems) {
    productSelectTv.setText(R.string.text_how_to_upload_xml);
    resetProducts(listItems, 1, R.string.offline_xml, View.VISIBLE);
  }

  @Override
  public void hideProductDialog() {
    // The dismiss call runs only when productDialog holds a dialog.
    if (productDialog != null) {
      productDialog.dismiss();
    }
  }
}
