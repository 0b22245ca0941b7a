/*
 * Extends AdProvider with a container-type code, for which four constants are declared, and a call
 * that attaches the ad to a given view.
 */
package com.seltatra.ads.commons2.common;

import android.view.View;

public interface IAdWithContainer<T> extends AdProvider<T> {
	public static final int MODE_NONE = -1;
	public static final int MODE_A = 1000;
	public static final int MODE_B = 1001;
	public static final int MODE_C = 1002;

	public int getContainerType();

	public View attachContainer(View container);

}
