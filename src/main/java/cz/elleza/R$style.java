/*
 * Holds twelve integer identifiers in mutable static fields, ascending from style_a to style_l
 * with wide, uneven gaps.
 */
package cz.elleza;

public final class R$style {
  public static int style_a = 2131951628;

  public static int style_b = 2131951629;

  public static int style_c = 2131951909;

  public static int style_d = 2131951911;

  public static int style_e = 2131951912;

  public static int style_f = 2131951913;

  public static int style_g = 2131951979;

  /**
   * style_h at 2131952042 lies 63 above style_g at 2131951979.
   */
  public static int style_h = 2131952042;

  public static int style_i = 2131952171;

  public static int style_j = 2131952391;

  public static int style_k = 2131952392;

  public static int style_l = 2131952393;
}
