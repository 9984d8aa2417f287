/*
 * Holds a list of slides and shows them through a ViewPager built in the constructor. Each page is
 * the view its slide returns. The inner adapter reads the list directly, so every change must be
 * followed by notifyDataSetChanged, which both public methods do.
 */
package com.valririo.app.customview.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valririo.app.customview.slider.sliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal pager of slides (banners).
 */
public class SliderLayout extends FrameLayout {
    private final List<BaseSliderView> slides = new ArrayList<>();
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The slide's view is attached when the pager asks for the page and removed in
            // destroyItem, so it is in the pager only while that page is kept.
            View view = slides.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // Pages are built again after the slides change, so a new set of slides replaces the shown one.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addSlider(BaseSliderView slider) {
        slides.add(slider);
        // ViewPager throws if the adapter's count changes without this notification.
        adapter.notifyDataSetChanged();
    }

    public void removeAllSliders() {
        slides.clear();
        adapter.notifyDataSetChanged();
    }
}
