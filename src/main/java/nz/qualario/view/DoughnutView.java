/*
 * Draws a progress ring: a stroked arc running clockwise from 12 o'clock over current/maximum of a
 * full turn, around a filled centre disc. The disc's colour shows whether progress is complete.
 * Both colours come from XML attributes; current and maximum are set only through the setters, and
 * each setter triggers a redraw.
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
import nz.qualario.util.Utils;

public class DoughnutView extends View {

    /**
     * The ring thickness in dp, converted to pixels once in init.
     */
    private static final int STROKE_WIDTH = 4;

    private final Paint mPaint = new Paint();
    private RectF mRect = new RectF();

    private int mStrokeWidth;
    private int mColor;
    private int mColorIncomplete;
    /**
     * These initial values are replaced in init with 100 and 25 before any draw.
     */
    private int mMaximum = 100;
    private int mCurrent = 75;

    public DoughnutView(Context context) {
        super(context);
        init(context, null);
    }

    public DoughnutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DoughnutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setMaximum(int maximum) {
        mMaximum = maximum;
        invalidate();
    }

    public void setCurrent(int current) {
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero maximum counts as complete, giving a full ring rather than an infinite or NaN
        // sweep. Otherwise, for example, 25 of 100 gives a 90° sweep.
        float percent = (mMaximum == 0) ? 1f : (float) mCurrent / (float) mMaximum;
        float endAngle = 360 * percent;
        // The stroke is centred on the oval's edge, so insetting by half the stroke keeps the
        // whole ring inside the view.
        int inset = mStrokeWidth / 2;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mColor);
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mRect, -90f, endAngle, false, mPaint);

        // The disc uses the incomplete colour only while current is below maximum. At or above
        // maximum it takes the ring colour.
        mPaint.setColor((mCurrent < mMaximum) ? mColorIncomplete : mColor);
        mPaint.setStyle(Paint.Style.FILL);
        // The radius is taken from the width alone and overlaps the ring's inner edge by one
        // pixel. For example, width 100 and stroke 11 give radius 40, against an inner edge at 39.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                (getWidth() / 2) - mStrokeWidth + 1,
                mPaint);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoughnutView);

        // Colour attributes left unset default to transparent, so that part is not visible.
        mColor = typedArray.getColor(0, Color.TRANSPARENT);
        mColorIncomplete = typedArray.getColor(1,
                Color.TRANSPARENT);

        typedArray.recycle();

        mStrokeWidth = Utils.dpToPixel(STROKE_WIDTH, getContext());
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
        mMaximum = 100;
        mCurrent = 25;
    }
}
