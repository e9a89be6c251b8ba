/*
 * Registers a ViewPager2 page-change callback that forwards the scroll state, the scroll progress
 * and the selected page to the given indicator, one call per callback, with the arguments passed
 * through unchanged.
 */
package app.indicator;

import androidx.viewpager2.widget.ViewPager2;

import com.telmeno.baselibrary.widget.magicindicator.MagicIndicator;

public abstract class ViewPagerBinder {

    /**
     * Each call registers a new callback, so binding the same pager twice forwards every event
     * twice.
     */
    public static void bindToViewPager(final MagicIndicator indicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
