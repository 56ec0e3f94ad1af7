package io.velsavio.capture.view;

import android.support.v4.view.ViewPager;

/**
 * Declares nothing itself; implementers supply only the members ViewPager.OnPageChangeListener requires.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
