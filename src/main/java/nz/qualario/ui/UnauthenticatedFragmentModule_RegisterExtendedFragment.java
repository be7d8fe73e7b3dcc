/*
 * Registers an injector for RegisterExtendedFragment. The ClassKey binding stores this
 * subcomponent's builder, as an AndroidInjector.Factory, under the fragment's class. When the
 * fragment is injected, that builder is seeded with it and builds a FragmentScope subcomponent,
 * whose scoped objects live only as long as that subcomponent.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * Binds the injector subcomponent for {@link RegisterExtendedFragment} into the
 * map of fragment injector factories.
 */
@dagger.Module(
    subcomponents = UnauthenticatedFragmentModule_RegisterExtendedFragment.RegisterExtendedFragmentSubcomponent.class
)
public abstract class UnauthenticatedFragmentModule_RegisterExtendedFragment {
  /**
   * The private constructor keeps anyone from creating it; only its bindings are used.
   */
  private UnauthenticatedFragmentModule_RegisterExtendedFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RegisterExtendedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegisterExtendedFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface RegisterExtendedFragmentSubcomponent extends AndroidInjector<RegisterExtendedFragment> {
    /**
     * Declared abstract so Dagger can supply the implementation; the seed instance is the fragment
     * being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegisterExtendedFragment> {}
  }
}
