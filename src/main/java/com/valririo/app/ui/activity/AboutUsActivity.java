/*
 * Screen with a toolbar whose Up arrow goes back, and three buttons that open the terms, FAQ and
 * privacy web pages through AppUtils.openUrl. onCreate registers the activity as the click
 * listener for all three buttons, and onClick picks the page by view id.
 */
package com.valririo.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.util.AppUtils;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Ids other than the three buttons fall to default and do nothing.
        switch (view.getId()) {
            case R.id.termsButton:
                AppUtils.openUrl("https://www.app.example/terms", AboutUsActivity.this);
                break;
            case R.id.faqButton:
                AppUtils.openUrl("https://www.app.example/faq", AboutUsActivity.this);
                break;
            case R.id.privacyButton:
                AppUtils.openUrl("https://www.app.example/privacy", AboutUsActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow is enabled only when an action bar exists. Its press arrives in
        // onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        findViewById(R.id.termsButton).setOnClickListener(this);
        findViewById(R.id.privacyButton).setOnClickListener(this);
        findViewById(R.id.faqButton).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, meaning handled, so only unmatched items fall back to the superclass
        // result.
        boolean result = true;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
