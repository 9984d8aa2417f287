/*
 * Shows the support menu: entries that open other support screens, a contact action, an FAQ link,
 * and an inline FAQ list built from a string array. onClick dispatches on the clicked view's id.
 * setupFaqs, run from setupAdditionalViews, adds one TextView per array entry and wires each
 * question row to show or hide its answer row.
 */
package com.valririo.app.support.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.util.AppUtils;

public class SupportActivity extends DDContentActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, SupportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        setupFaqs();
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.missingCashbackLayout:
                // Started without a "store_name" extra, so MissingCashBackActivity preselects no
                // store.
                startActivity(new Intent(this, MissingCashBackActivity.class));
                break;
            case R.id.rejectCashbackLayout:
                startActivity(new Intent(this, RejectedCashBackActivity.class));
                break;
            case R.id.generalQueriesLayout:
                GeneralQueriesActivity.start(this);
                break;
            case R.id.manageTicketsLayout:
                TicketsActivity.start(this);
                break;
            case R.id.chatLayout:
                // Passes a fixed number and empty text to AppUtils.shareViaWhatsApp.
                AppUtils.shareViaWhatsApp(this, "+00 0000 000 000", "");
                break;
            case R.id.cvFaqs:
                AppUtils.openUrl(Uri.parse("https://support.example/faq"), this);
                break;
        }
    }

    // Even entries are questions; each toggles the answer that follows it
    private void setupFaqs() {
        LinearLayout faqLayout = findViewById(R.id.faqLinearLayout);
        String[] faqs = getResources().getStringArray(R.array.faq_array);
        // The tag i doubles as the child index in faqLayout, which holds only while this loop adds
        // every child in order. For example, with four entries, tapping child 2 toggles child 3.
        for (int i = 0; i < faqs.length; i++) {
            TextView textView = new TextView(this);
            textView.setText(faqs[i]);
            textView.setTag(i);
            // The array needs an even length, since each question looks up its answer at child id
            // + 1.
            if (i % 2 == 0) {
                TypedValue outValue = new TypedValue();
                // Resolves the theme's selectableItemBackground so question rows show touch
                // feedback.
                getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                textView.setBackgroundResource(outValue.resourceId);
                textView.setVisibility(View.VISIBLE);
                textView.setPadding(10, 15, 10, 15);
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(this,R.color.primary_text));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = (int)v.getTag();
                        // Collapsing returns focus to the question; expanding moves it to the
                        // answer.
                        if (faqLayout.getChildAt(id + 1).getVisibility() == View.VISIBLE) {
                            faqLayout.getChildAt(id + 1).setVisibility(View.GONE);
                            faqLayout.getChildAt(id).requestFocus();
                        } else  {
                            faqLayout.getChildAt(id + 1).setVisibility(View.VISIBLE);
                            faqLayout.getChildAt(id + 1).requestFocus();
                        }
                    }
                });
            } else {
                // Answers start hidden, with smaller padding (in pixels) and the secondary text
                // colour.
                textView.setVisibility(View.GONE);
                textView.setPadding(10, 5, 10, 5);
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(this,R.color.secondary_text));
            }
            faqLayout.addView(textView);
        }
    }

    @Override
    protected String getScreenName() {
        return "Support";
    }

    @Override
    protected int getTitleRes() {
        return R.string.support_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_support;
    }
}
