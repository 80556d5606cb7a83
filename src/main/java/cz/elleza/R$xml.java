/*
 * Holds two integer identifiers in mutable static fields, with xml_b three above xml_a.
 */
package cz.elleza;

public final class R$xml {
  public static int xml_a = 2132082691;

  public static int xml_b = 2132082694;
}
