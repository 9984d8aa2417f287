/*
 * Shows the user's prepaid or gift cards in a horizontal pager and, for the card on screen, either
 * its transaction list or a settings panel. onViewCreated reads the arguments and wires the
 * clicks, and onResume builds fresh NetworkRequests and TicketApi clients with this fragment as
 * their listener before loading the kit list. Turning to a page fetches that kit's summary, and
 * onKitDetail stores it as selectedKit and redraws the lock state, the transactions and the usage
 * switch. Settings actions open dialogs whose callbacks send requests, and their results return
 * through the listener methods here. Those methods share the kitDetails list, indexed by the
 * pager's current item, with the pager adapter.
 */
package com.valririo.app.prepaidcard.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valririo.app.R;
import com.valririo.app.common.fragment.DDFragment;
import com.valririo.app.customview.CustomSpinner;
import com.valririo.app.html.ClickableLinkHandler;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.NetworkRequests;
import com.valririo.app.networkapi.api.TicketApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.AllKitResponse;
import com.valririo.app.networkapi.model.KitDetail;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.PCTransactions;
import com.valririo.app.networkapi.utils.FormDataMap;
import com.valririo.app.prepaidcard.activity.AddMoneyActivity;
import com.valririo.app.prepaidcard.activity.AllCardsListActivity;
import com.valririo.app.prepaidcard.adapter.PrepaidCardAdapter;
import com.valririo.app.prepaidcard.adapter.TransactionAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the listener for every NetworkRequests and TicketApi callback it registers, and as the
 * click handler for the tabs and settings rows, so each response lands in one of the methods
 * below.
 */
public class PrepaidCardFragment extends DDFragment implements NetworkRequests.KitListListener, NetworkRequests.KitDetailListener, TicketApi.TicketTextCallbacks, NetworkRequests.StatusListener, NetworkRequests.UsageListener, View.OnClickListener, NetworkRequests.KycUrlListener, NetworkRequests.OptionalListener {


    ConstraintLayout cardDetailsLayout;

    ViewPager2 cardPager;
    TextView cardStatusView;
    MaterialButton transactionTab;
    MaterialButton settingsTab;
    LinearLayout transactionsLayout;
    LinearLayout noTransactionLayout;
    CustomSpinner transactionTypeSpinner;
    RecyclerView transactionsRecycler;

    NestedScrollView settingsScroll;
    LinearLayout managePinContent;
    LinearLayout managePinTitle;
    ImageView lockArrowView;
    TextView lockCardLabel;
    CardView unlockCard;
    CardView supportCard;
    CardView preferenceCard;
    Button submitSupportButton;
    ImageView supportArrow;
    Spinner subjectSpinner;
    EditText messageEdit;
    TextView uploadLabel;
    LinearLayout supportLayout;
    ImageView lockIcon;
    TextView viewAllView;
    Button addMoneyButton;
    MaterialButton upgradeButton;
    MaterialButton completeKycButton;
    Button buyMoreCardsButton;
    TextView termsView;
    TextView contactNumberView;

    TextView deactivateCardView;
    ImageView preferenceArrow;
    SwitchCompat preferenceSwitch;
    LinearLayout preferenceLayout;
    ImageView spinnerArrow;
    /**
     * shownCardGroup and emptyCardGroup are switched together by updateKitList, so exactly one of
     * them is visible once a list has loaded.
     */
    Group shownCardGroup;
    Group emptyCardGroup;
    View topSpace;

    /**
     * Number placed in the dial intent when the contact row is tapped.
     */
    private final String contactNumber = "12345 67890";
    private final String logTag = "PrepaidCardFragment";
    /**
     * Recreated on each onResume, so the requests below go through the instance bound in the
     * latest resume.
     */
    private NetworkRequests kitApi;

    private TicketApi supportApi;

    /**
     * Formatted "from - to" label of the last custom range, reapplied when the spinner shows
     * position 3 again.
     */
    String dateRangeText;
    private TextView selectedTypeView;

    /**
     * 0 selects prepaid-card behaviour (add money, upgrade, preferences, "prepaid_card" list); any
     * other value selects "gift_card" and hides those controls.
     */
    private int cardType;
    private String email;

    /**
     * Single list instance handed to TransactionAdapter; showTransactions refills it in place so
     * the adapter keeps seeing the same object.
     */
    private List<PCTransactions> transactions;
    private TransactionAdapter transactionAdapter;
    /**
     * Kit the settings actions work on: first the argument passed to createWithKit, then each kit
     * returned to onKitDetail.
     */
    private KitDetail selectedKit;
    /**
     * Set by the file picker result and cleared after a ticket is submitted; the type decides
     * whether the file is compressed before upload.
     */
    private String attachmentPath, attachmentType;
    /**
     * Countdown that closes the OTP dialog; created by startOtpTimer and restarted when the dialog
     * asks to resend.
     */
    private CountDownTimer otpTimer;
    /**
     * Only used below API 23, where it drives the arrow animation; onDestroyView interrupts it.
     */
    private Thread animationThread;

    /**
     * Builds the fragment with no kit, so selectedKit stays null and onResume loads the full kit
     * list.
     */
    public static PrepaidCardFragment createForEmail(int cardType, String email) {
        PrepaidCardFragment fragment = new PrepaidCardFragment();
        Bundle args = new Bundle();
        args.putInt("prepaid_card_type", cardType);
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes a kit in the arguments; with isSingleCard true, onResume shows just this kit and the
     * view-all link stays hidden.
     */
    public static PrepaidCardFragment createWithKit(int cardType, String email, KitDetail kitDetails, boolean isSingleCard) {
        PrepaidCardFragment fragment = new PrepaidCardFragment();
        Bundle args = new Bundle();
        args.putInt("prepaid_card_type", cardType);
        args.putString("email", email);
        args.putParcelable("kit_detail", kitDetails);
        args.putBoolean("is_single_card", isSingleCard);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the drawable only when it exists, so the worker loop can post it without a null check
     * of its own.
     */
    private static void startAnimation(AnimatedVectorDrawable upArrow) {
        if (upArrow != null) {
            upArrow.start();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prepaid_card_2;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Inflates the layout and looks up every view field; all later methods assume these lookups
     * ran first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_prepaid_card_2, container, false);
        cardDetailsLayout = rootView.findViewById(R.id.rlCardDetails);
        cardPager = rootView.findViewById(R.id.vpCards);
        cardStatusView = rootView.findViewById(R.id.tvCardStatus);

        transactionTab = rootView.findViewById(R.id.tvTransaction);
        settingsTab = rootView.findViewById(R.id.tvSettings);

        transactionsLayout = rootView.findViewById(R.id.llTransactions);
        noTransactionLayout = rootView.findViewById(R.id.llNoTransaction);
        transactionTypeSpinner = rootView.findViewById(R.id.spTransactionType);
        transactionsRecycler = rootView.findViewById(R.id.rcvTransactions);

        settingsScroll = rootView.findViewById(R.id.llSettings);
        managePinContent = rootView.findViewById(R.id.llSectionNotAvailable);
        managePinTitle = rootView.findViewById(R.id.llManagePinTitle);
        lockArrowView = rootView.findViewById(R.id.ivLockArrow);
        lockCardLabel = rootView.findViewById(R.id.tvLockCard);
        unlockCard = rootView.findViewById(R.id.cvUnlockCard);
        supportCard = rootView.findViewById(R.id.cvSupport);
        preferenceCard = rootView.findViewById(R.id.cvCardPreference);
        submitSupportButton = rootView.findViewById(R.id.btnSubmitSupport);
        supportArrow = rootView.findViewById(R.id.ivSupport);
        subjectSpinner = rootView.findViewById(R.id.spSubject);
        messageEdit = rootView.findViewById(R.id.etMessage);
        uploadLabel = rootView.findViewById(R.id.tvUpload);
        supportLayout = rootView.findViewById(R.id.llSupport);
        lockIcon = rootView.findViewById(R.id.ivLock);

        viewAllView = rootView.findViewById(R.id.tvViewAll);
        addMoneyButton = rootView.findViewById(R.id.btnAddMoneyPrepaid);
        upgradeButton = rootView.findViewById(R.id.btnUpgrade);
        completeKycButton = rootView.findViewById(R.id.btnCompleteKyc);
        buyMoreCardsButton = rootView.findViewById(R.id.btnBuyMoreCards);

        termsView = rootView.findViewById(R.id.tvTermsConditions);
        contactNumberView = rootView.findViewById(R.id.tvContactNumber);
        deactivateCardView = rootView.findViewById(R.id.tvDeactivateCard);
        preferenceArrow = rootView.findViewById(R.id.ivPreference);
        preferenceSwitch = rootView.findViewById(R.id.swPreference);
        preferenceLayout = rootView.findViewById(R.id.llCardPreference);
        spinnerArrow = rootView.findViewById(R.id.icSpinnerArrow);
        shownCardGroup = rootView.findViewById(R.id.groupShowCard);
        emptyCardGroup = rootView.findViewById(R.id.groupEmptyCard);
        topSpace = rootView.findViewById(R.id.spaceTop);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every listener is set on the new client, so each kit request made from here on reports
        // back to this fragment.
        kitApi = new NetworkRequests();
        kitApi.setKitListListener(this);
        kitApi.setKitDetailListener(this);
        kitApi.setStatusListener(this);
        kitApi.setUsageListener(this);
        kitApi.setKycUrlListener(this);
        kitApi.setOptionalListener(this);

        // Ticket submissions report through onTextLoaded and onTextError.
        supportApi = new TicketApi().setTextCallbacks(this);
        // With no kit yet, load the full list. Once a kit is set, multi-card mode loads the list
        // and that kit while the pager is still empty, then keeps its current pager on resume,
        // and single-card mode rebuilds a one-item list and refetches that kit.
        if (selectedKit == null) {
            loadKitList();
        } else {
            if (mSinglecard) {
                List<KitDetail> kitDetails = new ArrayList<>();
                kitDetails.add(selectedKit);
                updateKitList(kitDetails);
                fetchKitSummary(selectedKit.getKitNo());
            } else if (kitDetails == null) {
                loadKitList();
                fetchKitSummary(selectedKit.getKitNo());
            }

        }

    }

    /**
     * Shows a blocking progress dialog and asks for one kit's summary; each listener callback in
     * this class starts with dismissProgressDialog.
     */
    private void fetchKitSummary(String kitNo) {
        showProgressDialog(false);
        kitApi.fetchKitSummary(kitNo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both factory methods set these arguments; createForEmail leaves kit_detail absent, so
        // selectedKit reads as null.
        cardType = getArguments().getInt("prepaid_card_type", 0);
        email = getArguments().getString("email");
        selectedKit = getArguments().getParcelable("kit_detail");
        mSinglecard = getArguments().getBoolean("is_single_card", false);

        termsView.setText(StringUtils.fromHtmlCompat(getResources().getString(R.string.text_checkout_terms)));
        termsView.setMovementMethod(new ClickableLinkHandler() {
            @Override
            public void onLinkClicked(String url) {
                AppUtils.openUri(Uri.parse(url), getActivity());
            }
        });
        // Prepaid cards (type 0) show add money and upgrade; other types hide those two and the
        // KYC button.
        if (cardType == 0) {
            addMoneyButton.setVisibility(View.VISIBLE);
            upgradeButton.setVisibility(View.VISIBLE);
        } else {
            addMoneyButton.setVisibility(View.GONE);
            upgradeButton.setVisibility(View.GONE);
            completeKycButton.setVisibility(View.GONE);
        }

        if (mSinglecard) {
            topSpace.setVisibility(View.VISIBLE);
        } else {
            topSpace.setVisibility(View.GONE);
        }

        // View-all appears only for type 1 when more than one card can be shown.
        viewAllView.setVisibility(cardType == 1 && !mSinglecard ? View.VISIBLE : View.GONE);
        transactionTab.setOnClickListener(this);
        settingsTab.setOnClickListener(this);
        managePinTitle.setOnClickListener(this);
        unlockCard.setOnClickListener(this);
        supportCard.setOnClickListener(this);
        preferenceCard.setOnClickListener(this);
        uploadLabel.setOnClickListener(this);
        submitSupportButton.setOnClickListener(this);
        viewAllView.setOnClickListener(this);
        addMoneyButton.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);
        completeKycButton.setOnClickListener(this);
        buyMoreCardsButton.setOnClickListener(this);
        contactNumberView.setOnClickListener(this);
        deactivateCardView.setOnClickListener(this);
        spinnerArrow.setOnClickListener(this);

        // Kept as a field so the same listener can be detached and reattached around programmatic
        // setChecked calls.
        preferenceSwitch.setOnCheckedChangeListener(preferenceListener);

        AnimatedVectorDrawable upArrow = (AnimatedVectorDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.up_vector_anim);

        // From API 23 the drawable restarts itself through its end callback; older versions get a
        // worker thread that posts start calls instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Restart the animation every time it ends so it loops
            if (upArrow != null) {
                upArrow.registerAnimationCallback(new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        upArrow.start();
                    }
                });

            }
        } else {
            animationThread = new Thread(() -> {

                runAnimationLoop(upArrow);
            });
            animationThread.start();
        }
        // The same drawable instance is set as the icon and started, so the looping applies to the
        // visible arrow.
        upgradeButton.setIcon(upArrow);
        if (upArrow != null) {
            upArrow.start();
        }
        // Setting up the spinner here, after the arguments are read, lets its first selection use
        // cardType and the kit list.
        setupTransactionSpinner();
    }

    @Override
    public void onDestroyView() {
        // Interrupting ends runAnimationLoop either through its isInterrupted check or through the
        // InterruptedException thrown by sleep.
        if (animationThread != null) {
            animationThread.interrupt();
            animationThread = null;
        }
        super.onDestroyView();
    }

    /**
     * Posts start() every 10 ms from a worker thread. The loop ends when the thread is
     * interrupted or upgradeButton is null.
     */
    private void runAnimationLoop(AnimatedVectorDrawable upArrow) {
        while (!Thread.currentThread().isInterrupted()) {
            if (upgradeButton == null) {
                return;
            }
            try {
                // post moves the start call onto the UI thread, where the button's drawable is
                // owned.
                upgradeButton.post(() -> {
                    startAnimation(upArrow);
                });
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onKitList(AllKitResponse response, int requestFor) {
        dismissProgressDialog();
        if (response != null) {
            if (response.getKitDetails() != null) {
                updateKitList(response.getKitDetails());
            }
        }

    }

    @Override
    public void onKitListError(ApiError error, int requestFor) {
        dismissProgressDialog();
        showSnackbar(error.getMessage());
    }

    @Override
    public void onKitDetail(KitDetail response, boolean withMessage) {
        dismissProgressDialog();
        if (response != null) {
            selectedKit = response;
            if (withMessage) {
                showSnackbar(getResources().getString(R.string.text_status_updated_successfully));
                loadKitList();
            }
            if (response.getDisplayStatus() != null) {
                // A "locked" status in any case turns the settings row into "unlock now" and shows
                // the status with a tinted lock icon; any other status offers a temporary lock and
                // hides the status.
                if (response.getDisplayStatus().equalsIgnoreCase("locked")) {
                    lockIcon.setImageResource(R.drawable.unlocked);
                    lockCardLabel.setText(getResources().getString(R.string.text_unlock_now));
                    cardStatusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock, 0, 0, 0);
                    if (getActivity() != null) {
                        // The tint needs a context, so it is skipped while detached.
                        cardStatusView.getCompoundDrawables()[0].setTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.primary_text)));
                    }
                    cardStatusView.setVisibility(View.VISIBLE);
                } else {
                    lockIcon.setImageResource(R.drawable.lock_card);
                    lockCardLabel.setText(getResources().getString(R.string.text_temporary_lock));
                    cardStatusView.setVisibility(View.GONE);
                }
                cardStatusView.setText(response.getDisplayStatus());
            } else {
                lockIcon.setImageResource(R.drawable.lock_card);
                if (getActivity() != null) {
                    lockCardLabel.setText(getActivity().getResources().getString(R.string.text_temporary_lock));
                }
                cardStatusView.setVisibility(View.GONE);
            }
            deactivateCardView.setVisibility(response.isShowDeactivate() ? View.VISIBLE : View.GONE);

            // selectedKit is non-null here, which showTransactions relies on.
            showTransactions();
            // The listener is removed first so that syncing the switch does not open the
            // confirmation sheet; only the exact value "enable" counts as checked.
            preferenceSwitch.setOnCheckedChangeListener(null);
            preferenceSwitch.setChecked(response.getEcomEnabled() != null &&
                    response.getEcomEnabled().equals("enable")
            );
            preferenceSwitch.setOnCheckedChangeListener(preferenceListener);
        }

    }

    @Override
    public void onKitDetailError(ApiError error) {
        dismissProgressDialog();
        showSnackbar(error.getMessage());
    }

    @Override
    public void onSuccess(Model response, boolean enabled) {
        dismissProgressDialog();
        showSnackbar(response.success);
        preferenceSwitch.setOnCheckedChangeListener(null);
        preferenceSwitch.setChecked(enabled);
        preferenceSwitch.setOnCheckedChangeListener(preferenceListener);
    }

    @Override
    public void onError(ApiError error, boolean enabled) {
        dismissProgressDialog();
        showSnackbar(error.getMessage());
        preferenceSwitch.setOnCheckedChangeListener(null);
        preferenceSwitch.setChecked(!enabled);
        preferenceSwitch.setOnCheckedChangeListener(preferenceListener);
    }

    @Override
    public void onStatusError(ApiError error) {
        dismissProgressDialog();
        showSnackbar(error.getMessage());
    }

    @Override
    public void onKycUrlError(ApiError error) {
        dismissProgressDialog();
        if (error == null) {
            return;
        }
        if (StringUtils.hasValue(error.getMessage())) {
            showSnackbar(error.getMessage());
        }
    }

    @Override
    public void onSuccess(Model response, String kitNo) {
        dismissProgressDialog();
        AppUtils.showToast(getActivity(), "OTP sent successfully");
        showOtpDialog(selectedKit.getMobileNo(), kitNo);
    }

    /**
     * Opens the KYC URL of the kit on the current pager page; a null URL does nothing.
     */
    private void openKitLink(View v) {
        String url = kitDetails.get(cardPager.getCurrentItem()).getKycUrl();
        if (url != null) {
            AppUtils.openUrlInBrowser(url, requireContext());
        }

    }

    /**
     * Counts down 60000 ms in 1000 ms ticks (60 ticks) and, when it finishes, closes the OTP
     * dialog if it is still showing and the activity is not finishing; dismissAllowingStateLoss
     * keeps this working after the state has been saved.
     */
    private void startOtpTimer(OtpDialogFragment dialog) {
        otpTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                        dialog.dismissAllowingStateLoss();
                    }
                }
            }
        }.start();
    }

    /**
     * Cancelling and starting the same CountDownTimer gives a full 60 s again; startOtpTimer has
     * to have run first, which showOtpDialog ensures before any resend.
     */
    private void restartOtpTimer() {
        otpTimer.cancel();
        otpTimer.start();
    }

    @Override
    public void onSuccess(Model response) {
        dismissProgressDialog();
        if (response != null) {
            preferences.setCartCount(0);
            addMoney();
        }

    }

    @Override
    public void onError(ApiError error) {
        dismissProgressDialog();
        showSnackbar(error.getMessage());
    }

    @Override
    public void onTextLoaded(String text) {
        dismissProgressDialog();
        showSnackbar(getResources().getString(R.string.text_ticket_submitted_successfully));
        messageEdit.setText("");
        attachmentPath = null;
        attachmentType = null;
        uploadLabel.setText(getResources().getString(R.string.text_upload_hint));
        if (getContext() != null) {
            uploadLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        }
        supportCard.performClick();
    }

    @Override
    public void onTextError(String error) {
        dismissProgressDialog();
        showSnackbar(error);
    }

    /**
     * A non-empty list is copied into the kitDetails field, which is cleared in place so the pager
     * adapter keeps its list reference; an empty list shows the empty state and hides the money,
     * upgrade and KYC buttons.
     */
    private void updateKitList(List<KitDetail> kitDetails) {
        if (kitDetails.size() > 0) {
            emptyCardGroup.setVisibility(View.GONE);
            shownCardGroup.setVisibility(View.VISIBLE);
            if (this.kitDetails == null) {
                this.kitDetails = new ArrayList<>();
            } else {
                this.kitDetails.clear();
            }
            this.kitDetails.addAll(kitDetails);
            setupCardPager();
        } else {
            emptyCardGroup.setVisibility(View.VISIBLE);
            shownCardGroup.setVisibility(View.GONE);
            addMoneyButton.setVisibility(View.GONE);
            upgradeButton.setVisibility(View.GONE);
            completeKycButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shared with PrepaidCardAdapter and indexed by cardPager.getCurrentItem() wherever an action
     * needs the current kit.
     */
    private ArrayList<KitDetail> kitDetails;
    private PrepaidCardAdapter cardPagerAdapter;
    /**
     * Starts at -1 so that the spinner's first selection, position 0, counts as a change and
     * triggers a fetch.
     */
    private int selectedPosition = -1;
    /**
     * Last page whose summary was requested; starting at 0 lets onResume's own fetch of the given
     * kit stand in for page 0.
     */
    private int currentPage = 0;
    private boolean mSinglecard = false;

    /**
     * The adapter is created once around the kitDetails list; later calls set the same adapter
     * again after the list was refilled.
     */
    private void setupCardPager() {
        if (cardPagerAdapter == null) {
            cardPagerAdapter = new PrepaidCardAdapter(getActivity(), kitDetails, cardType) {
                @Override
                public void onCardNumberTapped(String kitNo) {
                    showProgressDialog(false);
                    kitApi.sendKitOtp(kitNo, false);
                }

                @Override
                public void onCardVerificationChanged(boolean isUrlGenerated, boolean isKycComplete) {
                    // Posting queues the button changes on the UI thread after the current layout
                    // pass.
                    cardDetailsLayout.post(() -> updateActionButtons(isUrlGenerated, isKycComplete));

                }

                // URL generated and KYC complete hides both buttons; URL generated but incomplete
                // hides upgrade and shows complete-KYC; no URL shows upgrade and leaves the
                // complete-KYC button as it was.
                private void updateActionButtons(boolean isUrlGenerated, boolean isKycComplete) {
                    if (isUrlGenerated) {
                        upgradeButton.setVisibility(View.GONE);
                        if (isKycComplete) {
                            completeKycButton.setVisibility(View.GONE);
                        } else {
                            completeKycButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        upgradeButton.setVisibility(View.VISIBLE);
                    }


                }
            };

        }


        cardPager.setAdapter(cardPagerAdapter);
        cardPager.setClipToPadding(false);
        cardPager.setClipToPadding(false);
        cardPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps one page bound on each side so the neighbouring cards can peek in.
        cardPager.setOffscreenPageLimit(1);
        // With margin 50 and offset 50 each page moves 150 px per position step.
        cardPager.setPageTransformer((page, position) -> applyPageTransform(50, 50, page, position));
        cardPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Fetches when no kit is known yet or the page really changed; when onResume
                // already fetched the given kit, selecting page 0 with currentPage 0 does not
                // fetch again.
                if (selectedKit == null || currentPage != position) {
                    currentPage = position;
                    fetchKitSummary(kitDetails.get(position).getKitNo());
                }
                // This callback only re-enables the settings tab; it is disabled by the
                // deactivation callback.
                if (!kitDetails.get(position).getStatus().equalsIgnoreCase("inactive")) {
                    settingsTab.setEnabled(true);
                    settingsTab.setAlpha(1.0f);
                }


            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Offset is marginPx * 2 + offsetPx, for example 50 * 2 + 50 = 150; a page at position -1 is
     * moved +150 px and one at +1 is moved -150 px, toward the centre.
     */
    private static void applyPageTransform(float marginPx, float offsetPx, View page, float position) {
        // Shift neighbouring pages toward the current one so their edges stay visible
        float scrollOffset = marginPx * 2 + offsetPx;
        page.setTranslationX(position * -scrollOffset);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvContactNumber:
                Intent dialer = new Intent(Intent.ACTION_DIAL);
                dialer.setData(Uri.parse("tel:" + contactNumber));
                startActivity(dialer);
                break;
            case R.id.tvTransaction:
                // Switching happens only when the transactions panel is hidden, so tapping the
                // active tab does nothing.
                if (transactionsLayout.getVisibility() == View.GONE) {
                    if (getActivity() != null) {
                        transactionTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab));
                    }

                    settingsTab.setBackground(null);
                    transactionsLayout.setVisibility(View.VISIBLE);
                    settingsScroll.setVisibility(View.GONE);
                    if (selectedKit != null)
                        showTransactions();
                }
                break;
            case R.id.tvSettings:
                if (settingsScroll.getVisibility() == View.GONE) {
                    if (getActivity() != null) {
                        settingsTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab));

                    }

                    transactionTab.setBackground(null);
                    transactionsLayout.setVisibility(View.GONE);
                    settingsScroll.setVisibility(View.VISIBLE);
                    // The preference card, which holds the usage switch, is shown only for prepaid
                    // cards.
                    if (cardType == 0) {
                        preferenceCard.setVisibility(View.VISIBLE);
                    } else {
                        preferenceCard.setVisibility(View.GONE);
                    }
                    if (selectedKit != null) {
                        if (selectedKit.getDisplayStatus() != null) {
                            if (!selectedKit.getDisplayStatus().equalsIgnoreCase("Locked")) {
                                lockIcon.setImageResource(R.drawable.lock_card);
                                lockCardLabel.setText(getResources().getString(R.string.text_temporary_lock));
                            } else {
                                lockIcon.setImageResource(R.drawable.unlocked);
                                lockCardLabel.setText(getResources().getString(R.string.text_unlock_now));
                            }
                        } else {
                            lockIcon.setImageResource(R.drawable.lock_card);
                            lockCardLabel.setText(getResources().getString(R.string.text_temporary_lock));
                        }
                    }
                }

                break;

            case R.id.cvUnlockCard:
                if (selectedKit != null) {
                    // A locked kit opens the unlock dialog; otherwise the arrow turns 90 degrees
                    // and the lock dialog opens, and both dialog outcomes reset the rotation to 0.
                    if (selectedKit.getDisplayStatus() != null &&
                            selectedKit.getDisplayStatus().equalsIgnoreCase("locked")) {
                        showLockDialog(false);
                    } else {
                        lockArrowView.setRotation(lockArrowView.getRotation() + 90);
                        showLockDialog(true);
                    }
                }
                break;
            case R.id.tvDeactivateCard:

                // Opens the deactivation dialog for the kit on the current page; on success that
                // kit is marked "inactive" locally, the settings tab is disabled at 0.6 alpha and
                // the view switches to transactions.
                DeactivateCardDialogFragment.newInstance(email, kitDetails.get(cardPager.getCurrentItem()).getKitNo(), new DeactivateCardDialogFragment.CardDeactivatedListener() {
                    @Override
                    public void onCardDeactivated() {
                        if (kitDetails != null) {
                            kitDetails.get(cardPager.getCurrentItem()).setStatus("inactive");

                            // Notify adapter of data change
                            cardPagerAdapter.notifyDataSetChanged();
                            // A ViewPager2's first child is its internal RecyclerView; the holder
                            // is null when the page is not laid out, and then the tagged button is
                            // left alone.
                            RecyclerView.ViewHolder holder = ((RecyclerView) cardPager.getChildAt(0)).findViewHolderForLayoutPosition(cardPager.getCurrentItem());
                            if (holder != null) {
                                View pageView = holder.itemView;
                                Button deactivateButton = pageView.findViewWithTag("Deactivate");
                                deactivateButton.setVisibility(View.VISIBLE);
                            }
                            settingsTab.setEnabled(false);
                            settingsTab.setAlpha(0.6f);

                            transactionTab.performClick();
                        }
                    }

                    // The listener travels as a Parcelable but writes nothing into the parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).show(getChildFragmentManager(), "dialog_deactivate_card");
                break;
            // Toggles the support form; closing sets the arrow back to 0 instead of subtracting
            // 90.
            case R.id.cvSupport:
                if (supportLayout.getVisibility() == View.GONE) {
                    supportLayout.setVisibility(View.VISIBLE);
                    supportArrow.setRotation(supportArrow.getRotation() + 90);
                } else {
                    supportLayout.setVisibility(View.GONE);
                    supportArrow.setRotation(0);
                }
                break;
            case R.id.cvCardPreference:
                if (preferenceLayout.getVisibility() == View.GONE) {
                    preferenceLayout.setVisibility(View.VISIBLE);
                    preferenceArrow.setRotation(preferenceArrow.getRotation() + 90);
                } else {
                    preferenceLayout.setVisibility(View.GONE);
                    preferenceArrow.setRotation(0);
                }
                break;
            case R.id.btnSubmitSupport:
                // Uses the spinner's selected subject and the trimmed message; submitSupportTicket
                // checks both for blank values.
                submitSupportTicket(subjectSpinner.getSelectedItem().toString(), messageEdit.getText().toString().trim());
                break;
            case R.id.btnAddMoneyPrepaid:
                if (getActivity() != null) {
                    addMoney();
                }
                break;
            case R.id.btnUpgrade:
                showUpgradeKycDialog();
                break;

            // Goes back and then also finishes the host activity.
            case R.id.btnBuyMoreCards:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                    getActivity().finish();
                }
                break;
            case R.id.btnCompleteKyc:
                showCompleteKycDialog();
                break;
            // The picker result is handled by pickFileLauncher, which stores the attachment.
            case R.id.tvUpload:
                AppLogger.logInfo(logTag);
                if (getActivity() != null) {
                    Intent intent = AppUtils.createImagePickerIntent(getActivity());
                    pickFileLauncher.launch(intent);
                }
                break;
            case R.id.tvViewAll:
                // Passes the current kit number, or null when no kits are loaded.
                String kitNo = null;
                if (kitDetails != null && !kitDetails.isEmpty()) {
                    kitNo = kitDetails.get(cardPager.getCurrentItem()).getKitNo();
                }
                if (getActivity() != null) {
                    AllCardsListActivity.start(getActivity(), kitNo);
                }
                break;
            case R.id.llManagePinTitle:
                if (managePinContent.getVisibility() == View.VISIBLE) {
                    managePinContent.setVisibility(View.GONE);
                } else {
                    managePinContent.setVisibility(View.VISIBLE);
                }
                break;
            // Tapping the arrow opens the spinner's dropdown.
            case R.id.icSpinnerArrow:
                transactionTypeSpinner.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the spinner from the transaction type array; position 3 in that array opens the custom
     * date range picker.
     */
    private void setupTransactionSpinner() {
        transactionTypeSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.prepaid_card_transaction_types)))));
        AppLogger.debug(logTag, "mSelectedPosition : " + selectedPosition + "mType : " + cardType);
        AppLogger.debug(logTag, "itemCount : " + transactionTypeSpinner.getAdapter().getCount() + "mType : " + cardType);
        transactionTypeSpinner.setSelection(0);
        AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTypeView = (TextView) view;
                // Position 3 is the custom date range entry
                if (selectedTypeView != null && selectedTypeView.getText() != null) {
                    selectedTypeView.setTypeface(Typeface.DEFAULT_BOLD);
                    if (position == 3 && StringUtils.hasValue(dateRangeText)) {
                        selectedTypeView.setText(dateRangeText);
                    }
                }
                // Only a changed position fetches again, except position 3, which reopens the date
                // picker even when reselected.
                if (position != selectedPosition) {
                    selectedPosition = position;
                    if (position == 3) {
                        showDateRangePicker();
                    } else {
                        showProgressDialog(false);
                        // With no kits loaded no request is sent, and the empty transactions
                        // layout is shown instead.
                        if (kitDetails != null && !kitDetails.isEmpty()) {
                            kitApi.fetchKitDetail(kitDetails.get(cardPager.getCurrentItem()).getKitNo(), transactionTypeSpinner.getSelectedItem().toString(), null, null);
                        } else {
                            dismissProgressDialog();
                            noTransactionLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (position == 3) {
                    showDateRangePicker();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        transactionTypeSpinner.setOnItemSelectedListener(onItemSelectedListener);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    /**
     * Cancel handler of the complete-KYC dialog.
     */
    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Requires selectedKit to be non-null; refills the shared list and creates the adapter only
     * once, while attached, then just notifies it.
     */
    private void showTransactions() {
        if (selectedKit.getPcTransactions() != null && selectedKit.getPcTransactions().size() > 0) {
            transactionsRecycler.setVisibility(View.VISIBLE);
            noTransactionLayout.setVisibility(View.GONE);

            if (transactions == null) {
                transactions = new ArrayList<>();

            } else {
                transactions.clear();

            }
            transactions.addAll(selectedKit.getPcTransactions());
            if (transactionAdapter == null) {
                if (getActivity() != null) {
                    transactionsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    transactionAdapter = new TransactionAdapter(getActivity(), transactions);
                }

                transactionsRecycler.setAdapter(transactionAdapter);
            } else {
                transactionAdapter.notifyDataSetChanged();
            }
        } else {
            transactionsRecycler.setVisibility(View.GONE);
            noTransactionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created. On success the picked Uri is copied to the cache and its type is
     * taken from AppUtils.getVolumeId.
     */
    ActivityResultLauncher<Intent> pickFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && getActivity() != null) {
                        attachmentPath = AppUtils.copyUriToCache(getActivity(), result.getData().getData());
                        attachmentType = AppUtils.getVolumeId(result.getData().getData());
                        uploadLabel.setText(attachmentPath);
                        uploadLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
                    }
                }
            });

    /**
     * On a chosen range it shows the dates as "dd MMM yyyy - dd MMM yyyy" in the spinner and
     * fetches the current kit with no type and the raw from and to dates.
     */
    public void showDateRangePicker() {


        TransactionDateRangeDialogFragment.newInstance(new TransactionDateRangeDialogFragment.DateRangeListener() {
            @Override
            public void onDateRangeSelected(String fromDate, String toDate) {
                showProgressDialog(false);
                dateRangeText = DateHelper.formatDate(fromDate, "dd MMM yyyy") + " - " + DateHelper.formatDate(toDate, "dd MMM yyyy");
                if (selectedTypeView != null && StringUtils.hasValue(dateRangeText)) {
                    selectedTypeView.setText(dateRangeText);
                }
                kitApi.fetchKitDetail(kitDetails.get(cardPager.getCurrentItem()).getKitNo(), null, fromDate, toDate);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        }).show(getChildFragmentManager(), "transaction_date_range_fragment");

    }


    /**
     * The dialog is shown before its window background is set transparent, so the inflated
     * layout's own shape is what appears. The button closes the dialog, requests the full KYC
     * status and shows a progress dialog.
     */
    private void showUpgradeKycDialog() {
        View dialogLayout = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_upgrade_kyc, null);
        MaterialButton completeKycButton = dialogLayout.findViewById(R.id.btnCompleteKyc);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        completeKycButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                kitApi.fetchFullKycStatus();
                WebEngageTracker.trackEvent("FullKycInitiated", null);
                showProgressDialog(false);
            }
        });
    }


    /**
     * The consent text is HTML with clickable links; agree opens the current kit's KYC URL without
     * dismissing the dialog, and cancel dismisses it.
     */
    private void showCompleteKycDialog() {
        View dialogLayout = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_complete_kyc, null);
        MaterialButton agreeButton = dialogLayout.findViewById(R.id.btnIAgree);
        MaterialButton cancelButton = dialogLayout.findViewById(R.id.btnCancel);
        AppCompatTextView consentText = dialogLayout.findViewById(R.id.txtConsent);
        consentText.setText(StringUtils.fromHtmlCompat(getString(R.string.txt_consent)));
        consentText.setMovementMethod(new ClickableLinkHandler() {
            @Override
            public void onLinkClicked(String url) {
                if (getContext() != null) {

                    AppUtils.openUri(Uri.parse(url), getContext());
                }

            }
        });
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        agreeButton.setOnClickListener(v -> openKitLink(v));
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * isLocking decides whether "lock" or "unlock" is sent for the current page's kit together
     * with the entered reason; both outcomes reset the row arrow.
     */
    private void showLockDialog(boolean isLocking) {
        LockCardDialogFragment.newInstance(new LockCardDialogFragment.LockCardListener() {
            @Override
            public void onLock(String lockReason) {
                showProgressDialog(false);
                lockArrowView.setRotation(0);
                if (isLocking) {
                    kitApi.flagKit(kitDetails.get(cardPager.getCurrentItem()).getKitNo(), "lock", lockReason, true);
                } else {
                    kitApi.flagKit(kitDetails.get(cardPager.getCurrentItem()).getKitNo(), "unlock", lockReason, true);
                }


            }

            @Override
            public void onCancel() {
                lockArrowView.setRotation(0);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        }, isLocking).show(getChildFragmentManager(), "lock_card_fragment");
    }

    /**
     * The timer starts before the dialog is shown, so restartOtpTimer always has a timer to
     * restart when the dialog asks to resend.
     */
    private void showOtpDialog(String mobileNo, String kitNo) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile_no", mobileNo);
        bundle.putString("kit_no", kitNo);
        OtpDialogFragment otpDialog = OtpDialogFragment.newInstance(bundle, () -> {
            restartOtpTimer();
        });
        startOtpTimer(otpDialog);
        otpDialog.show(getChildFragmentManager(), "dialog_otp");

    }

    /**
     * Every user toggle opens a confirmation; code that sets the switch detaches this listener
     * first.
     */
    CompoundButton.OnCheckedChangeListener preferenceListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            showPreferenceConfirmation(isChecked);
        }
    };

    /**
     * Confirming sends the new usage value for selectedKit; dismissing instead flips the switch
     * back without triggering another confirmation.
     */
    private void showPreferenceConfirmation(boolean isEnabled) {
        new DismissibleBottomSheet(new DismissibleBottomSheet.DismissListener() {
            @Override
            public void onClose() {
                showProgressDialog(false);
                if (selectedKit != null && selectedKit.getKitNo() != null) {
                    kitApi.setUsageEnabled(selectedKit.getKitNo(), isEnabled);
                }
            }

            @Override
            public void onDismiss() {
                preferenceSwitch.setOnCheckedChangeListener(null);
                preferenceSwitch.setChecked(!isEnabled);
                preferenceSwitch.setOnCheckedChangeListener(preferenceListener);
            }
        }).show(getChildFragmentManager(), "dialog_preference_confirmation");
    }

    public void addMoney() {
        // A non-empty cart needs confirmation first. Confirming calls deleteCart, and
        // onCartCleared zeroes the count and comes back here.
        if (preferences.getCartCount() > 0) {
            AddMoneyConfirmationDialogFragment.newInstance(new AddMoneyConfirmationDialogFragment.ConfirmationListener() {
                @Override
                public void onConfirm() {
                    showProgressDialog(false);
                    kitApi.deleteCart();
                }
            }, "", false).show(getParentFragmentManager(), "clear_cart_fragment");
        } else {
            // Skipped while detached, since starting the activity needs a context.
            if (getContext() != null) {
                AddMoneyActivity.start(getContext());
            }
        }
    }

    @Override
    public void onKycUrl(String url) {
        dismissProgressDialog();
        AppUtils.openUrlInBrowser(url, requireActivity());
    }

    /**
     * Rejects a blank subject or message with a toast; otherwise builds the support form with an
     * empty kit number when no kit is selected. Image, video and audio attachments are compressed
     * to a new file first, and any other type is sent as picked.
     */
    private void submitSupportTicket(String subject, String message) {
        if (TextUtils.isEmpty((subject.trim()))) {
            AppUtils.showToast(getActivity(), getResources().getString(R.string.text_error_empty_subject));
        } else if (TextUtils.isEmpty(message.trim())) {
            AppUtils.showToast(getActivity(), getResources().getString(R.string.text_error_empty_message));
        } else {
            showProgressDialog(false);
            FormDataMap map = new FormDataMap();
            map.addString("support[subject]", subject);
            map.addString("support[description]", message);
            if (selectedKit != null) {
                map.addString("support[kit_no]", selectedKit.getKitNo());
            } else {
                map.addString("support[kit_no]", "");
            }
            map.addString("support[ticket_type]", "Others");
            if (StringUtils.hasValue(attachmentPath)) {
                File file;
                if (attachmentType != null && (attachmentType.equals("image") || attachmentType.equals("video") || attachmentType.equals("audio"))) {
                    file = new File(ImageUtils.compressAndSaveImage(attachmentPath));
                } else {
                    file = new File(attachmentPath);
                }
                map.addFile("support[file]", file);


            }
            supportApi.submitTicket(map);

        }
    }

    /**
     * Requests the kit list for "prepaid_card" when cardType is 0 and "gift_card" otherwise;
     * onKitList receives the result.
     */
    private void loadKitList() {
        kitApi.fetchKitTypes(cardType == 0 ? "prepaid_card" : "gift_card");
    }
}
