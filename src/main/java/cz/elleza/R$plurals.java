/*
 * Holds seven integer identifiers in mutable static fields, ascending from plurals_a to plurals_g.
 */
package cz.elleza;

public final class R$plurals {
  public static int plurals_a = 2131755008;

  public static int plurals_b = 2131755009;

  public static int plurals_c = 2131755010;

  public static int plurals_d = 2131755011;

  public static int plurals_e = 2131755012;

  /**
   * Skips 2131755013, so plurals_f is not plurals_e plus one.
   */
  public static int plurals_f = 2131755014;

  public static int plurals_g = 2131755015;
}
