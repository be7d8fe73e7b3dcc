/*
 * Supplies a String to Dagger by calling SearchResultFragment.Module's tag method.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultFragment_Module_TagFactory implements Factory<String> {
  private final SearchResultFragment.Module module;

  /**
   * Needs only the module, because tag() takes no arguments.
   */
  public SearchResultFragment_Module_TagFactory(SearchResultFragment.Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyTag(module);
  }

  public static SearchResultFragment_Module_TagFactory create(SearchResultFragment.Module module) {
    return new SearchResultFragment_Module_TagFactory(module);
  }

  /**
   * A null tag fails checkNotNull with the given message rather than being returned.
   */
  public static String proxyTag(SearchResultFragment.Module instance) {
    return Preconditions.checkNotNull(instance.tag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
