/*
 * An image view that clips its drawing to a hexagon centred in the view, with vertices at the top
 * and bottom. onMeasure rebuilds the shape from half the smaller side minus 10 px, and setRadius
 * rebuilds it with a caller-given radius at the current measured size. onDraw clips to
 * hexagonPath, clears the pixels inside it, then lets the superclass draw the image there.
 */
package io.github.galmelia.app_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class HexagonImageView extends AppCompatImageView {

    private Path hexagonPath;
    private Path hexagonBorderPath;

    public HexagonImageView(Context context) {
        super(context);
        init();
    }

    public HexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HexagonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        hexagonPath = new Path();
        hexagonBorderPath = new Path();
    }

    /**
     * The radius is measured from the view centre to the top and bottom vertices. A later
     * onMeasure replaces it with the size-derived radius.
     */
    public void setRadius(float radius) {
        calculatePath(radius);
    }

    private void calculatePath(float r) {
        float r2 = r / 2;
        // This is the horizontal half-width, r·cos 30° = (r/2)·√3. For example, r = 100 gives r2 =
        // 50 and rCosPi6 ≈ 86.6.
        float rCosPi6 = (float) (r2 * Math.sqrt(3));

        // Before the first measure these are 0, so the hexagon is centred on the top-left corner.
        float centerX = (float) getMeasuredWidth() / 2;
        float centerY = (float) getMeasuredHeight() / 2;

        // Hexagon with vertices at the top and bottom, centred in the view
        hexagonPath.reset();
        hexagonPath.moveTo(centerX, centerY + r);
        hexagonPath.lineTo(centerX - rCosPi6, centerY + r2);
        hexagonPath.lineTo(centerX - rCosPi6, centerY - r2);
        hexagonPath.lineTo(centerX, centerY - r);
        hexagonPath.lineTo(centerX + rCosPi6, centerY - r2);
        hexagonPath.lineTo(centerX + rCosPi6, centerY + r2);
        hexagonPath.close();

        // Same hexagon, slightly smaller, for the border
        r = r - 5;
        r2 = r / 2;
        rCosPi6 = (float) (r2 * Math.sqrt(3));

        hexagonBorderPath.reset();
        hexagonBorderPath.moveTo(centerX, centerY + r);
        hexagonBorderPath.lineTo(centerX - rCosPi6, centerY + r2);
        hexagonBorderPath.lineTo(centerX - rCosPi6, centerY - r2);
        hexagonBorderPath.lineTo(centerX, centerY - r);
        hexagonBorderPath.lineTo(centerX + rCosPi6, centerY - r2);
        hexagonBorderPath.lineTo(centerX + rCosPi6, centerY + r2);
        hexagonBorderPath.close();

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clipping first limits both the clear and the image drawing to pixels inside the hexagon.
        canvas.clipPath(hexagonPath, Region.Op.INTERSECT);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The sizes come straight from the specs whatever their mode, so the view fills the space
        // it is offered.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(w, h);
        // For example, a 200×300 view gives r = 100, and the hexagon is built with radius 90.
        float r = Math.min(w / 2f, h / 2f);
        calculatePath(r - 10f);
    }
}
