/*
 * Provides a String by calling NearbyFragment.Module.tag() on every get(). Unlike the other module
 * factories it needs no provider, because the module method takes no arguments; a null result
 * raises a NullPointerException.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearbyFragment_Module_TagFactory implements Factory<String> {
  private final NearbyFragment.Module module;

  public NearbyFragment_Module_TagFactory(NearbyFragment.Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyTag(module);
  }

  public static NearbyFragment_Module_TagFactory create(NearbyFragment.Module module) {
    return new NearbyFragment_Module_TagFactory(module);
  }

  public static String proxyTag(NearbyFragment.Module instance) {
    return Preconditions.checkNotNull(
        instance.tag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
