/*
 * Builds BarcodeMaker instances for Dagger: get() takes a FileCache from the stored provider and
 * returns a new BarcodeMaker on every call. The static methods create the factory or a
 * BarcodeMaker directly.
 */
package nz.qualario.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeMaker_Factory implements Factory<BarcodeMaker> {
  private final Provider<FileCache> fileCacheProvider;

  public BarcodeMaker_Factory(Provider<FileCache> fileCacheProvider) {
    this.fileCacheProvider = fileCacheProvider;
  }

  @Override
  public BarcodeMaker get() {
    return new BarcodeMaker(fileCacheProvider.get());
  }

  public static BarcodeMaker_Factory create(Provider<FileCache> fileCacheProvider) {
    return new BarcodeMaker_Factory(fileCacheProvider);
  }

  /** Proxies {@link BarcodeMaker#BarcodeMaker(FileCache)}. */
  public static BarcodeMaker newBarcodeMaker(FileCache fileCache) {
    return new BarcodeMaker(fileCache);
  }
}
