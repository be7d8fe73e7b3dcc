package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

import nz.qualario.injection.FragmentScope;
import nz.qualario.injection.SecurityScope;

/**
 * Dagger module for the part of the app under UnauthenticatedFragment. It supplies that fragment's
 * child FragmentManager as the top FragmentManager. It also declares five fragment types that each
 * get their own fragment-scoped injector under this component.
 */
@dagger.Module
abstract class UnauthenticatedFragmentModule {
  /**
   * Because of SecurityScope, one manager is created per component of that scope and then reused
   * for every request for it.
   */
  @SecurityScope @Provides
  static FragmentManager topFragmentManager(UnauthenticatedFragment fragment) {
    return fragment.getChildFragmentManager();
  }

  @FragmentScope @ContributesAndroidInjector
  abstract LoginHomeFragment loginHomeFragment();

  @FragmentScope @ContributesAndroidInjector
  abstract LoginEmailFragment loginEmailFragment();

  @FragmentScope @ContributesAndroidInjector
  abstract LoginPasswordFragment loginPasswordFragment();

  @FragmentScope @ContributesAndroidInjector
  abstract RegisterBasicFragment registerBasicFragment();

  @FragmentScope @ContributesAndroidInjector
  abstract RegisterExtendedFragment registerExtendedFragment();
}
