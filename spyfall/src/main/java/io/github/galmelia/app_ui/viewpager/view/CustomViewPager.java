/*
 * ViewPager whose swiping can be switched off, with one-step back and forward navigation that also
 * hides the keyboard. When paging is disabled both touch handlers return false, so swipes neither
 * turn pages nor are taken from child views, while the setCurrentItem calls in onBackPressed and
 * onForwardPressed still change pages.
 */
package io.github.galmelia.app_ui.viewpager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.github.galmelia.extensions_module.KeyboardUtils;

public class CustomViewPager extends ViewPager {

    public boolean isCanForawrdPressed;
    /**
     * Starts true, so the pager swipes normally until setPagingEnabled(false) is called.
     */
    private boolean mIsPagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mIsPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setPagingEnabled(boolean b) {
        mIsPagingEnabled = b;
    }

    public boolean canBackPressed() {
        return getCurrentItem() != 0;
    }

    public boolean canForwardPressed() {
        PagerAdapter adapter = getAdapter();
        // False with no adapter; with a 3-page adapter it is true on pages 0 and 1 and false on
        // page 2.
        return (adapter != null) && getCurrentItem() != adapter.getCount() - 1;

    }

    /**
     * Returns true after moving one page back so a caller can treat the press as handled, and
     * false on page 0.
     */
    public boolean onBackPressed() {
        int position = getCurrentItem();
        if (canBackPressed()) {
            setCurrentItem(position - 1);
            KeyboardUtils.hideKeyboard(this);
            return true;
        }
        return false;
    }

    public void onForwardPressed() {
        int position = getCurrentItem();
        if (canForwardPressed()) {
            setCurrentItem(position + 1);
            KeyboardUtils.hideKeyboard(this);
        }
    }

}
