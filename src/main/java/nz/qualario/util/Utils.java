/*
 * Static helpers shared across the app. One group turns a failed request into a user-facing
 * message and shows it in a Snackbar. Others convert dp to pixels, format distances, check
 * permissions, read a theme dimension and hide the soft keyboard. Any IOException counts as a
 * network failure, and HTTP status checks apply only to MessageResponseException.
 */
package nz.qualario.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nz.qualario.api.MessageResponseException;

public class Utils {

    public static boolean isNetworkError(Throwable throwable) {
        // Subclasses of IOException match too, so every I/O failure is reported as a connection
        // problem.
        return throwable instanceof IOException;
    }

    public static void showSnackbarForNetworkError(View view, Throwable throwable) {
        showSnackbar(view, getNetworkExceptionMessage(throwable, null));
    }

    public static void showSnackbarForNetworkError(View view, Throwable throwable, String message) {
        showSnackbar(view, getNetworkExceptionMessage(throwable, message));
    }

    /**
     * Checks in order. An IOException gives the connectivity text, and a MessageResponseException
     * with status 401 gives the sign-in text. Any other status or throwable falls through to the
     * caller's default, or to a generic text when that default is null.
     */
    public static String getNetworkExceptionMessage(Throwable throwable, String defaultErrorMessage) {
        if (isNetworkError(throwable)) {
            return "Can't connect to the internet. Please check your connection.";
        } else if (throwable instanceof MessageResponseException) {
            if (((MessageResponseException) throwable).getResponse().code() == 401) {
                return "For your security, please sign in again.";
            }
        }
        return (defaultErrorMessage != null) ? defaultErrorMessage : "Sorry something went wrong. Please try again.";
    }

    /**
     * Snackbar.make throws when it finds no suitable parent for the view; that failure is
     * swallowed, so showing a message never throws.
     */
    public static void showSnackbar(View view, String message) {
        try {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        } catch (Exception ignore) {
            // can't display a snackbar for some reason
        }
    }

    public static int dpToPixel(float dp, Context context){
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero. With density 2.625, 4 dp gives 10.5 + 0.5 = 11, and -4 dp
        // gives -10.5 - 0.5 = -11 after the cast truncates toward zero.
        return (int) (dp * scale + (dp > 0 ? 0.5f : -0.5f));
    }

    /**
     * A null item yields null rather than an empty list; otherwise the result is a mutable
     * one-element ArrayList.
     */
    public static <T> List<T> just(T item) {
        if (item == null) {
            return null;
        }
        List<T> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }

    public static String formatDistance(int meters) {
        // The integer division only picks the unit. 999 gives km 0 and prints "999 m", while 1500
        // prints "1.5 Km" using the default locale's decimal separator.
        int km = meters / 1000;
        if (km >= 1) {
            return String.format("%.1f", meters / 1000f) + " Km";
        }
        return meters + " m";
    }

    public static boolean hasPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static int getDimensionPixelSize(Context context, int attr) {
        TypedValue value = new TypedValue();
        int[] attributes = { attr };
        TypedArray array = context.obtainStyledAttributes(value.data, attributes);
        // Reads the single requested attribute as a pixel size, with 0 when it is not set. The
        // array is recycled before returning.
        int size = array.getDimensionPixelSize(0, 0);
        array.recycle();
        return size;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isHttpError(Throwable throwable, int httpCode) {
        if (throwable instanceof MessageResponseException) {
            // Only MessageResponseException carries a response code, so any other throwable,
            // including a network IOException, yields false.
            return (httpCode == ((MessageResponseException) throwable).getResponse().code());
        }
        return false;
    }
}
