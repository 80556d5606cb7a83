/*
 * Holds two integer identifiers in mutable static fields, with layout_a the lower value.
 */
package cz.alrenex.photochooser;

public final class R$layout {
  public static int layout_a = 2131492892;

  public static int layout_b = 2131492926;
}
