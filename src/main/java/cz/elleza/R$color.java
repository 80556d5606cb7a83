/*
 * Keeps 31 integer identifiers in mutable static fields. In value order they run from color_a to
 * color_z, then from color_A to color_E. The file lists the uppercase names first, so a field's
 * position in the source says nothing about its size.
 */
package cz.elleza;

public final class R$color {
  public static int color_A = 2131034978;

  public static int color_B = 2131034979;

  public static int color_C = 2131034980;

  public static int color_D = 2131034981;

  /**
   * Highest value in the class, 2131035019, which is 38 above color_D.
   */
  public static int color_E = 2131035019;

  /**
   * Lowest value in the class, 2131034141.
   */
  public static int color_a = 2131034141;

  public static int color_b = 2131034142;

  public static int color_c = 2131034145;

  public static int color_d = 2131034151;

  public static int color_e = 2131034152;

  public static int color_f = 2131034154;

  public static int color_g = 2131034165;

  public static int color_h = 2131034171;

  public static int color_i = 2131034182;

  public static int color_j = 2131034194;

  public static int color_k = 2131034199;

  public static int color_l = 2131034201;

  public static int color_m = 2131034203;

  public static int color_n = 2131034204;

  public static int color_o = 2131034210;

  public static int color_p = 2131034287;

  public static int color_q = 2131034294;

  public static int color_r = 2131034313;

  /**
   * Jumps to 2131034939 from color_r at 2131034313, so a neighbouring name cannot be reached by
   * adding one.
   */
  public static int color_s = 2131034939;

  public static int color_t = 2131034943;

  public static int color_u = 2131034971;

  public static int color_v = 2131034972;

  public static int color_w = 2131034973;

  public static int color_x = 2131034974;

  public static int color_y = 2131034976;

  public static int color_z = 2131034977;
}
