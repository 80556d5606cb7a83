/*
 * Holds four integer identifiers in mutable static fields, read by name, ascending from id_a to
 * id_d.
 */
package cz.alrenex.photochooser;

public final class R$id {
  public static int id_a = 2131296392;

  public static int id_b = 2131296393;

  /**
   * Holds 2131296530, the same value as id_G in cz.elleza's R$id, so a comparison against either
   * field matches.
   */
  public static int id_c = 2131296530;

  public static int id_d = 2131296561;
}
