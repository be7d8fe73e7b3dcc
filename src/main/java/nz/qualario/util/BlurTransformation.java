/*
 * Picasso transformation that returns a blurred copy of each bitmap using the RenderScript
 * intrinsic blur. One RenderScript context is made per instance and shared by all transform calls.
 * Each call makes its own allocations and script and destroys them before returning.
 */
package nz.qualario.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {

    RenderScript mRenderScript;

    @SuppressWarnings("deprecation")
    public BlurTransformation(Context context) {
        mRenderScript = RenderScript.create(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Bitmap transform(Bitmap bitmap) {
        // Input wraps the source bitmap, and output takes the same type so the blurred pixels fit
        // exactly.
        Allocation input = Allocation.createFromBitmap(mRenderScript, bitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(mRenderScript, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript));
        // 25 is the largest radius the intrinsic blur accepts.
        script.setRadius(25.f);
        script.setInput(input);
        script.forEach(output);
        Bitmap blurred = Bitmap.createBitmap(bitmap);
        output.copyTo(blurred);
        // These are released only after copyTo, because the output must still exist while its
        // pixels are copied.
        input.destroy();
        output.destroy();
        script.destroy();
        return blurred;
    }

    @Override
    public String key() {
        // Picasso uses this key to identify the transformation when caching results
        return "blur";
    }
}
