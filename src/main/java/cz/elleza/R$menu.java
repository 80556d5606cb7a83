/*
 * Stores 16 integer identifiers, menu_a to menu_p, in mutable static fields whose values rise with
 * the letter.
 */
package cz.elleza;

public final class R$menu {
  public static int menu_a = 2131623937;

  public static int menu_b = 2131623938;

  public static int menu_c = 2131623939;

  public static int menu_d = 2131623940;

  public static int menu_e = 2131623941;

  public static int menu_f = 2131623942;

  public static int menu_g = 2131623943;

  public static int menu_h = 2131623944;

  public static int menu_i = 2131623945;

  /**
   * Skips 2131623946 after menu_i (2131623945), so counting up from menu_a gives the wrong value
   * from menu_j onward.
   */
  public static int menu_j = 2131623947;

  public static int menu_k = 2131623948;

  public static int menu_l = 2131623949;

  public static int menu_m = 2131623950;

  public static int menu_n = 2131623951;

  public static int menu_o = 2131623952;

  public static int menu_p = 2131623953;
}
