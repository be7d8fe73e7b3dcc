/*
 * Gives LoginEmailFragment an injector of its own. The class key maps LoginEmailFragment to this
 * subcomponent's builder, which serves as the factory. A DispatchingAndroidInjector then finds
 * that factory by the fragment's runtime class, builds a fragment-scoped subcomponent and injects
 * the instance.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * Binds the injector subcomponent for {@link LoginEmailFragment} into the
 * map of fragment injector factories.
 */
@dagger.Module(
    subcomponents = UnauthenticatedFragmentModule_LoginEmailFragment.LoginEmailFragmentSubcomponent.class
)
public abstract class UnauthenticatedFragmentModule_LoginEmailFragment {
  /**
   * The private constructor stops instances; Dagger reads only the declarations.
   */
  private UnauthenticatedFragmentModule_LoginEmailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LoginEmailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginEmailFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface LoginEmailFragmentSubcomponent extends AndroidInjector<LoginEmailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginEmailFragment> {}
  }
}
