/*
 * Frame layout base whose every constructor inflates the layout chosen by the subclass into
 * itself, then calls a subclass hook with the context and attributes (null from the one-argument
 * constructor).
 */
package io.github.galmelia.extensions_module.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

public abstract class InflateFrameLayout extends FrameLayout {

    public InflateFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public InflateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InflateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called from the constructors, so subclass field initializers have not run yet when either
     * override executes.
     */
    protected void init(Context context, AttributeSet attrs) {
        inflate(context, getViewLayout(), this);
        onCreateView(context, attrs);
    }

    @LayoutRes
    protected abstract int getViewLayout();

    protected abstract void onCreateView(Context context, AttributeSet attrs);
}
