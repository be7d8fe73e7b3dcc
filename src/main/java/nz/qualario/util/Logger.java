/*
 * Logs errors through Timber, tagging each one with the simple name of the calling class taken
 * from a fresh stack trace. It skips errors that Utils.isNetworkError flags. A Result without an
 * error, and any Response, are logged as a MessageResponseException.
 */
package nz.qualario.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.qualario.api.MessageResponseException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

import timber.log.Timber;

public class Logger {

    private static final int MAX_TAG_LENGTH = 23;
    private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

    public static void errorIgnoreNetwork(Throwable error, String msg) {
        if (!Utils.isNetworkError(error))
            Timber.tag(getTag(2)).e(error, msg);
    }

    public static void errorIgnoreNetwork(Result response, String msg) {
        if (response.isError()) {
            if (!Utils.isNetworkError(response.error()))
                Timber.tag(getTag(2)).e(response.error(), msg);
        } else {
            Timber.tag(getTag(2)).e(new MessageResponseException(response.response()), msg);
        }
    }

    public static void errorIgnoreNetwork(Response response, String msg) {
        Timber.tag(getTag(2)).e(new MessageResponseException(response), msg);
    }

    /**
     * Element 0 is getTag, 1 is the public logging method and 2 is its caller, so callers pass 2.
     * Adding another call layer would tag the wrong class.
     */
    private static String getTag(int stackDepth) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();

        // Synthetic stacktrace didn't have enough elements - are you using proguard?
        if (stackTrace.length <= stackDepth)
            throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");

        return createStackElementTag(stackTrace[stackDepth]);
    }

    /**
     * For example, "a.b.Foo$1$2" loses "$1$2" and then its package, giving "Foo". Names longer
     * than 23 characters are cut to 23.
     */
    private static String createStackElementTag(StackTraceElement element) {
        String tag = element.getClassName();
        Matcher m = ANONYMOUS_CLASS.matcher(tag);
        if (m.find()) {
            tag = m.replaceAll("");
        }
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        if (tag.length() > MAX_TAG_LENGTH) {
            tag = tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }
}
