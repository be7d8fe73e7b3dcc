/*
 * Supplies the top FragmentManager. On every get call it pulls an UnauthenticatedFragment from its
 * provider and passes it to UnauthenticatedFragmentModule.topFragmentManager, which returns that
 * fragment's child manager. Because the providing method is not marked Nullable, the static proxy
 * turns a null result into a NullPointerException with the message shown, so null never reaches an
 * injection site.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnauthenticatedFragmentModule_TopFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<UnauthenticatedFragment> fragmentProvider;

  public UnauthenticatedFragmentModule_TopFragmentManagerFactory(Provider<UnauthenticatedFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    return proxyTopFragmentManager(fragmentProvider.get());
  }

  public static UnauthenticatedFragmentModule_TopFragmentManagerFactory create(Provider<UnauthenticatedFragment> fragmentProvider) {
    return new UnauthenticatedFragmentModule_TopFragmentManagerFactory(fragmentProvider);
  }

  public static FragmentManager proxyTopFragmentManager(UnauthenticatedFragment fragment) {
    return Preconditions.checkNotNull(UnauthenticatedFragmentModule.topFragmentManager(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
