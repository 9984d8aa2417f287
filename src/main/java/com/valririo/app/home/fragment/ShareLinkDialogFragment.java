/*
 * Shows a dialog with a store's image, name and link taken from a GetLink, and lets the user copy
 * the link or share it. newInstance stores the link under the "source" argument key, logArguments
 * reads it back into the link field, and initViews fills the three bound views from it, so
 * logArguments has to run before initViews. The copy and share handlers are attached to their
 * buttons by the companion binding class and do nothing unless an activity is present and link is
 * set. onStart stretches the dialog window to the full screen width.
 */
package com.valririo.app.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.fragment.BaseDialogFragment;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.networkapi.model.GetLink;
import com.valririo.app.util.AppUtils;

public class ShareLinkDialogFragment extends BaseDialogFragment {


    @BindView(R.id.imageViewStore)
    protected DDImageView imageViewStore;
    @BindView(R.id.textViewStoreName)
    protected AppCompatTextView textViewStoreName;
    @BindView(R.id.textViewLink)
    protected AppCompatTextView textViewLink;
    /**
     * Set only in logArguments from the "source" argument, and null until then.
     */
    private GetLink link;

    public static ShareLinkDialogFragment newInstance(GetLink link) {

        Bundle args = new Bundle();
        args.putParcelable("source", link);
        ShareLinkDialogFragment fragment = new ShareLinkDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void logArguments(Bundle bundle) {
        super.logArguments(bundle);

        // The key must match the one newInstance writes, or link stays null and both click
        // handlers return early.
        link = bundle.getParcelable("source");

    }

    /**
     * Each view is null-checked because the fields are filled only while the binding is active and
     * are set back to null by unbind.
     */
    @Override
    protected void initViews(View sourceView) {

        if (textViewStoreName != null) {

            textViewStoreName.setText(link.storeName);
        }

        if (textViewLink != null) {

            textViewLink.setText(link.url);
        }

        if (imageViewStore != null) {

            imageViewStore.loadImage(link.imageUrl);
        }

    }


    @OnClick
    void onButtonCopy() {

        // Skips the copy when the fragment is detached, since there is no activity to hand to the
        // clipboard helper.
        if (!isAdded()) {
            return;
        }

        if (link == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        AppUtils.copyToClipboard(link.url, getActivity());

    }

    @OnClick
    void onShareClick(View view) {

        if (getActivity() == null) {
            return;
        }

        if (link == null) {
            return;
        }

        // Every share except the dedicated link share sends content and shareUrl joined by one
        // space, e.g. content "Hi" and url "U" give "Hi U".
        String content = link.shareContent;
        String url = link.shareUrl;

        // An id that matches none of the cases does nothing.
        switch (view.getId()) {

            case R.id.buttonWhatsApp:
                AppUtils.shareTextToApp(getActivity(), content + " " + url, "com.whatsapp");
                break;
            case R.id.buttonTelegram:
                AppUtils.shareTextToApp(getActivity(), content + " " + url, "org.telegram.messenger");
                break;
            case R.id.buttonFacebook:
                // This button receives only shareUrl, without the content text.
                AppUtils.shareFacebookLink(getActivity(), url);
                break;
            case R.id.buttonTwitter:
                AppUtils.shareTextToApp(getActivity(), content + " " + url, "com.twitter.android");
                break;
            case R.id.buttonInstagram:
                AppUtils.shareTextToApp(getActivity(), content + " " + url, "com.instagram.android");
                break;
            case R.id.buttonShare:
                // Passes null where the other text shares pass a fixed package name.
                AppUtils.shareTextToApp(getActivity(), content + " " + url, null);
                break;

        }


    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs once the dialog exists. getDialog is null when the fragment is not shown as a
        // dialog, and the window size is then left alone; otherwise width fills the screen and
        // height follows the content.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow()
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_link_share;
    }
}
