/*
 * Holds thirteen integer identifiers in mutable static fields, read by name, whose values rise
 * from id_a to id_m.
 */
package cz.alrenex.ass;

public final class R$id {
  public static int id_a = 2131296353;
  public static int id_b = 2131296354;
  public static int id_c = 2131296358;
  public static int id_d = 2131296359;
  public static int id_e = 2131296360;
  public static int id_f = 2131296361;
  public static int id_g = 2131296362;
  public static int id_h = 2131296364;
  public static int id_i = 2131296365;
  /**
   * Jumps 55 past id_i (2131296365), so a value cannot be worked out by counting up from id_a.
   */
  public static int id_j = 2131296420;
  public static int id_k = 2131296479;
  public static int id_l = 2131296731;
  public static int id_m = 2131296874;
}
