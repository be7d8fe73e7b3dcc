/*
 * Receives each exception the JSON adapters log while parsing continues, and writes it to Timber
 * at error level.
 */
package nz.qualario.logging;

import com.github.gfx.static_gson.Logger;

import timber.log.Timber;

public class GracefulParserLogger implements Logger.Delegate {

  @Override
  public void log(Exception e) {
    Timber.e(e, "Parsing gracefully continued");
  }

}
