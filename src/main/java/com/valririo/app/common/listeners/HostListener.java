package com.valririo.app.common.listeners;

import com.valririo.app.domain.PromoLink;

/**
 * The activity hosting a fragment: takes the page's promo link for app indexing.
 */
public interface HostListener {
    default void onPromoLinkLoaded(PromoLink promoLink) {
    }

    default void onAppIndexReady(PromoLink promoLink) {
        onPromoLinkLoaded(promoLink);
    }

    default void setPageInfo(PromoLink promoLink) {
        onAppIndexReady(promoLink);
    }
}
