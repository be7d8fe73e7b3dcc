/*
 * Supplies a String from OfferFragment.Module.tag for Dagger, with no input besides the module.
 * get calls tag() on every call and throws NullPointerException if it returns null.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfferFragment_Module_TagFactory implements Factory<String> {
  private final OfferFragment.Module module;

  public OfferFragment_Module_TagFactory(OfferFragment.Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyTag(module);
  }

  public static OfferFragment_Module_TagFactory create(OfferFragment.Module module) {
    return new OfferFragment_Module_TagFactory(module);
  }

  public static String proxyTag(OfferFragment.Module instance) {
    return Preconditions.checkNotNull(instance.tag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
