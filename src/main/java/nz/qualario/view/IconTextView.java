/*
 * Compound view that inflates view_icon_text into itself and exposes setters for its icon image
 * and label text. Every constructor runs init, so both child references are set before any setter
 * can be called.
 */
package nz.qualario.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.qualario.R;

public class IconTextView extends LinearLayout {

    private ImageView mIconImage;
    private TextView mNameText;

    public IconTextView(Context context) {
        super(context);
        init();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views directly as children of this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_icon_text, this);

        // The layout must contain an ImageView and a TextView with these ids. Otherwise the casts
        // fail, or the setters hit a null reference.
        mIconImage = (ImageView) findViewById(R.id.icon_image);
        mNameText = (TextView) findViewById(R.id.name_text);
    }

    public void setText(CharSequence text) {
        mNameText.setText(text);
    }

    public void setIcon(Drawable drawable) {
        mIconImage.setImageDrawable(drawable);
    }
}
