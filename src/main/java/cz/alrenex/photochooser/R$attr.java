/*
 * Holds two integer identifiers in mutable static fields, with attr_b 32 above attr_a.
 */
package cz.alrenex.photochooser;

public final class R$attr {
  public static int attr_a = 2130903276;

  public static int attr_b = 2130903308;
}
