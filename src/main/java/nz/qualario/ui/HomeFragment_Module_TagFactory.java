/*
 * Supplies the String from the module's tag method and refuses null; it has no providers, so each
 * get() simply calls tag() again.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFragment_Module_TagFactory implements Factory<String> {
  private final HomeFragment.Module module;

  public HomeFragment_Module_TagFactory(HomeFragment.Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyTag(module);
  }

  public static HomeFragment_Module_TagFactory create(HomeFragment.Module module) {
    return new HomeFragment_Module_TagFactory(module);
  }

  /** Proxies {@link Module#tag()}. */
  public static String proxyTag(HomeFragment.Module instance) {
    // A null tag throws a NullPointerException here, so anything that receives this String through
    // get() never sees null.
    return Preconditions.checkNotNull(
        instance.tag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
