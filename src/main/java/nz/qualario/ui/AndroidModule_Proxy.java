/*
 * Public way to create the package-private AndroidModule.
 */
package nz.qualario.ui;

public final class AndroidModule_Proxy {
  private AndroidModule_Proxy() {}

  public static AndroidModule newInstance() {
    return new AndroidModule();
  }
}
