/*
 * Fills the profile header: the photo, name and rating come from the inherited preferences, and
 * the KYC label comes from the bound User. The constructor binds with no user, which draws the
 * preference-backed parts and hides the KYC label. Clicks on the photo and the edit icon are
 * forwarded by view id to the inherited listener. Those listeners are attached only once bindUser
 * runs with a non-null user.
 */
package com.valririo.app.profile.view;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.BindingBaseView;
import com.valririo.app.databinding.ProfileBinding;
import com.valririo.app.networkapi.model.User;
import com.valririo.app.utilities.StringUtils;

public class ProfileViewHolder extends BindingBaseView {

    /**
     * The same object passed to super, cast to ProfileBinding; passing any other binding type
     * makes the constructor throw ClassCastException.
     */
    private final ProfileBinding profileBinding;


    public ProfileViewHolder(ViewBinding binding){
        super(binding);
        profileBinding=(ProfileBinding) binding;
        // Gives an initial render before user data is available; it returns early, so no click
        // listeners are set yet.
        bindUser(null);
    }

    /**
     * Forwards only the view id, which lets the receiver tell the photo from the edit icon; clicks
     * are ignored while no listener is set.
     */
    protected void onViewClick(View view) {
        if(listener != null)
            listener.onItemClick(view.getId());
    }

    public void bindUser(User user) {
        try {
            // The image is loaded only when a URL is stored; otherwise the view keeps what it
            // already shows.
            if(preferences != null  && preferences.getImageUrl()!=null) {
                profileBinding.userImageView.loadImage(preferences.getImageUrl(), R.drawable.ic_default_user);
            }
            profileBinding.nameTextView.setText(preferences != null ? preferences.getName() : "");
            profileBinding.profileRatingProgress.setProgress(preferences.getProfileRating());
            if (user == null) {
                profileBinding.textViewKycStatus.setVisibility(View.INVISIBLE);
                // Without a user the click listeners are not attached yet
                return;
            } else if (StringUtils.hasValue(user.idNumber)) {
                // Boolean.parseBoolean accepts "true" in any case and returns false for anything
                // else, including null, so only a recognized "true" shows the verified label.
                if (Boolean.parseBoolean(user.idStatusVerified)) {
                    // Shows the verified string as written rather than upper-cased.
                    profileBinding.textViewKycStatus.setAllCaps(false);
                    profileBinding.textViewKycStatus.setText(context != null ? context.getString(R.string.kyc_verified) : "");
                    profileBinding.textViewKycStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                    profileBinding.textViewKycStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_verified, 0);
                    profileBinding.textViewKycStatus.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so the header layout
                    // does not shift between states.
                    profileBinding.textViewKycStatus.setVisibility(View.INVISIBLE);
                }
            } else {
                profileBinding.textViewKycStatus.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // An exception with no message is recorded whole, any other is logged by its message;
            // binding continues either way.
            if (e.getMessage() == null) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } else {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
            }
            e.printStackTrace();
        }
        // Reached after a normal bind or after the catch, and set again on every such call.
        profileBinding.userImageView.setOnClickListener(this::onViewClick);
        profileBinding.imgEditProfile.setOnClickListener(this::onViewClick);

    }
}
