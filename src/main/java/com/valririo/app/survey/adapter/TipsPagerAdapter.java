/*
 * Pager adapter that shows one page per string in the `survey_tips` array resource, each rendered
 * from HTML into a single TextView.
 */
package com.valririo.app.survey.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valririo.app.R;

import java.util.Arrays;
import java.util.List;

public class TipsPagerAdapter extends PagerAdapter {
    private List<String> tips;

    public TipsPagerAdapter(Context context) {
        // The tips are read once here, so the page count stays fixed for the adapter's lifetime.
        this.tips = Arrays.asList(context.getResources().getStringArray(R.array.survey_tips));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_survey_tips, container, false);
        TextView tipInfo = view.findViewById(R.id.tvTipInfo);

        tipInfo.setText(Html.fromHtml(tips.get(position)));

        // The adapter adds the page to the container itself and returns the view as the page key.
        // That is why `isViewFromObject` compares identity and `destroyItem` removes the same
        // object.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.tips.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
