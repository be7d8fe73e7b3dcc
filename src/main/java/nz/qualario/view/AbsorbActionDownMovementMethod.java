/*
 * A MovementMethod wrapper for TextView that passes every call to the delegate except touch down
 * and up. It resolves those itself: the touch point is mapped to a character offset in the text,
 * and a ClickableSpan at that offset is clicked on release. Down and up are reported handled only
 * when they land on a span.
 */
package nz.qualario.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

public class AbsorbActionDownMovementMethod implements MovementMethod {

    /**
     * All key, focus, trackball, generic-motion and selection behaviour comes from this delegate.
     */
    private final MovementMethod mWrapped;

    public AbsorbActionDownMovementMethod(MovementMethod wrapped) {
        mWrapped = wrapped;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        mWrapped.initialize(widget, text);
    }

    @Override
    public boolean onKeyDown(TextView widget, Spannable text, int keyCode, KeyEvent event) {
        return mWrapped.onKeyDown(widget, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(TextView widget, Spannable text, int keyCode, KeyEvent event) {
        return mWrapped.onKeyUp(widget, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(TextView view, Spannable text, KeyEvent event) {
        return mWrapped.onKeyOther(view, text, event);
    }

    @Override
    public void onTakeFocus(TextView widget, Spannable text, int direction) {
        mWrapped.onTakeFocus(widget, text, direction);
    }

    @Override
    public boolean onTrackballEvent(TextView widget, Spannable text, MotionEvent event) {
        return mWrapped.onTrackballEvent(widget, text, event);
    }

    // Up and down touches on a clickable span are consumed here (the span is clicked on up);
    // on other text they are not handled at all, and other actions go to the wrapped method.
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The action is not masked, so a pointer action with an index in its high bits never
        // equals ACTION_DOWN or ACTION_UP and goes to the delegate.
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll. For example, a touch at x=50 with 16 px left padding and no scroll lands at
            // layout x=34.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // Points above or below the text map to the first or last line, and
            // getOffsetForHorizontal picks the nearest offset. Taps outside the glyphs therefore
            // still resolve to some offset.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // The zero-width query returns spans covering that offset; when several overlap, only
            // the first one returned is clicked.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                // The click fires only on release; the matching down is consumed without any
                // action.
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }
                return true;
            } else {
                // Down or up on plain text returns false without consulting the delegate.
                return false;
            }
        } else {
            return mWrapped.onTouchEvent(widget, buffer, event);
        }
    }

    @Override
    public boolean onGenericMotionEvent(TextView widget, Spannable text, MotionEvent event) {
        return mWrapped.onGenericMotionEvent(widget, text, event);
    }

    @Override
    public boolean canSelectArbitrarily() {
        return mWrapped.canSelectArbitrarily();
    }
}
