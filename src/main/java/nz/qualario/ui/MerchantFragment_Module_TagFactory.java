/*
 * Exposes the String returned by MerchantFragment.Module.tag as a binding. The module method takes
 * no arguments, so this factory holds no provider and only calls the module.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MerchantFragment_Module_TagFactory implements Factory<String> {
  private final MerchantFragment.Module module;

  public MerchantFragment_Module_TagFactory(MerchantFragment.Module module) {
    this.module = module;
  }

  /**
   * Calls tag again on each get and refuses null. An empty string passes the check.
   */
  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.tag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MerchantFragment_Module_TagFactory create(MerchantFragment.Module module) {
    return new MerchantFragment_Module_TagFactory(module);
  }

  /** Proxies {@link MerchantFragment.Module#tag()} */
  public static String proxyTag(MerchantFragment.Module instance) {
    // The same call and null check, made on a module passed in by the caller.
    return Preconditions.checkNotNull(
        instance.tag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
