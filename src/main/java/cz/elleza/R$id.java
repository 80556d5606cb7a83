/*
 * Holds 75 integer identifiers in mutable static fields that other code reads by name. Values rise
 * through the names a to z, then A to Z, then a0 to w0. The file lists them in ASCII name order
 * with uppercase first, so a field's position in the source does not follow its value.
 */
package cz.elleza;

public final class R$id {
  public static int id_A = 2131296478;

  public static int id_B = 2131296491;

  public static int id_C = 2131296492;

  public static int id_D = 2131296493;

  public static int id_E = 2131296495;

  public static int id_F = 2131296508;

  /**
   * Holds 2131296530, the same value as id_c in the photochooser package's R$id, so a comparison
   * against either field matches the same number.
   */
  public static int id_G = 2131296530;

  public static int id_H = 2131296562;

  public static int id_I = 2131296563;

  public static int id_J = 2131296571;

  public static int id_K = 2131296579;

  public static int id_L = 2131296580;

  public static int id_M = 2131296592;

  public static int id_N = 2131296593;

  public static int id_O = 2131296594;

  public static int id_P = 2131296595;

  public static int id_Q = 2131296596;

  /**
   * Jumps to 2131296721 from id_Q at 2131296596, a step of 125 and the widest between neighbours
   * in value order.
   */
  public static int id_R = 2131296721;

  public static int id_S = 2131296722;

  public static int id_T = 2131296723;

  public static int id_U = 2131296724;

  public static int id_V = 2131296753;

  public static int id_W = 2131296806;

  public static int id_X = 2131296807;

  public static int id_Y = 2131296853;

  public static int id_Z = 2131296854;

  /**
   * Lowest value here, 2131296312. The a to z run ends at 2131296457 with holes, for example id_q
   * jumps to 2131296408 from id_p at 2131296349.
   */
  public static int id_a = 2131296312;

  /**
   * a0 at 2131296855 comes right after id_Z (2131296854). The zero-suffixed run stops at w0
   * (2131296902) and has no x0 to z0.
   */
  public static int id_a0 = 2131296855;

  public static int id_b = 2131296313;

  public static int id_b0 = 2131296867;

  public static int id_c = 2131296316;

  public static int id_c0 = 2131296868;

  public static int id_d = 2131296317;

  public static int id_d0 = 2131296882;

  public static int id_e = 2131296319;

  public static int id_e0 = 2131296883;

  public static int id_f = 2131296320;

  public static int id_f0 = 2131296884;

  public static int id_g = 2131296321;

  public static int id_g0 = 2131296885;

  public static int id_h = 2131296323;

  public static int id_h0 = 2131296886;

  public static int id_i = 2131296329;

  public static int id_i0 = 2131296887;

  public static int id_j = 2131296330;

  public static int id_j0 = 2131296889;

  public static int id_k = 2131296331;

  public static int id_k0 = 2131296890;

  public static int id_l = 2131296332;

  public static int id_l0 = 2131296891;

  public static int id_m = 2131296333;

  public static int id_m0 = 2131296892;

  public static int id_n = 2131296334;

  public static int id_n0 = 2131296893;

  public static int id_o = 2131296348;

  public static int id_o0 = 2131296894;

  public static int id_p = 2131296349;

  public static int id_p0 = 2131296895;

  public static int id_q = 2131296408;

  public static int id_q0 = 2131296896;

  public static int id_r = 2131296409;

  public static int id_r0 = 2131296897;

  public static int id_s = 2131296437;

  public static int id_s0 = 2131296898;

  public static int id_t = 2131296445;

  public static int id_t0 = 2131296899;

  public static int id_u = 2131296452;

  public static int id_u0 = 2131296900;

  public static int id_v = 2131296453;

  public static int id_v0 = 2131296901;

  public static int id_w = 2131296454;

  public static int id_w0 = 2131296902;

  public static int id_x = 2131296455;

  public static int id_y = 2131296456;

  public static int id_z = 2131296457;
}
