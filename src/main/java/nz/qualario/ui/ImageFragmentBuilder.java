/*
 * Packs a single Image into a Bundle under the key "image" and attaches it to an ImageFragment;
 * injectArguments later reads that key back into the fragment's image field.
 */
package nz.qualario.ui;

import android.os.Bundle;

import nz.qualario.model.Image;

public final class ImageFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ImageFragmentBuilder(Image image) {
    mArguments.putSerializable("image", image);
  }

  public static ImageFragment newImageFragment(Image image) {
    return new ImageFragmentBuilder(image)
        .build();
  }

  /**
   * Throws if the fragment has no arguments or the image key is absent; a key that is present with
   * a null value is accepted and sets image to null.
   */
  public static final void injectArguments(ImageFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      if (args.containsKey("image")) {
        target.image = (Image) args.getSerializable("image");
      } else {
        throw new IllegalStateException("required argument image is not set");
      }
      return;
    }
    throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
  }

  public ImageFragment build() {
    ImageFragment imageFragment = new ImageFragment();
    imageFragment.setArguments(mArguments);
    return imageFragment;
  }

  public <F extends ImageFragment> F build(F imageFragment) {
    imageFragment.setArguments(mArguments);
    return imageFragment;
  }
}
