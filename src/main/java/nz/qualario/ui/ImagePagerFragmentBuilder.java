/*
 * Packs an image index, a list of images and a title into a Bundle and attaches it to an
 * ImagePagerFragment; injectArguments reads the three keys back and requires all of them. The
 * index goes through setImageIndex, while the list and the title are assigned to fields directly.
 */
package nz.qualario.ui;

import android.os.Bundle;

import java.util.ArrayList;

import nz.qualario.model.Image;

public final class ImagePagerFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * The list is stored with putSerializable, so it and its Image elements must be serializable
   * when the Bundle is saved.
   */
  public ImagePagerFragmentBuilder(int imageIndex, ArrayList<Image> images, String title) {
    mArguments.putInt("imageIndex", imageIndex);
    mArguments.putSerializable("images", images);
    mArguments.putString("title", title);
  }

  public static ImagePagerFragment newImagePagerFragment(int imageIndex,
      ArrayList<Image> images, String title) {
    return new ImagePagerFragmentBuilder(imageIndex, images, title)
        .build();
  }

  public static final void injectArguments(ImagePagerFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      // The checks run in the order images, title, imageIndex, so a Bundle missing several keys
      // reports images first, and fields set before a failure keep their new values.
      if (args.containsKey("images")) {
        target.images = (ArrayList<Image>) args.getSerializable("images");
      } else {
        throw new IllegalStateException("required argument images is not set");
      }
      if (args.containsKey("title")) {
        target.title = (String) args.getString("title");
      } else {
        throw new IllegalStateException("required argument title is not set");
      }
      if (args.containsKey("imageIndex")) {
        target.setImageIndex(args.getInt("imageIndex"));
      } else {
        throw new IllegalStateException("required argument imageIndex is not set");
      }
      return;
    }
    throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
  }

  public ImagePagerFragment build() {
    ImagePagerFragment imagePagerFragment = new ImagePagerFragment();
    imagePagerFragment.setArguments(mArguments);
    return imagePagerFragment;
  }

  public <F extends ImagePagerFragment> F build(F imagePagerFragment) {
    imagePagerFragment.setArguments(mArguments);
    return imagePagerFragment;
  }
}
