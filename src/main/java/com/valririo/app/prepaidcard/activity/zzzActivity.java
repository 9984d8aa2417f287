/*
 * Shows a content screen built from layout zzz with an expandable personal details card. About
 * five seconds after setup it expands the card, and about five seconds after that it collapses the
 * card again. The title resource 0 and the null screen name are passed to the parent class as they
 * are.
 */
package com.valririo.app.prepaidcard.activity;

import android.os.Handler;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.customview.ExpandableCardView;

public class zzzActivity extends DDContentActivity {
    @BindView(R.id.ecvPersonalDetails)
    ExpandableCardView ecvPersonalDetails;

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();

        // The collapse is posted only when the expand runs, so the two delays add up to about ten
        // seconds after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ecvPersonalDetails.expand();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ecvPersonalDetails.collapse();
                    }
                }, 5000);
            }
        }, 5000);
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getContentRes() {
        return R.layout.zzz;
    }


    @Override
    protected String getScreenName() {
        return null;
    }
}
