/*
 * Base class for compound views. Each constructor calls init, which inflates the subclass's layout
 * resource into this RelativeLayout and then calls onCreateView so the subclass can find its
 * children and read attrs. getActivity walks the chain of context wrappers to find the hosting
 * Activity.
 */
package io.github.galmelia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public abstract class InflateRelativeLayout extends RelativeLayout {

    public InflateRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public InflateRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InflateRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InflateRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * init runs from the superclass constructor, so a subclass's getViewLayout and onCreateView
     * execute before that subclass's own field initializers and constructor body. attrs is null
     * when the view is built from code.
     */
    protected void init(Context context, AttributeSet attrs) {
        View.inflate(context, getViewLayout(), this);
        onCreateView(context, attrs);
    }

    @Nullable
    public Activity getActivity() {
        Context context = getContext();
        // A view's context may be a wrapper around the Activity rather than the Activity itself,
        // so each wrapper is unwrapped through getBaseContext until an Activity appears. Reaching
        // a context that is not a wrapper returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected abstract int getViewLayout();

    protected abstract void onCreateView(Context context, @Nullable AttributeSet attrs);
}
