/*
 * Holds three integer identifiers in mutable static fields, read by name, ascending from layout_a
 * to layout_c.
 */
package cz.alrenex.ass;

public final class R$layout {
  public static int layout_a = 2131492893;

  public static int layout_b = 2131492897;

  public static int layout_c = 2131492898;
}
