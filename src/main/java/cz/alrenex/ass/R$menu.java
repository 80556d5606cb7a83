/*
 * Holds one integer identifier in a mutable static field, read by name elsewhere.
 */
package cz.alrenex.ass;

public final class R$menu {
  public static int menu_a = 2131623936;
}
