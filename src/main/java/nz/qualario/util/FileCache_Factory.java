/*
 * Supplies FileCache instances to Dagger: get() asks the Context provider for a Context and builds
 * a new FileCache on every call. The static methods create the factory or a FileCache directly.
 */
package nz.qualario.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileCache_Factory implements Factory<FileCache> {
  private final Provider<Context> contextProvider;

  public FileCache_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileCache get() {
    return new FileCache(contextProvider.get());
  }

  public static FileCache_Factory create(Provider<Context> contextProvider) {
    return new FileCache_Factory(contextProvider);
  }

  /** Proxies {@link FileCache#FileCache(Context)}. */
  public static FileCache newFileCache(Context context) {
    return new FileCache(context);
  }
}
