/*
 * Shows a three-page swipeable guide in a ViewPager with a page indicator, drawn under a
 * translucent status bar. The pages are inflated by hand and handed to a ViewPagerAdapter in
 * order. The done button on the third page closes the activity.
 */
package com.seltatra.hider.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.launcher3.R;
import com.jalleria.ui.pager.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HowToHideActivity extends AppCompatActivity {

    private ViewPager pager;
    private View guide1View;
    private View guide2View;
    private View guide3View;
    private List<View> guideViews;
    private ViewPagerIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hider_activity_how_to_hide);
        applyWindowFlags(this);

        initViews();
    }

    /**
     * Makes the status bar translucent, and fitsSystemWindows pads the content so the bar does not
     * cover it. On Lollipop and later the navigation bar is also set transparent. That color only
     * takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
     */
    private void applyWindowFlags(Activity activity){
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setFitsSystemWindows(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        LayoutInflater lf = getLayoutInflater();
        lf = LayoutInflater.from(this);
        guide1View = lf.inflate(R.layout.hider_activity_guide1, null);
        guide2View = lf.inflate(R.layout.hider_activity_guide2, null);
        guide3View = lf.inflate(R.layout.hider_activity_guide3, null);

        // List order is page order: index 0 is the first page shown and index 2 holds the done
        // button.
        guideViews = new ArrayList<>(3);
        guideViews.add(guide1View);
        guideViews.add(guide2View);
        guideViews.add(guide3View);

        // Only the third page has a done button, and it is the guide's own way to exit; there is
        // no skip on earlier pages.
        guide3View.findViewById(R.id.guide_done).setOnClickListener(v -> onDoneClicked(v));

        indicator = (ViewPagerIndicator) findViewById(R.id.indicator);
        pager.setAdapter(new ViewPagerAdapter(guideViews));

        indicator.setViewPager(pager);
        pager.setCurrentItem(0);
        // Every callback here is empty, so page changes cause no extra work in this activity.
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        };
        pager.setOnPageChangeListener(onPageChangeListener);
    }

    private void onDoneClicked(View v) {
        finish();
    }
}
