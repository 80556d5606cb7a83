/*
 * Holds seven integer identifiers in mutable static fields, ascending from dimen_a to dimen_g.
 */
package cz.elleza;

public final class R$dimen {
  public static int dimen_a = 2131099729;

  public static int dimen_b = 2131099731;

  public static int dimen_c = 2131099732;

  public static int dimen_d = 2131099733;

  /**
   * Jumps to 2131099774 from dimen_d at 2131099733, so the values are not contiguous.
   */
  public static int dimen_e = 2131099774;

  public static int dimen_f = 2131099775;

  public static int dimen_g = 2131099808;
}
