/*
 * Exposes a single integer identifier through a static field that other code reads by name.
 */
package cz.alrenex.ass;

public final class R$dimen {
  /**
   * Not final, so the value is read at run time, any code can reassign it, and it cannot label a
   * switch case.
   */
  public static int dimen_a = 2131100511;
}
