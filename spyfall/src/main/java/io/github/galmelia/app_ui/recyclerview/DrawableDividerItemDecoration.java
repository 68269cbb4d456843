/*
 * Draws a drawable under each visible RecyclerView child, spanning the parent's width minus its
 * left and right padding. The constructor loads the drawable once, and onDraw reuses it, moving
 * its bounds to each child in turn before drawing it onto the canvas.
 */
package io.github.galmelia.app_ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class DrawableDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DrawableDividerItemDecoration(Context context, int dividerDrawableRes) {
        divider = ContextCompat.getDrawable(context, dividerDrawableRes);
    }

    @Override
    public void onDraw(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height, so a 2 px drawable under a child ending at 120 with a 4 px margin
            // covers 124 to 126.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
