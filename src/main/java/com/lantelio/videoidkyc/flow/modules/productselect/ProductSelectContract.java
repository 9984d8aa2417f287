/*
 * Declares the view and presenter contract for choosing a product from a nested flow hierarchy,
 * and the presenter that drives it. On first attach the presenter loads the hierarchy off the main
 * thread and builds a Product tree with one list item per node, then shows the top level. Tapping
 * an item that has sub-products pushes a new level onto a stack. Tapping a leaf writes its flow
 * id, option codes and a transaction id into the DataManager and reports success on the SdkBus.
 * Back pops one level and redraws the level below, and it leaves the module through the bus once
 * the stack runs empty. The stack is the only state kept between these calls.
 */
package com.lantelio.videoidkyc.flow.modules.productselect;

import android.util.Log;
import android.view.View;

import androidx.core.util.Pair;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.InvalidFlowException;
import com.lantelio.base.flow.graph.FlowGraph;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.FlowModulePresenter;
import com.lantelio.base.ui.mvp.LoadingView;
import com.lantelio.base.util.TimeUtil;
import com.lantelio.base.util.Util;
import com.lantelio.multiitemlistadapter.ListItem;
import com.lantelio.videoidkyc.R;
import com.lantelio.videoidkyc.flow.modules.productselect.product.Product;
import com.lantelio.videoidkyc.flow.modules.productselect.product.ProductListItem;
import com.lantelio.videoidkyc.flow.modules.productselect.product.ProductListItemHorizontal;
import com.lantelio.vikycapi.api.model.FlowHierarchy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public interface ProductSelectContract {
  interface ProductSelectView extends BaseView, LoadingView {
    void hideProductDialog();
    /**
     * Draws a list with the given grid span count, toolbar title string resource and visibility of
     * the label above the list.
     */
    void resetProducts(List<ListItem> loadedListItems, int lastSpanCount, int titleRes, int productTextVisibility);
    void showProductDialog(List<ListItem> lastListItems);

  }
  interface ProductSelectPresenter extends BasePresenter<ProductSelectView>, FlowModulePresenter
  {
    void onBackPressed();
  }

  /**
   * Keeps every shown level on loadedListItemsStack, so back navigation and restarts can redraw
   * without reloading the hierarchy.
   */
  class ProductSelectPresenterImpl extends BasePresenterImpl<ProductSelectView> implements ProductSelectPresenter {

    private final String logTag = Util.getLogTag(this);
    // One entry per hierarchy level shown so far; the top one is on screen.
    private Deque<List<ListItem>> loadedListItemsStack = new ArrayDeque<>();
    /**
     * One click handler serves all levels. A leaf ends the module, and a node with sub-products
     * opens them as a one-column horizontal list with the label shown.
     */
    ProductListItem.OnClickListener onClickListener = new ProductListItem.OnClickListener() {
      @Override
      public void onClick(Product product) {
        // An empty sub-product list marks a leaf, because getProduct adds children only to nodes
        // that have no flow id.
        if (product.getSubProductList().isEmpty()) {
          getView().hideProductDialog();
          selectProduct(product);
        } else {
          List<ListItem> productListItems = new ArrayList<>();
          for (Product subProduct : product.getSubProductList()) {
            // Deeper items get this same listener, so any depth of nesting is handled the same
            // way.
            productListItems.add(new ProductListItemHorizontal(subProduct)
                .setOnClickListener(this));
          }
          // The title comes from the tapped product. For example, a tap on "AADHAAR" gives
          // choose_method, and a tap on "AADHAAR_XML" gives offline_xml.
          loadNewListItems(productListItems, getCurrentTitleId(product), View.VISIBLE);
        }
      }
    };

    ProductSelectPresenterImpl(SdkBus sdkBus, DataManager dataManager) {
      super(sdkBus, dataManager);
    }

    @Override
    protected void onAttach(boolean firstTime) {
      // Only the first attach loads or restores a list, and later attaches leave the view as it
      // stands.
      if (firstTime) {
        init();
      }
    }

    /**
     * Builds a Product tree recursively. A node with a flow id is a leaf, and its option and
     * sub-option codes are read from that flow's graph. A node without a flow id must have
     * children, and each child is converted the same way. If it has none, InvalidFlowException
     * aborts the whole build.
     */
    private Product getProduct(FlowHierarchy flowHierarchy) throws InvalidFlowException {
      Product product = new Product(
          flowHierarchy.getCode(), flowHierarchy.getName(), flowHierarchy.getDescription(),
          flowHierarchy.getFid(), getProductIconResId(flowHierarchy.getCode()));
      if (flowHierarchy.getFid() != null) {
        FlowGraph flowGraph = getDataManager().getFlowGraph(flowHierarchy.getFid());
        product.setOptionCode(flowGraph.getOptionCode());
        product.setSubOptionCode(flowGraph.getSubOptionCode());
      } else {
        if (flowHierarchy.getFlowHierarchy() == null || flowHierarchy.getFlowHierarchy().isEmpty()) {
          Log.e(logTag, "getProduct: Non leaf flow hierarchy " + flowHierarchy
              + " has no sub flow hierarchies.");
          throw new InvalidFlowException("Non leaf flow hierarchy has no sub flow hierarchies.");
        }
        for (FlowHierarchy subFlowHierarchy : flowHierarchy.getFlowHierarchy()) {
          product.addSubProduct(getProduct(subFlowHierarchy));
        }
      }
      return product;
    }

    /**
     * Maps a product code to its icon, and unknown codes get the default drawable. Matching a
     * String switch does not depend on case order, so the default written first is only the
     * fallback.
     */
    private int getProductIconResId(String productCode) {
      switch (productCode) {
        default:
          return R.drawable.ic_doc_aadhaar;
        case "AADHAAR":
          return R.drawable.ic_aadhaar_logo;
        case "AADHAAR_PHYSICAL":
          return R.drawable.ic_full_aadhaar_scan_logo;
        case "AADHAAR_XML":
          return R.drawable.ic_aadhaar_website;
        case "AADHAAR_QR":
          return R.drawable.ic_qr_scan_logo;
        case "EAADHAAR":
        case "EAADHAAR_WEDO":
        case "EAADHAAR_IDO":
          return R.drawable.ic_eaadhaar;
        case "PAN":
          return R.drawable.ic_pan_logo;
        case "AADHAAR_XML_WEDO":
          return R.drawable.ic_assisted_upload_logo;
        case "AADHAAR_XML_IDO":
          return R.drawable.ic_self_upload_logo;
        case "PASSPORT":
          return R.drawable.ic_passport_logo;
        case "DL":
          return R.drawable.ic_doc_dl;
        case "VOTER_ID":
          return R.drawable.ic_voter_id_logo;
      }
    }

    /**
     * Top-level nodes become ProductListItem entries, which loadNewListItems lays out in two
     * columns, while sub-levels use ProductListItemHorizontal in one column.
     */
    private List<ListItem> getProductListItemList(List<FlowHierarchy> flowHierarchyList) throws InvalidFlowException {
      List<ListItem> productListItems = new ArrayList<>();
      for (FlowHierarchy flowHierarchy : flowHierarchyList) {
        Product product = getProduct(flowHierarchy);
        productListItems.add(new ProductListItem(product).setOnClickListener(onClickListener));
      }
      return productListItems;
    }

    /**
     * Restores the stack top when there is one. Only an empty stack triggers a fresh load.
     */
    private void init() {
      if (!loadLastListItems()) {
        initProductList();
      }
    }

    private void initProductList() {
      // The hierarchy is fetched and converted on an io thread, held back one second, then
      // delivered on the main thread. The disposable is handed to addToCleanup so the presenter
      // can dispose it.
      addToCleanup(
          Observable.fromCallable(new Callable<List<FlowHierarchy>>() {
            @Override
            public List<FlowHierarchy> call() {
              return getDataManager().getFlowHierarchy();
            }
          }).map(new Function<List<FlowHierarchy>, List<ListItem>>() {
            @Override
            public List<ListItem> apply(List<FlowHierarchy> flowHierarchyList) throws InvalidFlowException {
              return getProductListItemList(flowHierarchyList);
            }
          }).delay(1, TimeUnit.SECONDS)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                  getView().showLoading("");
                }
              })
              .subscribe(new Consumer<List<ListItem>>() {
                @Override
                public void accept(List<ListItem> productListItems) {
                  // If the hierarchy has exactly one entry and it is a leaf, that entry is
                  // selected at once and no list is shown.
                  if (productListItems.size() == 1) {
                    Product product = null;
                    ListItem productListItem = productListItems.get(0);
                    if (productListItem instanceof ProductListItem) {
                      product = ((ProductListItem) productListItem).getProduct();
                    } else if (productListItem instanceof ProductListItemHorizontal) {
                      product = ((ProductListItemHorizontal) productListItem).getProduct();
                    }
                    if (product != null && product.getSubProductList().isEmpty()) {
                      // Pushing the single leaf lets loadLastListItems detect this auto-selected
                      // case on a restart and step back instead of redrawing it.
                      loadedListItemsStack.push(productListItems);
                      selectProduct(product);
                      return;
                    }
                  }
                  // The top level gets the default title and a hidden label.
                  loadNewListItems(productListItems, getCurrentTitleId(null), View.GONE);
                  getView().hideLoading();
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                  // Any failure, including InvalidFlowException thrown during conversion, is sent
                  // to fatalException as a pair of error code and message.
                  Log.e(logTag, "accept: ", throwable);
                  Log.e(logTag, "initProductList: OnError: " + throwable.getMessage(), throwable);
                  getView().hideLoading();
                  getSdkBus().fatalException.onNext(new Pair<>(
                      Util.getErrorCode(throwable), Util.getErrorMessage(throwable)));
                }
              })
      );
    }

    /**
     * Returns false only when the stack is empty. Otherwise it redraws the top level: one column
     * with a visible label for horizontal items, two columns with a hidden label for
     * ProductListItem.
     */
    private boolean loadLastListItems() {
      getView().showLoading("");
      if (loadedListItemsStack.isEmpty()) {
        return false;
      }
      List<ListItem> lastListItems = loadedListItemsStack.peek();
      // One level holding one leaf means that leaf was auto-selected by initProductList. Going
      // back pops it, empties the stack and leaves the module.
      if (loadedListItemsStack.size() == 1 && lastListItems.size() == 1) {
        ListItem productListItem = lastListItems.get(0);
        Product product = null;
        if (productListItem instanceof ProductListItem) {
          product = ((ProductListItem) productListItem).getProduct();
        } else if (productListItem instanceof ProductListItemHorizontal) {
          product = ((ProductListItemHorizontal) productListItem).getProduct();
        }
        if (product != null && product.getSubProductList().isEmpty()) {
          onBackPressed();
          return true;
        }
      }
      if (lastListItems.get(0) instanceof ProductListItemHorizontal) {
        getView().resetProducts(lastListItems, 1, getLastTitleId(
                ((ProductListItemHorizontal) lastListItems.get(0)).getProduct()),
                View.VISIBLE);
      } else if (lastListItems.get(0) instanceof ProductListItem) {
        getView().resetProducts(lastListItems, 2, getLastTitleId(
                ((ProductListItem) lastListItems.get(0)).getProduct()),
                View.GONE);
      }
      getView().hideLoading();
      return true;
    }

    /**
     * newListItems must not be empty, because the type of its first item picks the span: 1 for
     * horizontal items, 2 for ProductListItem. The list is pushed before drawing so the stack top
     * always matches the screen.
     */
    private void loadNewListItems(List<ListItem> newListItems,  int titleRes,  int productTextVisibility) {
      loadedListItemsStack.push(newListItems);
      if (newListItems.get(0) instanceof ProductListItemHorizontal) {
        getView().resetProducts(newListItems, 1, titleRes, productTextVisibility);
      } else if (newListItems.get(0) instanceof ProductListItem) {
        getView().resetProducts(newListItems, 2, titleRes, productTextVisibility);
      }
    }

    /**
     * Returns false when nothing is left to show, either because the stack was already empty or
     * because the pop removed the last level. For example, with the top level and one sub-level on
     * the stack, it pops the sub-level, redraws the top level under the title from getLastTitleId,
     * and returns true.
     */
    private boolean loadPreviousListItems() {
      if (loadedListItemsStack.isEmpty()) {
        return false;
      }
      loadedListItemsStack.pop();
      if (loadedListItemsStack.isEmpty()) {
        return false;
      }
      List<ListItem> lastListItems = loadedListItemsStack.peek();
      if (lastListItems.get(0) instanceof ProductListItemHorizontal) {
        getView().resetProducts(lastListItems, 1, getLastTitleId(
                ((ProductListItemHorizontal) lastListItems.get(0)).getProduct()),
                View.VISIBLE);
      } else if (lastListItems.get(0) instanceof ProductListItem) {
        getView().resetProducts(lastListItems, 2, getLastTitleId(
                ((ProductListItem) lastListItems.get(0)).getProduct()),
                View.GONE);
      }
      return true;
    }

    private void selectProduct(Product product) {
      // The flow id and option codes come from the leaf's FlowGraph, as set in getProduct.
      getDataManager().setSelectedFlowId(product.getFlowId());
      getDataManager().setOptionCode(product.getOptionCode());
      getDataManager().setSubOptionCode(product.getSubOptionCode());
      // The transaction id is the current time in milliseconds written as a decimal string.
      getDataManager().setTxnId(String.valueOf(TimeUtil.getCurTimeMilisec()));

      getSdkBus().flowModuleResult.onNext(new FlowModule.FlowModuleResult(null, FlowModule.FlowModuleResult.Status.SUCCESS));
    }

    /**
     * Gives the title for a level whose parent is product. Null stands for the top level.
     */
    int getCurrentTitleId(Product product) {
      if (product == null) {
        return R.string.select_gov_id;
      }
      if (product.getProductCode().equals("AADHAAR")) {
        return R.string.choose_method;
      } else if (product.getProductCode().equals("AADHAAR_XML")) {
        return R.string.offline_xml;
      }else {
        return R.string.select_gov_id;
      }
    }

    /**
     * Takes the first product of a level being redrawn and returns that level's title, which is
     * the current title of its parent. Codes "AADHAAR" and "AADHAAR_XML" are resolved directly.
     */
    int getLastTitleId(Product product) {
      if (product == null) {
        return R.string.select_gov_id;
      }
      if (product.getProductCode().equals("AADHAAR")) {
        return R.string.select_gov_id;
      } else if (product.getProductCode().equals("AADHAAR_XML")) {
        return R.string.choose_method;
      }else {
        // Any other code is looked up in every stacked level for a product whose sub-products
        // contain it. For example, if a child of AADHAAR_XML is found, the result is
        // getCurrentTitleId(AADHAAR_XML), which is offline_xml. If no parent is found, the default
        // title is used.
        for (List<ListItem> listItems : loadedListItemsStack) {
          for (ListItem listItem : listItems) {
            Product parent = null;
            if (listItem instanceof ProductListItem) {
              parent = ((ProductListItem) listItem).getProduct();
            } else if (listItem instanceof ProductListItemHorizontal) {
              parent = ((ProductListItemHorizontal) listItem).getProduct();
            }
            if (parent != null && parent.getSubProductList().contains(product)) {
              return getCurrentTitleId(parent);
            }
          }
        }
        return R.string.select_gov_id;
      }
    }

    @Override
    public void onBackPressed() {
      if (!loadPreviousListItems()) {
        onModuleBack();
      }
    }

    @Override
    public void onModuleBack() {
      // Passes -1 to goToPreviousModule on the bus.
      getSdkBus().goToPreviousModule.onNext(-1);
    }

    @Override
    public void onModuleRestart() {
      // A restart with a non-empty stack redraws the saved level instead of fetching the hierarchy
      // again.
      init();
    }

    @Override
    public void onModuleStart(Map<String, String> map) {

    }
  }
}
