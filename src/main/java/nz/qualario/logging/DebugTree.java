/*
 * Extends Timber's debug tree in two ways. A log call that carries a throwable goes straight to
 * the matching android.util.Log method with the message and throwable together, while calls
 * without one keep Timber's normal path. Every automatic tag also gets the caller's source line
 * number appended.
 */
package nz.qualario.logging;

import android.util.Log;

import timber.log.Timber;

public class DebugTree extends Timber.DebugTree {

  @Override
  protected void log(final int priority, final String tag, final String message,
      final Throwable t) {
    if (t != null) {
      logThrowable(priority, tag, message, t);
    } else {
      super.log(priority, tag, message, t);
    }
  }

  private void logThrowable(int priority, String tag, String message, Throwable t) {
    switch (priority) {
      case Log.VERBOSE:
        Log.v(tag, message, t);
        break;
      case Log.DEBUG:
        Log.d(tag, message, t);
        break;
      case Log.INFO:
        Log.i(tag, message, t);
        break;
      case Log.WARN:
        Log.w(tag, message, t);
        break;
      case Log.ERROR:
        Log.e(tag, message, t);
        break;
      // Priorities other than VERBOSE to ERROR, such as ASSERT, fall back to Timber's normal
      // formatting.
      default:
        super.log(priority, tag, message, t);
        break;
    }
  }

  @Override
  protected String createStackElementTag(final StackTraceElement element) {
    return super.createStackElementTag(element)
        + ":" + element.getLineNumber();
  }
}
