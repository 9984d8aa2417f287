/*
 * Builds the support screen: a toolbar, three tappable rows that open separate ticket-related
 * screens, and a FAQ list built from a string array. onCreate runs setupToolbar, initViews and
 * populateFaqs in that order after setContentView, because each one looks up views in the inflated
 * layout. The rejected cashback, general queries and manage tickets rows share this activity's
 * onClick, which starts the matching activity by view id. The missing cashback row gets its own
 * MissingCashbackClickListener. Every FAQ question gets a FaqItemClickListener built with the same
 * container that holds all question and answer views.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.util.AppUtils;

public class SupportActivity extends AppCompatActivity implements View.OnClickListener {

    static final String TAG = SupportActivity.class.getSimpleName();
    private LinearLayout manageTicketsLayout;
    private LinearLayout missingCashbackLayout, rejectCashbackLayout, generalQueriesLayout;
    private RecyclerView faqRecyclerView;

    /**
     * Adds one TextView per faq_array entry to faqLinearLayout, in array order, so each
     * odd-indexed view sits right after the even-indexed one before it. Every view is tagged with
     * its array index. For example, a five-entry array gives tags 0 to 4: views 0, 2 and 4 are
     * visible, clickable questions, views 1 and 3 are hidden, and the last question has no
     * following hidden view.
     */
    private void populateFaqs() {

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.faqLinearLayout);
        TextView textView;

        String[] faqs = getResources().getStringArray(R.array.faq_array);
        Log.d(TAG, "array length: " + faqs.length);
        for (int i = 0; i < faqs.length; i++) {
            textView = new TextView(SupportActivity.this);
            textView.setText(faqs[i]);
            textView.setTag(i);
            // Even entries are questions, odd entries are their hidden answers
            if (i % 2 == 0) {

                // Resolves the theme's selectableItemBackground attribute; resolveAttribute fills
                // outValue.resourceId, which then becomes the question's background.
                TypedValue outValue = new TypedValue();
                getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                textView.setBackgroundResource(outValue.resourceId);
                textView.setVisibility(View.VISIBLE);
                // Padding is in raw pixels, not dp.
                textView.setPadding(10, 15, 10, 15);
                textView.setTextColor(getResources().getColor(R.color.primary_text));
                textView.setOnClickListener(new FaqItemClickListener(SupportActivity.this, linearLayout));
            } else {
                // Odd entries start GONE, so they take no space, and they get no click listener.
                textView.setVisibility(View.GONE);
                textView.setPadding(10, 5, 10, 5);
                textView.setTextColor(getResources().getColor(R.color.secondary_text));
            }
            linearLayout.addView(textView);
        }
    }

    private void initViews() {

        faqRecyclerView = (RecyclerView) findViewById(R.id.FAQRecyclerview);
        // Turns off nested scrolling for the list, so it does not take part in nested scroll
        // dispatch with its parents.
        faqRecyclerView.setNestedScrollingEnabled(false);

        missingCashbackLayout = (LinearLayout) findViewById(R.id.missingCashbackLayout);
        rejectCashbackLayout = (LinearLayout) findViewById(R.id.rejectCashbackLayout);
        generalQueriesLayout = (LinearLayout) findViewById(R.id.generalQueriesLayout);

        manageTicketsLayout = (LinearLayout) findViewById(R.id.manageTicketsLayout);
        manageTicketsLayout.setOnClickListener(this);

        rejectCashbackLayout.setOnClickListener(this);
        generalQueriesLayout.setOnClickListener(this);
        // This row uses a separate listener instead of onClick, which is why the switch below has
        // no case for it.
        missingCashbackLayout.setOnClickListener(new MissingCashbackClickListener(SupportActivity.this));
    }

    private void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.support_text);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.b(true);
        }
    }

    @Override
    public void onClick(View v) {

        // Any id other than the three cases falls through and does nothing.
        switch (v.getId()) {

            case R.id.rejectCashbackLayout:
                startActivity(new Intent(SupportActivity.this, RejectedCashBackActivity.class));
                break;

            case R.id.generalQueriesLayout:
                startActivity(new Intent(SupportActivity.this, GeneralQueriesActivity.class));
                break;

            case R.id.manageTicketsLayout:
                startActivity(new Intent(SupportActivity.this, ManageTicketsActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // Reports the screen name "Support" through AppUtils before any views are set up.
        AppUtils.trackScreen(SupportActivity.this, "Support");
        setupToolbar();
        initViews();
        populateFaqs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_support, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item is handled like the back key, and the item is then still passed to the
        // superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
