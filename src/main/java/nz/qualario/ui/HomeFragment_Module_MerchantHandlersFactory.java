/*
 * Builds MerchantHandlers by resolving a HomeFragment, a UserCache and a FragmentManager from
 * their providers and passing them to the module's merchantHandlers method. get() calls all three
 * providers on every request, so each call yields whatever those bindings return at that moment,
 * and a null result from the module is rejected. proxyMerchantHandlers offers the same path to
 * callers that already hold the three values.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.qualario.cache.UserCache;

public final class HomeFragment_Module_MerchantHandlersFactory
    implements Factory<MerchantHandlers> {
  private final HomeFragment.Module module;

  private final Provider<HomeFragment> fragmentProvider;

  private final Provider<UserCache> userCacheProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public HomeFragment_Module_MerchantHandlersFactory(
      HomeFragment.Module module,
      Provider<HomeFragment> fragmentProvider,
      Provider<UserCache> userCacheProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.userCacheProvider = userCacheProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public MerchantHandlers get() {
    // The providers are read left to right, as Java evaluates arguments; if one throws, the later
    // ones are never called and the module method is not reached.
    return proxyMerchantHandlers(
        module, fragmentProvider.get(), userCacheProvider.get(), fragmentManagerProvider.get());
  }

  public static HomeFragment_Module_MerchantHandlersFactory create(
      HomeFragment.Module module,
      Provider<HomeFragment> fragmentProvider,
      Provider<UserCache> userCacheProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new HomeFragment_Module_MerchantHandlersFactory(
        module, fragmentProvider, userCacheProvider, fragmentManagerProvider);
  }

  /** Proxies {@link Module#merchantHandlers(HomeFragment, UserCache, FragmentManager)}. */
  public static MerchantHandlers proxyMerchantHandlers(
      HomeFragment.Module instance,
      HomeFragment fragment,
      UserCache userCache,
      FragmentManager fragmentManager) {
    return Preconditions.checkNotNull(
        instance.merchantHandlers(fragment, userCache, fragmentManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
