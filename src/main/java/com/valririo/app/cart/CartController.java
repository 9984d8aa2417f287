/*
 * Turns add and remove taps into cart requests and relays what the server returns. addToCart and
 * removeFromCart show a progress dialog, build the form fields and call CartRepository, which
 * answers through the callbacks in this class. Each callback dismisses the dialog, records
 * analytics, stores the returned cart through AppUtils.saveCartAndUserFlags and forwards the
 * result to the CartListener. setListener has to be called before any response arrives, because
 * every callback calls the listener directly. The progress dialog is used only when the
 * constructor's context is a DDActivityNew.
 */
package com.valririo.app.cart;

import android.content.Context;

import com.valririo.app.ValririoApplication;
import com.valririo.app.common.activity.DDActivityNew;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.CartRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;

public class CartController implements CartRepository.CartListener {
  private final UserPreferences preferences;
  private final CartRepository cartApi;
  /**
   * Null when the context is not a DDActivityNew, which is why every dialog call checks it first.
   */
  private DDActivityNew activity;
  private CartListener listener;

  public CartController(Context mContext) {
    this.preferences = ValririoApplication.getInstance().getUserPrefs();
    // Registers this object as the repository's listener, so cart responses and errors from both
    // requests come back to the callbacks below.
    this.cartApi = new CartRepository().setCartListener(this);
    if (mContext instanceof DDActivityNew) {
      activity = (DDActivityNew) mContext;
    }
  }

  @Override
  public void onCartCreated(
      CartList cartList, Products product, int quantity, int type) {

    AppLogger.d();
    if (activity != null) {
      activity.dismissProgressDialog();
    }

    AnalyticsHelper.logProductEvent("add_to_cart", product);
    // currentPrice must parse as a double. Otherwise parseDouble throws here, before the cart is
    // saved or the listener is told.
    AnalyticsHelper.trackFacebookAddToCart(
        activity,
        product.id,
        product.storeName,
        "gift_card",
        Double.parseDouble(product.currentPrice));

    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("product_name", product.name);
    hashMap.put("product_id", product.id);
    hashMap.put("brand", product.storeName);
    hashMap.put("price", product.currentPrice);
    hashMap.put("category", cartList.cart.cartType);

    // The event's quantity comes from the product's own field, not from the quantity argument.
    hashMap.put("quantity", String.valueOf(product.quantity));
    WebEngageTracker.trackEvent("AddToCart",hashMap);

    // Stores the returned cart together with the notification count, the active-user flag and the
    // rating-feedback flag before the listener is told.
    AppUtils.saveCartAndUserFlags(
            cartList.cart,
            cartList.unreadNotificationCount,
            cartList.activeUser,
            cartList.appRatingFeedback);

    listener.onCartUpdated(cartList, product, quantity);


  }

  @Override
  public void onLineItemRemoved(
      CartList cartList, Products product, int quantity, int type) {
    AppLogger.d();
    if (activity != null) {
      activity.dismissProgressDialog();
    }
    AnalyticsHelper.logProductEvent("remove_from_cart", product);

    // Here the cart is saved and the listener told before the tracker event is built, the reverse
    // of the order in onCartCreated.
    AppUtils.saveCartAndUserFlags(
            cartList.cart,
            cartList.unreadNotificationCount,
            cartList.activeUser,
            cartList.appRatingFeedback);
    listener.onCartUpdated(cartList, product, quantity);


    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("product_name", product.name);
    hashMap.put("product_id", product.id);
    hashMap.put("brand", product.storeName);
    hashMap.put("price", product.currentPrice);
    // The category field is left out of the event when the response carries no cart.
    if (cartList.cart != null) {
      hashMap.put("category", cartList.cart.cartType);
    }
    hashMap.put("quantity", String.valueOf(product.quantity));
    WebEngageTracker.trackEvent("CartUpdate",hashMap);
  }

  public void addToCart(Products product, int quantity, int type) {
    if (activity != null) {
      activity.showProgressDialog(false);
    }
    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("device_type", "android");
    hashMap.put("cart[product_id]", product.id);
    // The request always asks for one unit. The quantity argument reaches only the callbacks,
    // through createCart.
    hashMap.put("cart[quantity]", "1");
    // A guest with no id gets a random one stored in preferences, so later add and remove calls
    // send the same guest_id.
    if (!preferences.isLoggedIn() && !StringUtils.hasValue(preferences.getGuestId())) {
      preferences.setGuestId(StringUtils.generateRandomString());
    }
    hashMap.put("guest_id", preferences.getGuestId());
    // from_page is sent for every type except 101.
    if (type != 101) {
      hashMap.put("from_page", "carts");
    }
    cartApi.createCart(product, quantity, hashMap, type);
  }

  public void removeFromCart(Products product, int quantity, int type) {
    if (activity != null) {
      activity.showProgressDialog(false);
    }
    HashMap<String, String> data = new HashMap<>();
    data.put("device_type", "android");
    data.put("product_id", product.id);
    // Each call removes one unit, sent through cartApi.removeLineItem rather than createCart. No
    // guest id is generated on this path.
    data.put("quantity", "-1");
    data.put("guest_id", preferences.getGuestId());
    cartApi.removeLineItem(product, quantity, data, type);
  }

  @Override
  public void onError(ApiError exception, int type) {
    AppLogger.d();
    if (activity != null) {
      activity.dismissProgressDialog();
    }
    // Errors from both add and remove reach the listener only as the exception's message.
    listener.onCartError(exception.getMessage());
  }

  /**
   * Returns this so the call can be chained onto the constructor.
   */
  public CartController setListener(CartListener listener) {
    this.listener = listener;
    return this;
  }

  public interface CartListener {

    void onCartUpdated(CartList cartList, Products product, int qty);

    void onCartError(String message);
  }
}
