/*
 * Holds four integer identifiers in mutable static fields, ascending, with attr_c and attr_d
 * adjacent values.
 */
package cz.elleza;

public final class R$attr {
  public static int attr_a = 2130903044;

  public static int attr_b = 2130903561;

  public static int attr_c = 2130904009;

  public static int attr_d = 2130904010;
}
