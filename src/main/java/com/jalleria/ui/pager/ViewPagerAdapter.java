/*
 * Pager adapter over a fixed list of page views where each view is its own page key:
 * instantiateItem adds and returns the view, destroyItem removes the same view, and
 * isViewFromObject compares by identity.
 */
package com.jalleria.ui.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 要与ViewPager结合的适配器
 *
 */
public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Index 0 puts the page first in the container's child order; the list index, not the
		// child order, decides which page it is.
		container.addView(views.get(position), 0);
		
		return views.get(position);
	
	}

	@Override
	public int getCount() {
		return views.size();
		
	}
    
	/**
	 * 用于区分当前的view是属于咱们添加的View还是一个新的view
	 * @param view 是当前viewpage的view
	 * @param object 是当前将要显示到viewpage中的view
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object; // ==>说明现在显示的页面还是原来的，此时不会刷新页面
		
	}
}
