/*
 * Custom view that draws a disc filled from the bottom up, like a liquid level. The filled colour
 * covers the part below a horizontal chord, and the empty colour covers the rest. The chord's
 * height rises linearly with the percent: 0 is the bottom, 50 the centre and 100 the top. All
 * three values come only from XML attributes read in init.
 */
package nz.qualario.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import nz.qualario.R;

public class CircularBarView extends View {

    private final Paint mPaint = new Paint();
    private RectF mRect = new RectF();

    private int mFilledColor;
    private int mEmptyColor;
    private int mPercent;

    public CircularBarView(Context context) {
        super(context);
        init(context, null);
    }

    public CircularBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircularBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Traced for percent 75: acos(0.5) is 60°, so filledAngle is 120. The filled arc starts at
        // -30 and sweeps 240° around the bottom, and the empty arc starts at 210 and sweeps 120°
        // over the top.
        float angle = (float) Math.toDegrees(Math.acos((mPercent - 50) / 50f));
        float filledAngle = 180 - angle;

        mPaint.setStyle(Paint.Style.FILL);
        mRect.set(0f, 0f, getWidth(), getHeight());
        mPaint.setColor(mFilledColor);
        // With useCenter false and FILL style, each arc fills the segment between the arc and its
        // chord, not a wedge. The two segments together form the whole disc.
        canvas.drawArc(mRect, 90 - filledAngle, filledAngle * 2, false, mPaint);
        mPaint.setColor(mEmptyColor);
        canvas.drawArc(mRect, 90 + filledAngle, angle *2, false, mPaint);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint.setAntiAlias(true);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CircularBarView);

        // Attributes are read by their index within R.styleable.CircularBarView. The defaults are
        // dark grey filled, light grey empty and 50 percent.
        mFilledColor = typedArray.getColor(1, Color.DKGRAY);
        mEmptyColor = typedArray.getColor(0,
                Color.LTGRAY);
        mPercent = typedArray.getInt(2,
                50);

        typedArray.recycle();
    }
}
