/*
 * Holds five integer identifiers in mutable static fields, read by name, ascending from string_a
 * to string_e.
 */
package cz.alrenex.ass;

public final class R$string {
  public static int string_a = 2131886217;

  public static int string_b = 2131886218;

  public static int string_c = 2131886220;

  public static int string_d = 2131886224;

  public static int string_e = 2131886225;
}
