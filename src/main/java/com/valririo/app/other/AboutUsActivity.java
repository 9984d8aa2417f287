/*
 * Shows a fixed information screen on top of DDContentActivity. The overrides give the base class
 * its layout, title and screen name, and turn off refresh and the email-confirm prompt. Once views
 * are set up, the version label is filled in. Each of four buttons either opens a web page through
 * AppUtils or sends logs through LogSender. AboutUsActivity_ViewBinding routes every button to the
 * single onClick, so a new button needs both a case there and a listener in the binding.
 */
package com.valririo.app.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.LogSender;

public class AboutUsActivity extends DDContentActivity {
    private static final String TERMS_URL = "https://www.shop.example/terms";
    private static final String FAQ_URL = "https://www.shop.example/faq";
    private static final String PRIVACY_URL = "https://www.shop.example/privacy";
    @BindView(R.id.appVersion)
    protected AppCompatTextView mAppVersionTextView;

    /**
     * Starts the screen with no extras; the activity needs nothing from its caller.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        // Runs after super so the bound text view already exists; the label is a fixed string and
        // does not follow the build's version settings.
        mAppVersionTextView.setText("2.2.5");
    }

    @OnClick
    @Override
    public void onClick(View view) {
        // Dispatches on view id; an id with no case is ignored without any message.
        switch (view.getId()) {
            case R.id.termsButton:
                AppUtils.openUri(Uri.parse(TERMS_URL), this);
                break;
            case R.id.faqButton:
                AppUtils.openUri(Uri.parse(FAQ_URL), this);
                break;
            case R.id.privacyButton:
                AppUtils.openUri(Uri.parse(PRIVACY_URL), this);
                break;
            case R.id.logsButton:
                LogSender.sendLogs(this, "Via About Us");
                break;
        }
    }

    @Override
    protected String getScreenName() {
        return "About Us";
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_about_us;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean shouldShowEmailConfirm() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything and without calling super, so the base class's
        // menu setup is skipped.
        return true;
    }
}
