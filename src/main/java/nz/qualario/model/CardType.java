package nz.qualario.model;

/**
 * String constants for card type values.
 */
public class CardType {
  public static final String BARCODE = "barcode";

  public static final String PHONE = "phone";
  /**
   * Prefix marking custom card type values, alongside the fixed BARCODE and PHONE.
   */
  public static final String CUSTOM_PREFIX = "c-";
}
