/*
 * Linear layout base that mirrors the frame variant: each of its four constructors inflates the
 * layout named by the subclass straight into this view, then calls the subclass hook, which can
 * already find the inflated children. The four-argument constructor uses a superclass constructor
 * available from Lollipop onward.
 */
package io.github.galmelia.extensions_module.inflater;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

public abstract class InflateLinearLayout extends LinearLayout {

    public InflateLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public InflateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InflateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InflateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflation must come before the hook; subclass fields are still unset here because this runs
     * during construction.
     */
    protected void init(Context context, AttributeSet attrs) {
        inflate(context, getViewLayout(), this);
        onCreateView(context, attrs);
    }

    @LayoutRes
    protected abstract int getViewLayout();

    protected abstract void onCreateView(Context context, AttributeSet attrs);
}
