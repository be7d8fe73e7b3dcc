/*
 * Binds the scanner layout's five views (two overlay images, a BarcodeView, an AutofitTextView,
 * and a ViewfinderView), which are placed directly into a parent supplied by the caller rather
 * than under a root of their own. The single inflate form inflates R.layout.scanner_layout into
 * that parent and binds against it, so getRoot returns the parent. bind then finds the five
 * children by id in a fixed order and throws naming the first one that is absent.
 */
package nz.qualario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import me.grantland.widget.AutofitTextView;

import nz.qualario.R;

public final class ScannerLayoutBinding implements ViewBinding {
  /**
   * rootView is typed as a plain View because it is whatever parent the views were inflated into,
   * or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView barcodeOverlayImage;

  @NonNull
  public final ImageView qualarioOverlayImage;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final AutofitTextView zxingStatusView;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private ScannerLayoutBinding(@NonNull View rootView, @NonNull ImageView barcodeOverlayImage,
      @NonNull ImageView qualarioOverlayImage, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull AutofitTextView zxingStatusView, @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.barcodeOverlayImage = barcodeOverlayImage;
    this.qualarioOverlayImage = qualarioOverlayImage;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingStatusView = zxingStatusView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings here, there is no form without a parent and no attach flag: the
   * two-argument inflate always attaches to parent, which must be non-null.
   */
  @NonNull
  public static ScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.scanner_layout, parent);
    // bind receives parent, not the value the inflater returns, so the lookups search within
    // parent and getRoot later returns it.
    return bind(parent);
  }

  @NonNull
  public static ScannerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // A missing zxing_barcode_surface, for example, is reported with a name ending in
    // ":id/zxing_barcode_surface", and the status and viewfinder checks after it are skipped.
    missingId: {
      id = R.id.barcode_overlay_image;
      ImageView barcodeOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeOverlayImage == null) {
        break missingId;
      }

      id = R.id.qualario_overlay_image;
      ImageView qualarioOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (qualarioOverlayImage == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_status_view;
      AutofitTextView zxingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (zxingStatusView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new ScannerLayoutBinding(rootView, barcodeOverlayImage, qualarioOverlayImage,
          zxingBarcodeSurface, zxingStatusView, zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
