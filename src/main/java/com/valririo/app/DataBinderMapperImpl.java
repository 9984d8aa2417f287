/*
 * Maps layout keys to data binding classes for one module. A static table turns each registered
 * R.layout key into a dense internal id from 1 to 120. getDataBinder checks the root view's tag,
 * then sends that id, by blocks of 50, to one of three switch methods that construct the matching
 * binding. getLayoutId works the other way, turning a tag string back into its R.layout key
 * through a nested table that is built on first use. collectDependencies returns two further
 * mappers, and all state is held in static tables filled only by class initializers, so instances
 * carry no fields of their own.
 */
package com.valririo.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.valririo.app.databinding.AddMoneyBinding2;
import com.valririo.app.databinding.BankDetailsBinding;
import com.valririo.app.databinding.RecyclerDisableBindingImpl;
import com.valririo.app.databinding.CartFragmentBinding;
import com.valririo.app.databinding.CollapsingToolbarBindingImpl;
import com.valririo.app.databinding.EmailInputBinding;
import com.valririo.app.databinding.ParentListDrawerBinding;
import com.valririo.app.databinding.HowToEarnCashbackBindingImpl;
import com.valririo.app.databinding.OnboardingBindingImpl;
import com.valririo.app.databinding.LoginBinding2;
import com.valririo.app.databinding.OtpVerifyBinding2;
import com.valririo.app.databinding.PaymentSummaryBindingImpl;
import com.valririo.app.databinding.CollapsingToolbarBindingImpl2;
import com.valririo.app.databinding.PrepaidCardBinding;
import com.valririo.app.databinding.RedemptionBinding2;
import com.valririo.app.databinding.ResetPasswordBindingImpl;
import com.valririo.app.databinding.HomeTabsBinding;
import com.valririo.app.databinding.SellerDetailsBinding;
import com.valririo.app.databinding.SellerGiftCardListedBindingImpl;
import com.valririo.app.databinding.StoreDetailsBinding2;
import com.valririo.app.databinding.MainTabsBinding;
import com.valririo.app.databinding.ActivityZingQuestBindingImpl;
import com.valririo.app.databinding.AddToCartBinding3;
import com.valririo.app.databinding.GiftCardBinding2;
import com.valririo.app.databinding.ConfirmationDialogBindingImpl;
import com.valririo.app.databinding.ScratchCardBindingImpl2;
import com.valririo.app.databinding.SurchargeBinding;
import com.valririo.app.databinding.AddUpiBinding2;
import com.valririo.app.databinding.CompletedQuestBindingImpl;
import com.valririo.app.databinding.MultiStateRefreshBinding;
import com.valririo.app.databinding.MultiStateRefreshBinding2;
import com.valririo.app.databinding.ZingCoinBindingImpl;
import com.valririo.app.databinding.FestivalBannerBinding2;
import com.valririo.app.databinding.LoginBinding;
import com.valririo.app.databinding.ZingCoinsEarningBindingImpl;
import com.valririo.app.databinding.OtpVerifyBinding;
import com.valririo.app.databinding.QuestListBinding;
import com.valririo.app.databinding.UpiSelectionBindingImpl;
import com.valririo.app.databinding.LoginFormBindingImpl;
import com.valririo.app.databinding.ZingCoinTransactionsBinding;
import com.valririo.app.databinding.CartItemBinding2;
import com.valririo.app.databinding.CategorySubTitleBindingImpl;
import com.valririo.app.databinding.FeaturedDealsBinding2;
import com.valririo.app.databinding.PredictionRankBinding;
import com.valririo.app.databinding.KitCardItemBinding;
import com.valririo.app.databinding.RedemptionStoreCardBinding;
import com.valririo.app.databinding.GiftCardItemBinding3;
import com.valririo.app.databinding.RedeemGiftCardBinding;
import com.valririo.app.databinding.RupayCardBinding;
import com.valririo.app.databinding.NeftTransferBinding;
import com.valririo.app.databinding.ScratchCardBindingImpl;
import com.valririo.app.databinding.StoreItemsBindingImpl;
import com.valririo.app.databinding.OfferItemBinding2;
import com.valririo.app.databinding.StoreDetailsBinding;
import com.valririo.app.databinding.CashBackRatesBindingImpl;
import com.valririo.app.databinding.CashBackCardsBinding;
import com.valririo.app.databinding.ZingcoinTransactionBinding;
import com.valririo.app.databinding.AddedGiftCardItemBinding;
import com.valririo.app.databinding.SingleImageBinding2;
import com.valririo.app.databinding.CampaignCardBinding;
import com.valririo.app.databinding.StoreCouponCardBinding;
import com.valririo.app.databinding.StoreItemBinding3;
import com.valririo.app.databinding.StoreCardBinding3;
import com.valririo.app.databinding.TermsContentBindingImpl;
import com.valririo.app.databinding.ZingCashToggleBindingImpl;
import com.valririo.app.databinding.CheckoutSummaryBinding;
import com.valririo.app.databinding.CheckboxItemBinding;
import com.valririo.app.databinding.CategoryRowBinding;
import com.valririo.app.databinding.KeyValueRowBinding;
import com.valririo.app.databinding.StoreCardBinding;
import com.valririo.app.databinding.EmailConfirmBinding2;
import com.valririo.app.databinding.QuestEmptyBinding;
import com.valririo.app.databinding.ExclusiveOfferItemBinding;
import com.valririo.app.databinding.FaqSectionBinding;
import com.valririo.app.databinding.DealDetailsBinding2;
import com.valririo.app.databinding.FloatingButtonBinding;
import com.valririo.app.databinding.FloatingMenuBindingImpl;
import com.valririo.app.databinding.OfferCardBindingImpl;
import com.valririo.app.databinding.StoreItemBindingImpl;
import com.valririo.app.databinding.StoreCashbackBinding2;
import com.valririo.app.databinding.GiftCardImageBinding;
import com.valririo.app.databinding.MatchPredictionBinding;
import com.valririo.app.databinding.IplLeaderboardBinding;
import com.valririo.app.databinding.TitleDescriptionCardBinding;
import com.valririo.app.databinding.LuckyWinnerCardBinding;
import com.valririo.app.databinding.MatchBannerBinding;
import com.valririo.app.databinding.TitledRecyclerCardBinding;
import com.valririo.app.databinding.PredictionWinBinding;
import com.valririo.app.databinding.CashbackStoreBinding;
import com.valririo.app.databinding.RedeemCardsBindingImpl;
import com.valririo.app.databinding.SocialLoginButtonsBindingImpl;
import com.valririo.app.databinding.MatchResultBindingImpl;
import com.valririo.app.databinding.SearchListBinding;
import com.valririo.app.databinding.SellerStatsBinding;
import com.valririo.app.databinding.GiftCardItemBindingImpl;
import com.valririo.app.databinding.PaymentOptionsBinding2;
import com.valririo.app.databinding.AmountDetailsBinding2;
import com.valririo.app.databinding.PaymentSubTypeBinding2;
import com.valririo.app.databinding.BulkOrderBinding2;
import com.valririo.app.databinding.PrepaidCardBinding3;
import com.valririo.app.databinding.ProfileHeaderBinding;
import com.valririo.app.databinding.QuestDetailBinding;
import com.valririo.app.databinding.QuestCardBindingImpl;
import com.valririo.app.databinding.CashbackItemBinding;
import com.valririo.app.databinding.ZingCashHeaderBindingImpl;
import com.valririo.app.databinding.ZingCashBinding;
import com.valririo.app.databinding.ReviewCardBinding;
import com.valririo.app.databinding.SearchBarBindingImpl;
import com.valririo.app.databinding.StoreOffersBinding2;
import com.valririo.app.databinding.StoreBannerBinding2;
import com.valririo.app.databinding.SellGiftCardBindingImpl;
import com.valririo.app.databinding.BulkSellerBannerBinding;
import com.valririo.app.databinding.RewardsCardBinding;
import com.valririo.app.databinding.StoreShareBinding2;
import com.valririo.app.databinding.SurchargeBinding3;
import com.valririo.app.databinding.MatchInfoBindingImpl;
import com.valririo.app.databinding.UpiVerifyBinding;
import com.valririo.app.databinding.TaskItemBindingImpl;
import com.valririo.app.databinding.ProductItemBinding;
import com.valririo.app.databinding.GiftCardFormBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The runtime passes getDataBinder an R.layout key and an inflated view, and gets back a binding
 * or null. Adding a layout takes three matching edits: a put in layoutIds with the next unused
 * internal id, a case for that id in the creation method that owns its block of 50, and the same
 * tag in LayoutTagLookup. If the case is missing, getDataBinder returns null for that layout
 * without any error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates an R.layout key into this mapper's internal id, from 1 to 120, and is sized for
   * exactly those 120 entries. SparseIntArray.get returns 0 for an absent key, which is why
   * numbering starts at 1: a result of 0 can only mean the layout is not registered here, and
   * getDataBinder tests for a value above 0 on that basis.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(120);

  static {
    // Internal ids are consecutive, with no gaps or repeats, and their value alone decides which
    // creation method handles a layout. Renumbering an entry here without moving its case makes
    // getDataBinder either return null or throw IllegalArgumentException for that layout. For
    // example, activity_add_money gets 1, so (1 - 1) / 50 = 0 sends it to createBindingsFirst,
    // where case 1 builds AddMoneyBinding2.
    layoutIds.put(R.layout.activity_add_money, 1);
    layoutIds.put(R.layout.activity_bank_redemption, 2);
    layoutIds.put(R.layout.activity_campaign_details, 3);
    layoutIds.put(R.layout.activity_cart_new, 4);
    layoutIds.put(R.layout.activity_content_new, 5);
    layoutIds.put(R.layout.activity_forgot_password, 6);
    layoutIds.put(R.layout.activity_home, 7);
    layoutIds.put(R.layout.activity_how_to_earn_cashback, 8);
    layoutIds.put(R.layout.activity_intro_new, 9);
    layoutIds.put(R.layout.activity_login, 10);
    layoutIds.put(R.layout.activity_mobile_expiry, 11);
    layoutIds.put(R.layout.activity_new_payment_mode, 12);
    layoutIds.put(R.layout.activity_parent_list, 13);
    layoutIds.put(R.layout.activity_prepaid_card_intro, 14);
    layoutIds.put(R.layout.activity_redemption_new, 15);
    layoutIds.put(R.layout.activity_reset_password, 16);
    layoutIds.put(R.layout.activity_search, 17);
    layoutIds.put(R.layout.activity_seller_gift_card, 18);
    layoutIds.put(R.layout.activity_seller_gift_card_listed, 19);
    layoutIds.put(R.layout.activity_seller_submit_gift_card, 20);
    // The numbers on the right are independent of the R.layout values on the left; this table is
    // the only link between them, and LayoutTagLookup repeats the same set of layouts keyed by tag
    // instead.
    layoutIds.put(R.layout.activity_tab_pager, 21);
    layoutIds.put(R.layout.activity_zing_quest, 22);
    layoutIds.put(R.layout.card_view_all, 23);
    layoutIds.put(R.layout.dialog_apply_gift_card, 24);
    layoutIds.put(R.layout.dialog_preference_confirmation, 25);
    layoutIds.put(R.layout.dialog_scrach_card, 26);
    layoutIds.put(R.layout.dialog_surcharge, 27);
    layoutIds.put(R.layout.fragment_add_upi_bottom_sheet, 28);
    layoutIds.put(R.layout.fragment_completed_quest, 29);
    layoutIds.put(R.layout.fragment_content, 30);
    layoutIds.put(R.layout.fragment_content_new, 31);
    layoutIds.put(R.layout.fragment_gamification, 32);
    layoutIds.put(R.layout.fragment_list, 33);
    layoutIds.put(R.layout.fragment_login, 34);
    layoutIds.put(R.layout.fragment_my_vault, 35);
    layoutIds.put(R.layout.fragment_otp_bottom_sheet, 36);
    layoutIds.put(R.layout.fragment_quest, 37);
    layoutIds.put(R.layout.fragment_redeem_upi, 38);
    layoutIds.put(R.layout.fragment_sign_up, 39);
    layoutIds.put(R.layout.fragment_zing_coin_transactions, 40);
    layoutIds.put(R.layout.item_cart_line, 41);
    layoutIds.put(R.layout.item_category_payout_subtitle, 42);
    layoutIds.put(R.layout.item_featured_deals, 43);
    layoutIds.put(R.layout.item_ipl_match_leaderboard, 44);
    layoutIds.put(R.layout.item_my_cards, 45);
    layoutIds.put(R.layout.item_my_gift_card, 46);
    layoutIds.put(R.layout.item_redeem_gift_cards, 47);
    layoutIds.put(R.layout.item_redeem_options, 48);
    layoutIds.put(R.layout.item_redeem_rupay_card, 49);
    // Id 50 is the last of the first block: (50 - 1) / 50 = 0, so item_redeem_to_account still
    // goes to createBindingsFirst.
    layoutIds.put(R.layout.item_redeem_to_account, 50);
    // Id 51 opens the second block: (51 - 1) / 50 = 1, so item_scratch_card and every id up to 100
    // is built by createBindingsSecond.
    layoutIds.put(R.layout.item_scratch_card, 51);
    layoutIds.put(R.layout.item_search_dropdown, 52);
    layoutIds.put(R.layout.item_search_listing, 53);
    layoutIds.put(R.layout.item_similar_store_new, 54);
    layoutIds.put(R.layout.item_store_cashback_rates, 55);
    layoutIds.put(R.layout.item_voucher, 56);
    layoutIds.put(R.layout.item_zing_coin_transaction, 57);
    layoutIds.put(R.layout.layout_applied_gc, 58);
    layoutIds.put(R.layout.layout_banner_imageview, 59);
    layoutIds.put(R.layout.layout_campaign, 60);
    layoutIds.put(R.layout.layout_campaign_offer_item, 61);
    layoutIds.put(R.layout.layout_campaign_product_item, 62);
    layoutIds.put(R.layout.layout_campaign_store_item, 63);
    layoutIds.put(R.layout.layout_campaign_terms, 64);
    layoutIds.put(R.layout.layout_cart_header, 65);
    layoutIds.put(R.layout.layout_cart_info, 66);
    layoutIds.put(R.layout.layout_category_custom_checkbox_row, 67);
    layoutIds.put(R.layout.layout_category_header, 68);
    layoutIds.put(R.layout.layout_category_payout, 69);
    layoutIds.put(R.layout.layout_category_store_item, 70);
    layoutIds.put(R.layout.layout_dd_new, 71);
    layoutIds.put(R.layout.layout_empty_quest, 72);
    layoutIds.put(R.layout.layout_exclusive_amount_item, 73);
    layoutIds.put(R.layout.layout_faqs, 74);
    layoutIds.put(R.layout.layout_featured_deals, 75);
    layoutIds.put(R.layout.layout_floating_action_button, 76);
    layoutIds.put(R.layout.layout_floating_action_menu, 77);
    layoutIds.put(R.layout.layout_gift_card_item, 78);
    layoutIds.put(R.layout.layout_gift_cards_header, 79);
    layoutIds.put(R.layout.layout_home_store_item, 80);
    layoutIds.put(R.layout.layout_ipl_campaign_gift_card, 81);
    layoutIds.put(R.layout.layout_ipl_campaign_gift_lose, 82);
    layoutIds.put(R.layout.layout_ipl_campaign_header, 83);
    layoutIds.put(R.layout.layout_ipl_campaign_info, 84);
    layoutIds.put(R.layout.layout_ipl_campaign_lucky_winner, 85);
    layoutIds.put(R.layout.layout_ipl_campaign_match_info, 86);
    layoutIds.put(R.layout.layout_ipl_campaign_prize, 87);
    layoutIds.put(R.layout.layout_ipl_campaign_win, 88);
    layoutIds.put(R.layout.layout_ipl_prize, 89);
    layoutIds.put(R.layout.layout_know_cb, 90);
    layoutIds.put(R.layout.layout_login_buttons, 91);
    layoutIds.put(R.layout.layout_match_result, 92);
    layoutIds.put(R.layout.layout_my_listing_empty_screen, 93);
    layoutIds.put(R.layout.layout_my_listing_header, 94);
    layoutIds.put(R.layout.layout_my_listing_item, 95);
    layoutIds.put(R.layout.layout_offers_and_payment_modes, 96);
    layoutIds.put(R.layout.layout_order_amount_summery, 97);
    layoutIds.put(R.layout.layout_other_payment_modes, 98);
    layoutIds.put(R.layout.layout_prepaid_card_intro, 99);
    // Id 100 stays in the second block, because integer division gives (100 - 1) / 50 = 1, not 2.
    layoutIds.put(R.layout.layout_prepaid_card_intro_video, 100);
    // Ids 101 to 120 fall in the third block, since (101 - 1) / 50 = 2, and createBindingsThird
    // serves them.
    layoutIds.put(R.layout.layout_profile_header, 101);
    layoutIds.put(R.layout.layout_quest_bottom_sheet, 102);
    layoutIds.put(R.layout.layout_quest_card, 103);
    layoutIds.put(R.layout.layout_recently_sold_item, 104);
    layoutIds.put(R.layout.layout_redemption_header, 105);
    layoutIds.put(R.layout.layout_report_header, 106);
    layoutIds.put(R.layout.layout_review_item, 107);
    layoutIds.put(R.layout.layout_search_bar, 108);
    layoutIds.put(R.layout.layout_search_dropdown, 109);
    layoutIds.put(R.layout.layout_seller_form_header, 110);
    layoutIds.put(R.layout.layout_seller_form_page, 111);
    layoutIds.put(R.layout.layout_seller_header, 112);
    layoutIds.put(R.layout.layout_similar_stores, 113);
    layoutIds.put(R.layout.layout_store_shopping_header_new, 114);
    layoutIds.put(R.layout.layout_surcharge, 115);
    layoutIds.put(R.layout.layout_upcoming_match, 116);
    layoutIds.put(R.layout.layout_upi_selection, 117);
    layoutIds.put(R.layout.layout_user_task, 118);
    layoutIds.put(R.layout.layout_voucher, 119);
    // 120 is the highest id in use. A new entry would take 121, which stays in block 2 because
    // (121 - 1) / 50 = 2; only from 151 does the division give 3, which no case in getDataBinder
    // handles.
    layoutIds.put(R.layout.layout_valririo_gift_card, 120);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case compares the root view's tag with the
   * single string expected for that layout and, on a match, passes the component and view to that
   * binding's constructor. Any other tag, including a non-String object, raises
   * IllegalArgumentException naming the layout and echoing the tag it got. An id outside 1 to 50
   * matches no case and falls through to the null return.
   */
  private final ViewDataBinding createBindingsFirst(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case 1: {
        // The literal is on the left of equals, so a null tag compares false and reaches the throw
        // instead of a NullPointerException. getDataBinder already rejects null tags before
        // calling here, so this ordering only matters if the method is reached by another path.
        if ("layout/activity_add_money_0".equals(tag)) {
          return new AddMoneyBinding2(component, view);
        }
        // Reached when the id is right but the tag names something else. For example, a view
        // tagged "layout/activity_login_0" arriving with id 1 lands here, and the message shows
        // that received tag through string concatenation.
        throw new IllegalArgumentException("The tag for activity_add_money is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_bank_redemption_0".equals(tag)) {
          return new BankDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_redemption is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_campaign_details_0".equals(tag)) {
          return new RecyclerDisableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_campaign_details is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_cart_new_0".equals(tag)) {
          return new CartFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cart_new is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_content_new_0".equals(tag)) {
          return new CollapsingToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_content_new is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new EmailInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case 7: {
        // Shows that the binding class need not share the layout's name: the pairing of
        // activity_home with ParentListDrawerBinding is fixed only by this case, so renaming
        // either side means editing this line.
        if ("layout/activity_home_0".equals(tag)) {
          return new ParentListDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_how_to_earn_cashback_0".equals(tag)) {
          return new HowToEarnCashbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_how_to_earn_cashback is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_intro_new_0".equals(tag)) {
          return new OnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro_new is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_mobile_expiry_0".equals(tag)) {
          return new OtpVerifyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobile_expiry is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_new_payment_mode_0".equals(tag)) {
          return new PaymentSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_payment_mode is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_parent_list_0".equals(tag)) {
          return new CollapsingToolbarBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_parent_list is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_prepaid_card_intro_0".equals(tag)) {
          return new PrepaidCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prepaid_card_intro is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_redemption_new_0".equals(tag)) {
          return new RedemptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_redemption_new is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new ResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_search_0".equals(tag)) {
          return new HomeTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_seller_gift_card_0".equals(tag)) {
          return new SellerDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seller_gift_card is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_seller_gift_card_listed_0".equals(tag)) {
          return new SellerGiftCardListedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seller_gift_card_listed is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_seller_submit_gift_card_0".equals(tag)) {
          return new StoreDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seller_submit_gift_card is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_tab_pager_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tab_pager is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_zing_quest_0".equals(tag)) {
          return new ActivityZingQuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zing_quest is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/card_view_all_0".equals(tag)) {
          return new AddToCartBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_all is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/dialog_apply_gift_card_0".equals(tag)) {
          return new GiftCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_apply_gift_card is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/dialog_preference_confirmation_0".equals(tag)) {
          return new ConfirmationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_preference_confirmation is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/dialog_scrach_card_0".equals(tag)) {
          return new ScratchCardBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_scrach_card is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/dialog_surcharge_0".equals(tag)) {
          return new SurchargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_surcharge is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_add_upi_bottom_sheet_0".equals(tag)) {
          return new AddUpiBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_upi_bottom_sheet is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_completed_quest_0".equals(tag)) {
          return new CompletedQuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_completed_quest is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_content_0".equals(tag)) {
          return new MultiStateRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_content_new_0".equals(tag)) {
          return new MultiStateRefreshBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_new is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_gamification_0".equals(tag)) {
          return new ZingCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gamification is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_list_0".equals(tag)) {
          return new FestivalBannerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_my_vault_0".equals(tag)) {
          return new ZingCoinsEarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_vault is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_otp_bottom_sheet_0".equals(tag)) {
          return new OtpVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_bottom_sheet is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_quest_0".equals(tag)) {
          return new QuestListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quest is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_redeem_upi_0".equals(tag)) {
          return new UpiSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_upi is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_sign_up_0".equals(tag)) {
          return new LoginFormBindingImpl(component, view);
        }
        // Every case ends in either a return or a throw, so control never falls from one case into
        // the next despite the missing break statements.
        throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_zing_coin_transactions_0".equals(tag)) {
          return new ZingCoinTransactionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zing_coin_transactions is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/item_cart_line_0".equals(tag)) {
          return new CartItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_line is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/item_category_payout_subtitle_0".equals(tag)) {
          return new CategorySubTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_payout_subtitle is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/item_featured_deals_0".equals(tag)) {
          return new FeaturedDealsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_featured_deals is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/item_ipl_match_leaderboard_0".equals(tag)) {
          return new PredictionRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ipl_match_leaderboard is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/item_my_cards_0".equals(tag)) {
          return new KitCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_cards is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/item_my_gift_card_0".equals(tag)) {
          return new RedemptionStoreCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_gift_card is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/item_redeem_gift_cards_0".equals(tag)) {
          return new GiftCardItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redeem_gift_cards is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/item_redeem_options_0".equals(tag)) {
          return new RedeemGiftCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redeem_options is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/item_redeem_rupay_card_0".equals(tag)) {
          return new RupayCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redeem_rupay_card is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/item_redeem_to_account_0".equals(tag)) {
          return new NeftTransferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redeem_to_account is invalid. Received: " + tag);
      }
    }
    // Only reached when internalId matches none of the cases above. getDataBinder never sends such
    // an id here, because every id from 1 to 50 has a case.
    return null;
  }

  /**
   * Uses the same tag-checked construction as createBindingsFirst, for internal ids 51 to 100.
   * getDataBinder chooses it when (id - 1) / 50 equals 1, and any id outside that range matches no
   * case and returns null.
   */
  private final ViewDataBinding createBindingsSecond(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case 51: {
        // item_scratch_card (id 51) and dialog_scrach_card (id 26) are separate layouts with
        // separate tags, so each builds its own class: ScratchCardBindingImpl here and
        // ScratchCardBindingImpl2 in the first block.
        if ("layout/item_scratch_card_0".equals(tag)) {
          return new ScratchCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scratch_card is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_search_dropdown_0".equals(tag)) {
          return new StoreItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_dropdown is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_search_listing_0".equals(tag)) {
          return new OfferItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_listing is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_similar_store_new_0".equals(tag)) {
          return new StoreDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_similar_store_new is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_store_cashback_rates_0".equals(tag)) {
          return new CashBackRatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_cashback_rates is invalid. Received: " + tag);
      }
      case 56: {
        // A view tagged for layout_voucher (id 119) does not match here even though both names
        // contain voucher; the tag string must equal this literal exactly.
        if ("layout/item_voucher_0".equals(tag)) {
          return new CashBackCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/item_zing_coin_transaction_0".equals(tag)) {
          return new ZingcoinTransactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zing_coin_transaction is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/layout_applied_gc_0".equals(tag)) {
          return new AddedGiftCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_applied_gc is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/layout_banner_imageview_0".equals(tag)) {
          return new SingleImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_imageview is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/layout_campaign_0".equals(tag)) {
          return new CampaignCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_campaign is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/layout_campaign_offer_item_0".equals(tag)) {
          return new StoreCouponCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_campaign_offer_item is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/layout_campaign_product_item_0".equals(tag)) {
          return new StoreItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_campaign_product_item is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/layout_campaign_store_item_0".equals(tag)) {
          return new StoreCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_campaign_store_item is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/layout_campaign_terms_0".equals(tag)) {
          return new TermsContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_campaign_terms is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/layout_cart_header_0".equals(tag)) {
          return new ZingCashToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_header is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/layout_cart_info_0".equals(tag)) {
          return new CheckoutSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_info is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/layout_category_custom_checkbox_row_0".equals(tag)) {
          return new CheckboxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_custom_checkbox_row is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/layout_category_header_0".equals(tag)) {
          return new CategoryRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_header is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/layout_category_payout_0".equals(tag)) {
          return new KeyValueRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_payout is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/layout_category_store_item_0".equals(tag)) {
          return new StoreCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_store_item is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/layout_dd_new_0".equals(tag)) {
          return new EmailConfirmBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dd_new is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/layout_empty_quest_0".equals(tag)) {
          return new QuestEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_quest is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/layout_exclusive_amount_item_0".equals(tag)) {
          return new ExclusiveOfferItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_exclusive_amount_item is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/layout_faqs_0".equals(tag)) {
          return new FaqSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_faqs is invalid. Received: " + tag);
      }
      case 75: {
        // The comparison is exact, so a view tagged "layout/item_featured_deals_0" is rejected
        // here even though that layout is registered as id 43. Similar names never stand in for
        // one another.
        if ("layout/layout_featured_deals_0".equals(tag)) {
          return new DealDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_featured_deals is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/layout_floating_action_button_0".equals(tag)) {
          return new FloatingButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_floating_action_button is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/layout_floating_action_menu_0".equals(tag)) {
          return new FloatingMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_floating_action_menu is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/layout_gift_card_item_0".equals(tag)) {
          return new OfferCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_card_item is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/layout_gift_cards_header_0".equals(tag)) {
          return new StoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_cards_header is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/layout_home_store_item_0".equals(tag)) {
          return new StoreCashbackBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_store_item is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/layout_ipl_campaign_gift_card_0".equals(tag)) {
          return new GiftCardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ipl_campaign_gift_card is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/layout_ipl_campaign_gift_lose_0".equals(tag)) {
          return new MatchPredictionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ipl_campaign_gift_lose is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/layout_ipl_campaign_header_0".equals(tag)) {
          return new MatchBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ipl_campaign_header is invalid. Received: " + tag);
      }
      case 84: {
        // Each constructor gets the same component and view that getDataBinder received, and this
        // mapper does not touch the view again once the binding is returned.
        if ("layout/layout_ipl_campaign_info_0".equals(tag)) {
          return new TitleDescriptionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ipl_campaign_info is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/layout_ipl_campaign_lucky_winner_0".equals(tag)) {
          return new LuckyWinnerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ipl_campaign_lucky_winner is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/layout_ipl_campaign_match_info_0".equals(tag)) {
          return new IplLeaderboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ipl_campaign_match_info is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/layout_ipl_campaign_prize_0".equals(tag)) {
          return new TitledRecyclerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ipl_campaign_prize is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/layout_ipl_campaign_win_0".equals(tag)) {
          return new PredictionWinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ipl_campaign_win is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/layout_ipl_prize_0".equals(tag)) {
          return new CashbackStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ipl_prize is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/layout_know_cb_0".equals(tag)) {
          return new RedeemCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_know_cb is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/layout_login_buttons_0".equals(tag)) {
          return new SocialLoginButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_login_buttons is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/layout_match_result_0".equals(tag)) {
          return new MatchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_match_result is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/layout_my_listing_empty_screen_0".equals(tag)) {
          return new SearchListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_listing_empty_screen is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/layout_my_listing_header_0".equals(tag)) {
          return new SellerStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_listing_header is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/layout_my_listing_item_0".equals(tag)) {
          return new GiftCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_listing_item is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/layout_offers_and_payment_modes_0".equals(tag)) {
          return new PaymentOptionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_offers_and_payment_modes is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/layout_order_amount_summery_0".equals(tag)) {
          return new AmountDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_amount_summery is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/layout_other_payment_modes_0".equals(tag)) {
          return new PaymentSubTypeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_other_payment_modes is invalid. Received: " + tag);
      }
      case 99: {
        // layout_prepaid_card_intro (99) and activity_prepaid_card_intro (14) share most of their
        // name but not their tag, and they map to different binding classes: BulkOrderBinding2
        // here and PrepaidCardBinding in the first block.
        if ("layout/layout_prepaid_card_intro_0".equals(tag)) {
          return new BulkOrderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_prepaid_card_intro is invalid. Received: " + tag);
      }
      case 100: {
        if ("layout/layout_prepaid_card_intro_video_0".equals(tag)) {
          return new PrepaidCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_prepaid_card_intro_video is invalid. Received: " + tag);
      }
    }
    // The fallback for ids with no case here. getDataBinder routes only ids 51 to 100 to this
    // method, and each of those has a case, so the routing in this file never reaches this return.
    return null;
  }

  /**
   * Tag-checked construction for internal ids 101 to 120, the last block and only partly filled.
   * getDataBinder sends here any id where (id - 1) / 50 equals 2, a range that would also cover
   * ids 121 to 150 if they were added.
   */
  private final ViewDataBinding createBindingsThird(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case 101: {
        if ("layout/layout_profile_header_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_header is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/layout_quest_bottom_sheet_0".equals(tag)) {
          return new QuestDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_quest_bottom_sheet is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/layout_quest_card_0".equals(tag)) {
          return new QuestCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_quest_card is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/layout_recently_sold_item_0".equals(tag)) {
          return new CashbackItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recently_sold_item is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/layout_redemption_header_0".equals(tag)) {
          return new ZingCashHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_redemption_header is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/layout_report_header_0".equals(tag)) {
          return new ZingCashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_report_header is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/layout_review_item_0".equals(tag)) {
          return new ReviewCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_review_item is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/layout_search_bar_0".equals(tag)) {
          return new SearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
      }
      case 109: {
        // layout_search_dropdown (id 109) and item_search_dropdown (id 52) are told apart only by
        // their tags, and they build StoreOffersBinding2 and StoreItemsBindingImpl respectively.
        if ("layout/layout_search_dropdown_0".equals(tag)) {
          return new StoreOffersBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_dropdown is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/layout_seller_form_header_0".equals(tag)) {
          return new StoreBannerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_seller_form_header is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/layout_seller_form_page_0".equals(tag)) {
          return new SellGiftCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_seller_form_page is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/layout_seller_header_0".equals(tag)) {
          return new BulkSellerBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_seller_header is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/layout_similar_stores_0".equals(tag)) {
          return new RewardsCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_similar_stores is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/layout_store_shopping_header_new_0".equals(tag)) {
          return new StoreShareBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_store_shopping_header_new is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/layout_surcharge_0".equals(tag)) {
          return new SurchargeBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_surcharge is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/layout_upcoming_match_0".equals(tag)) {
          return new MatchInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upcoming_match is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/layout_upi_selection_0".equals(tag)) {
          return new UpiVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upi_selection is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/layout_user_task_0".equals(tag)) {
          return new TaskItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_task is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/layout_voucher_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_voucher is invalid. Received: " + tag);
      }
      case 120: {
        // Case 120 is the final entry; its tag literal must stay identical to the last key in
        // LayoutTagLookup, or getLayoutId and getDataBinder will disagree about this layout.
        if ("layout/layout_valririo_gift_card_0".equals(tag)) {
          return new GiftCardFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_valririo_gift_card is invalid. Received: " + tag);
      }
    }
    // Returned for any id other than 101 to 120.
    return null;
  }

  /**
   * Builds a new two-element list on each call, holding the base adapters mapper from the data
   * binding library and a mapper from a separate package. Returning them lets the data binding
   * runtime consult those mappers as well, so layouts they register resolve without entries in
   * this class. New mapper instances are constructed on every call rather than reused.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This mapper comes with the data binding library's base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Uses the fully qualified name because this class is itself called DataBinderMapperImpl, so
    // an import of the other class of that name would clash.
    result.add(new paytm.assist.easypay.easypay.appinvoke.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout with a single root view. The R.layout key becomes an internal id, an
   * untagged view is rejected, and the id's block of 50 picks the creation method that builds the
   * binding. An unregistered key returns null without reading the view, while a registered key
   * with the wrong tag makes the creation method throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent key yields 0, as SparseIntArray.get does by default, and 0 is never a valid
    // internal id here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Ids start at 1, so a value above 0 means the layout is registered. For every other key the
    // method returns null below, without reading the view at all.
    if(localizedLayoutId > 0) {
      // The view must be non-null, since getTag is called on it directly. The tag is read once and
      // passed unchanged to the creation method, which compares it with its expected string.
      final Object tag = view.getTag();
      // Throws a plain RuntimeException before any dispatch, so a registered layout whose root has
      // no tag fails at once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50 per creation method
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 holds ids 1 to 50. For example, activity_zing_quest has id 22, and (22 - 1) / 50
        // = 0.
        case 0: {
          return createBindingsFirst(component, view, localizedLayoutId, tag);
        }
        // Block 1 holds ids 51 to 100. For example, layout_home_store_item has id 80, and 79 / 50
        // = 1.
        case 1: {
          return createBindingsSecond(component, view, localizedLayoutId, tag);
        }
        // Block 2 holds ids 101 to 150, of which 101 to 120 are in use; id 120 gives 119 / 50 = 2.
        // A result of 3 or more matches no case and reaches the null return.
        case 2: {
          return createBindingsThird(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered keys, and for any registered id whose block has no case above.
    return null;
  }

  /**
   * The multi-root variant, taking an array of root views. For a registered key it checks only the
   * first view's tag and throws if that tag is absent. It never calls a creation method, so every
   * path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the key lookup, which guarantees views[0] exists
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other views in the array are not touched, and a
      // null first element would fail on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Uses the same message and exception type as the single-view overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // A registered key with a tagged first view also ends here, since this overload has no
    // dispatch step.
    return null;
  }

  /**
   * Looks up the R.layout key for a root view's tag string and returns 0 when the tag is null or
   * is not one of the 120 registered tags. For example, "layout/activity_login_0" gives
   * R.layout.activity_login, while "layout/activity_login_1" gives 0 because keys must match
   * exactly.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here means a null tag never touches LayoutTagLookup, so no call with a null tag
    // causes its table to be built.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagLookup runs its static initializer under Java's class
    // initialization rules. The table is therefore filled once, on the first non-null lookup, even
    // if several threads make that first call at the same time.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // HashMap.get returns null for a missing key; mapping that to 0 avoids unboxing null into an
    // int, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives a name only to the id BR._all, as "_all"; every other id, including 0 and negatives,
   * returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR._all ? "_all" : null;
  }

  /**
   * Keeps the tag table in its own nested class, so the JVM builds it when getLayoutId first needs
   * it and not when the mapper class loads. Each key must match, character for character, the
   * literal checked in the corresponding creation method; otherwise getLayoutId returns a layout
   * key that getDataBinder then rejects.
   */
  private static class LayoutTagLookup {
    /**
     * Holds one entry per registered layout, 120 in all, matching layoutIds layout for layout. Its
     * values are R.layout keys rather than internal ids, so a result from getLayoutId can be
     * passed straight back into getDataBinder.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(120);

    static {
      // Every key below has the form "layout/" plus the layout name plus "_0", the same strings
      // the creation methods compare against.
      tagToLayoutId.put("layout/activity_add_money_0", R.layout.activity_add_money);
      tagToLayoutId.put("layout/activity_bank_redemption_0", R.layout.activity_bank_redemption);
      tagToLayoutId.put("layout/activity_campaign_details_0", R.layout.activity_campaign_details);
      tagToLayoutId.put("layout/activity_cart_new_0", R.layout.activity_cart_new);
      tagToLayoutId.put("layout/activity_content_new_0", R.layout.activity_content_new);
      tagToLayoutId.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      tagToLayoutId.put("layout/activity_home_0", R.layout.activity_home);
      tagToLayoutId.put("layout/activity_how_to_earn_cashback_0", R.layout.activity_how_to_earn_cashback);
      tagToLayoutId.put("layout/activity_intro_new_0", R.layout.activity_intro_new);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_mobile_expiry_0", R.layout.activity_mobile_expiry);
      tagToLayoutId.put("layout/activity_new_payment_mode_0", R.layout.activity_new_payment_mode);
      tagToLayoutId.put("layout/activity_parent_list_0", R.layout.activity_parent_list);
      tagToLayoutId.put("layout/activity_prepaid_card_intro_0", R.layout.activity_prepaid_card_intro);
      tagToLayoutId.put("layout/activity_redemption_new_0", R.layout.activity_redemption_new);
      tagToLayoutId.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      tagToLayoutId.put("layout/activity_search_0", R.layout.activity_search);
      tagToLayoutId.put("layout/activity_seller_gift_card_0", R.layout.activity_seller_gift_card);
      tagToLayoutId.put("layout/activity_seller_gift_card_listed_0", R.layout.activity_seller_gift_card_listed);
      tagToLayoutId.put("layout/activity_seller_submit_gift_card_0", R.layout.activity_seller_submit_gift_card);
      tagToLayoutId.put("layout/activity_tab_pager_0", R.layout.activity_tab_pager);
      tagToLayoutId.put("layout/activity_zing_quest_0", R.layout.activity_zing_quest);
      tagToLayoutId.put("layout/card_view_all_0", R.layout.card_view_all);
      tagToLayoutId.put("layout/dialog_apply_gift_card_0", R.layout.dialog_apply_gift_card);
      tagToLayoutId.put("layout/dialog_preference_confirmation_0", R.layout.dialog_preference_confirmation);
      tagToLayoutId.put("layout/dialog_scrach_card_0", R.layout.dialog_scrach_card);
      tagToLayoutId.put("layout/dialog_surcharge_0", R.layout.dialog_surcharge);
      tagToLayoutId.put("layout/fragment_add_upi_bottom_sheet_0", R.layout.fragment_add_upi_bottom_sheet);
      tagToLayoutId.put("layout/fragment_completed_quest_0", R.layout.fragment_completed_quest);
      tagToLayoutId.put("layout/fragment_content_0", R.layout.fragment_content);
      tagToLayoutId.put("layout/fragment_content_new_0", R.layout.fragment_content_new);
      tagToLayoutId.put("layout/fragment_gamification_0", R.layout.fragment_gamification);
      tagToLayoutId.put("layout/fragment_list_0", R.layout.fragment_list);
      tagToLayoutId.put("layout/fragment_login_0", R.layout.fragment_login);
      tagToLayoutId.put("layout/fragment_my_vault_0", R.layout.fragment_my_vault);
      tagToLayoutId.put("layout/fragment_otp_bottom_sheet_0", R.layout.fragment_otp_bottom_sheet);
      tagToLayoutId.put("layout/fragment_quest_0", R.layout.fragment_quest);
      tagToLayoutId.put("layout/fragment_redeem_upi_0", R.layout.fragment_redeem_upi);
      tagToLayoutId.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      tagToLayoutId.put("layout/fragment_zing_coin_transactions_0", R.layout.fragment_zing_coin_transactions);
      tagToLayoutId.put("layout/item_cart_line_0", R.layout.item_cart_line);
      tagToLayoutId.put("layout/item_category_payout_subtitle_0", R.layout.item_category_payout_subtitle);
      tagToLayoutId.put("layout/item_featured_deals_0", R.layout.item_featured_deals);
      tagToLayoutId.put("layout/item_ipl_match_leaderboard_0", R.layout.item_ipl_match_leaderboard);
      tagToLayoutId.put("layout/item_my_cards_0", R.layout.item_my_cards);
      tagToLayoutId.put("layout/item_my_gift_card_0", R.layout.item_my_gift_card);
      tagToLayoutId.put("layout/item_redeem_gift_cards_0", R.layout.item_redeem_gift_cards);
      tagToLayoutId.put("layout/item_redeem_options_0", R.layout.item_redeem_options);
      tagToLayoutId.put("layout/item_redeem_rupay_card_0", R.layout.item_redeem_rupay_card);
      tagToLayoutId.put("layout/item_redeem_to_account_0", R.layout.item_redeem_to_account);
      // This key and the one for item_search_dropdown on the next line belong to ids 51 and 52,
      // which routes both to createBindingsSecond once getDataBinder receives their R.layout keys.
      tagToLayoutId.put("layout/item_scratch_card_0", R.layout.item_scratch_card);
      tagToLayoutId.put("layout/item_search_dropdown_0", R.layout.item_search_dropdown);
      tagToLayoutId.put("layout/item_search_listing_0", R.layout.item_search_listing);
      tagToLayoutId.put("layout/item_similar_store_new_0", R.layout.item_similar_store_new);
      tagToLayoutId.put("layout/item_store_cashback_rates_0", R.layout.item_store_cashback_rates);
      tagToLayoutId.put("layout/item_voucher_0", R.layout.item_voucher);
      tagToLayoutId.put("layout/item_zing_coin_transaction_0", R.layout.item_zing_coin_transaction);
      tagToLayoutId.put("layout/layout_applied_gc_0", R.layout.layout_applied_gc);
      tagToLayoutId.put("layout/layout_banner_imageview_0", R.layout.layout_banner_imageview);
      tagToLayoutId.put("layout/layout_campaign_0", R.layout.layout_campaign);
      tagToLayoutId.put("layout/layout_campaign_offer_item_0", R.layout.layout_campaign_offer_item);
      tagToLayoutId.put("layout/layout_campaign_product_item_0", R.layout.layout_campaign_product_item);
      tagToLayoutId.put("layout/layout_campaign_store_item_0", R.layout.layout_campaign_store_item);
      tagToLayoutId.put("layout/layout_campaign_terms_0", R.layout.layout_campaign_terms);
      tagToLayoutId.put("layout/layout_cart_header_0", R.layout.layout_cart_header);
      tagToLayoutId.put("layout/layout_cart_info_0", R.layout.layout_cart_info);
      tagToLayoutId.put("layout/layout_category_custom_checkbox_row_0", R.layout.layout_category_custom_checkbox_row);
      tagToLayoutId.put("layout/layout_category_header_0", R.layout.layout_category_header);
      tagToLayoutId.put("layout/layout_category_payout_0", R.layout.layout_category_payout);
      tagToLayoutId.put("layout/layout_category_store_item_0", R.layout.layout_category_store_item);
      tagToLayoutId.put("layout/layout_dd_new_0", R.layout.layout_dd_new);
      tagToLayoutId.put("layout/layout_empty_quest_0", R.layout.layout_empty_quest);
      tagToLayoutId.put("layout/layout_exclusive_amount_item_0", R.layout.layout_exclusive_amount_item);
      tagToLayoutId.put("layout/layout_faqs_0", R.layout.layout_faqs);
      tagToLayoutId.put("layout/layout_featured_deals_0", R.layout.layout_featured_deals);
      tagToLayoutId.put("layout/layout_floating_action_button_0", R.layout.layout_floating_action_button);
      tagToLayoutId.put("layout/layout_floating_action_menu_0", R.layout.layout_floating_action_menu);
      tagToLayoutId.put("layout/layout_gift_card_item_0", R.layout.layout_gift_card_item);
      tagToLayoutId.put("layout/layout_gift_cards_header_0", R.layout.layout_gift_cards_header);
      tagToLayoutId.put("layout/layout_home_store_item_0", R.layout.layout_home_store_item);
      tagToLayoutId.put("layout/layout_ipl_campaign_gift_card_0", R.layout.layout_ipl_campaign_gift_card);
      tagToLayoutId.put("layout/layout_ipl_campaign_gift_lose_0", R.layout.layout_ipl_campaign_gift_lose);
      tagToLayoutId.put("layout/layout_ipl_campaign_header_0", R.layout.layout_ipl_campaign_header);
      tagToLayoutId.put("layout/layout_ipl_campaign_info_0", R.layout.layout_ipl_campaign_info);
      tagToLayoutId.put("layout/layout_ipl_campaign_lucky_winner_0", R.layout.layout_ipl_campaign_lucky_winner);
      tagToLayoutId.put("layout/layout_ipl_campaign_match_info_0", R.layout.layout_ipl_campaign_match_info);
      tagToLayoutId.put("layout/layout_ipl_campaign_prize_0", R.layout.layout_ipl_campaign_prize);
      tagToLayoutId.put("layout/layout_ipl_campaign_win_0", R.layout.layout_ipl_campaign_win);
      tagToLayoutId.put("layout/layout_ipl_prize_0", R.layout.layout_ipl_prize);
      tagToLayoutId.put("layout/layout_know_cb_0", R.layout.layout_know_cb);
      tagToLayoutId.put("layout/layout_login_buttons_0", R.layout.layout_login_buttons);
      tagToLayoutId.put("layout/layout_match_result_0", R.layout.layout_match_result);
      tagToLayoutId.put("layout/layout_my_listing_empty_screen_0", R.layout.layout_my_listing_empty_screen);
      tagToLayoutId.put("layout/layout_my_listing_header_0", R.layout.layout_my_listing_header);
      tagToLayoutId.put("layout/layout_my_listing_item_0", R.layout.layout_my_listing_item);
      tagToLayoutId.put("layout/layout_offers_and_payment_modes_0", R.layout.layout_offers_and_payment_modes);
      tagToLayoutId.put("layout/layout_order_amount_summery_0", R.layout.layout_order_amount_summery);
      tagToLayoutId.put("layout/layout_other_payment_modes_0", R.layout.layout_other_payment_modes);
      tagToLayoutId.put("layout/layout_prepaid_card_intro_0", R.layout.layout_prepaid_card_intro);
      tagToLayoutId.put("layout/layout_prepaid_card_intro_video_0", R.layout.layout_prepaid_card_intro_video);
      tagToLayoutId.put("layout/layout_profile_header_0", R.layout.layout_profile_header);
      tagToLayoutId.put("layout/layout_quest_bottom_sheet_0", R.layout.layout_quest_bottom_sheet);
      tagToLayoutId.put("layout/layout_quest_card_0", R.layout.layout_quest_card);
      tagToLayoutId.put("layout/layout_recently_sold_item_0", R.layout.layout_recently_sold_item);
      tagToLayoutId.put("layout/layout_redemption_header_0", R.layout.layout_redemption_header);
      tagToLayoutId.put("layout/layout_report_header_0", R.layout.layout_report_header);
      tagToLayoutId.put("layout/layout_review_item_0", R.layout.layout_review_item);
      tagToLayoutId.put("layout/layout_search_bar_0", R.layout.layout_search_bar);
      tagToLayoutId.put("layout/layout_search_dropdown_0", R.layout.layout_search_dropdown);
      tagToLayoutId.put("layout/layout_seller_form_header_0", R.layout.layout_seller_form_header);
      tagToLayoutId.put("layout/layout_seller_form_page_0", R.layout.layout_seller_form_page);
      tagToLayoutId.put("layout/layout_seller_header_0", R.layout.layout_seller_header);
      tagToLayoutId.put("layout/layout_similar_stores_0", R.layout.layout_similar_stores);
      tagToLayoutId.put("layout/layout_store_shopping_header_new_0", R.layout.layout_store_shopping_header_new);
      tagToLayoutId.put("layout/layout_surcharge_0", R.layout.layout_surcharge);
      tagToLayoutId.put("layout/layout_upcoming_match_0", R.layout.layout_upcoming_match);
      tagToLayoutId.put("layout/layout_upi_selection_0", R.layout.layout_upi_selection);
      tagToLayoutId.put("layout/layout_user_task_0", R.layout.layout_user_task);
      tagToLayoutId.put("layout/layout_voucher_0", R.layout.layout_voucher);
      // The last of the 120 entries: its key matches case 120 in createBindingsThird, and its
      // value is the key of the final put in layoutIds.
      tagToLayoutId.put("layout/layout_valririo_gift_card_0", R.layout.layout_valririo_gift_card);
    }
  }
}
