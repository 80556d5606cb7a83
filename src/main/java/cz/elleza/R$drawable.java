/*
 * Lists 177 integer identifiers as mutable static fields that other code reads by name. The source
 * lists them in ASCII name order, with uppercase before lowercase. Ascending value follows another
 * sequence: a to z, then A to Z, a0 to z0, A0 to Z0, a1 to z1, A1 to Z1, and last a2 to u2.
 * Because the fields are not final, each value is read at run time and none is a constant
 * expression, so no field can label a switch case.
 */
package cz.elleza;

public final class R$drawable {
  /**
   * The uppercase run starts here at 2131165336, one above drawable_z (2131165335), and ends at
   * drawable_Z (2131165421). It has holes, for example E at 2131165341 comes after D at
   * 2131165339, so no field can be computed from a neighbour by an offset.
   */
  public static int drawable_A = 2131165336;

  /**
   * The A0 to Z0 run starts here at 2131165462, just after z0 at 2131165460, and Z0 ends it at
   * 2131165489, one below a1.
   */
  public static int drawable_A0 = 2131165462;

  /**
   * A1 (2131165544) follows z1 (2131165540), and the run ends at Z1 (2131165583), directly below
   * a2 at 2131165584.
   */
  public static int drawable_A1 = 2131165544;

  public static int drawable_B = 2131165337;

  public static int drawable_B0 = 2131165463;

  public static int drawable_B1 = 2131165549;

  public static int drawable_C = 2131165338;

  public static int drawable_C0 = 2131165464;

  public static int drawable_C1 = 2131165550;

  public static int drawable_D = 2131165339;

  public static int drawable_D0 = 2131165465;

  public static int drawable_D1 = 2131165551;

  public static int drawable_E = 2131165341;

  public static int drawable_E0 = 2131165466;

  public static int drawable_E1 = 2131165552;

  public static int drawable_F = 2131165342;

  public static int drawable_F0 = 2131165469;

  public static int drawable_F1 = 2131165553;

  public static int drawable_G = 2131165347;

  public static int drawable_G0 = 2131165470;

  public static int drawable_G1 = 2131165554;

  public static int drawable_H = 2131165348;

  public static int drawable_H0 = 2131165471;

  public static int drawable_H1 = 2131165555;

  public static int drawable_I = 2131165349;

  public static int drawable_I0 = 2131165472;

  public static int drawable_I1 = 2131165556;

  public static int drawable_J = 2131165350;

  public static int drawable_J0 = 2131165473;

  public static int drawable_J1 = 2131165558;

  public static int drawable_K = 2131165351;

  public static int drawable_K0 = 2131165474;

  public static int drawable_K1 = 2131165560;

  public static int drawable_L = 2131165352;

  public static int drawable_L0 = 2131165475;

  public static int drawable_L1 = 2131165562;

  public static int drawable_M = 2131165357;

  public static int drawable_M0 = 2131165476;

  public static int drawable_M1 = 2131165564;

  public static int drawable_N = 2131165358;

  public static int drawable_N0 = 2131165477;

  public static int drawable_N1 = 2131165567;

  public static int drawable_O = 2131165360;

  public static int drawable_O0 = 2131165478;

  public static int drawable_O1 = 2131165571;

  /**
   * Between O at 2131165360 and P at 2131165409 the value jumps by 49, the widest step in the A to
   * Z run.
   */
  public static int drawable_P = 2131165409;

  public static int drawable_P0 = 2131165479;

  public static int drawable_P1 = 2131165572;

  public static int drawable_Q = 2131165410;

  public static int drawable_Q0 = 2131165480;

  public static int drawable_Q1 = 2131165573;

  public static int drawable_R = 2131165411;

  public static int drawable_R0 = 2131165481;

  public static int drawable_R1 = 2131165574;

  public static int drawable_S = 2131165412;

  public static int drawable_S0 = 2131165482;

  public static int drawable_S1 = 2131165575;

  public static int drawable_T = 2131165413;

  public static int drawable_T0 = 2131165483;

  public static int drawable_T1 = 2131165576;

  public static int drawable_U = 2131165414;

  public static int drawable_U0 = 2131165484;

  public static int drawable_U1 = 2131165577;

  public static int drawable_V = 2131165417;

  public static int drawable_V0 = 2131165485;

  public static int drawable_V1 = 2131165578;

  public static int drawable_W = 2131165418;

  public static int drawable_W0 = 2131165486;

  public static int drawable_W1 = 2131165579;

  public static int drawable_X = 2131165419;

  public static int drawable_X0 = 2131165487;

  public static int drawable_X1 = 2131165581;

  public static int drawable_Y = 2131165420;

  public static int drawable_Y0 = 2131165488;

  public static int drawable_Y1 = 2131165582;

  public static int drawable_Z = 2131165421;

  public static int drawable_Z0 = 2131165489;

  public static int drawable_Z1 = 2131165583;

  /**
   * Lowest value in the class, 2131165309. The a to z run ends at z (2131165335) and skips
   * 2131165330 between u and v.
   */
  public static int drawable_a = 2131165309;

  /**
   * The a0 to z0 run spans 2131165423 to 2131165460 and starts two above Z (2131165421).
   */
  public static int drawable_a0 = 2131165423;

  /**
   * a1 at 2131165490 sits directly after Z0 (2131165489), and the a1 to z1 run ends at 2131165540.
   */
  public static int drawable_a1 = 2131165490;

  /**
   * Opens the last run, a2 to u2, at 2131165584. That run stops at u2, and no v2 to z2 fields
   * exist.
   */
  public static int drawable_a2 = 2131165584;

  public static int drawable_b = 2131165310;

  public static int drawable_b0 = 2131165424;

  public static int drawable_b1 = 2131165491;

  public static int drawable_b2 = 2131165585;

  public static int drawable_c = 2131165311;

  public static int drawable_c0 = 2131165425;

  public static int drawable_c1 = 2131165493;

  public static int drawable_c2 = 2131165586;

  public static int drawable_d = 2131165312;

  public static int drawable_d0 = 2131165426;

  public static int drawable_d1 = 2131165494;

  public static int drawable_d2 = 2131165588;

  public static int drawable_e = 2131165313;

  public static int drawable_e0 = 2131165429;

  public static int drawable_e1 = 2131165495;

  public static int drawable_e2 = 2131165589;

  public static int drawable_f = 2131165314;

  public static int drawable_f0 = 2131165430;

  public static int drawable_f1 = 2131165499;

  public static int drawable_f2 = 2131165590;

  public static int drawable_g = 2131165315;

  public static int drawable_g0 = 2131165431;

  public static int drawable_g1 = 2131165504;

  public static int drawable_g2 = 2131165591;

  public static int drawable_h = 2131165316;

  public static int drawable_h0 = 2131165432;

  public static int drawable_h1 = 2131165505;

  public static int drawable_h2 = 2131165592;

  public static int drawable_i = 2131165317;

  public static int drawable_i0 = 2131165433;

  public static int drawable_i1 = 2131165507;

  /**
   * Jumps from h2 at 2131165592 to 2131165676, a step of 84, the largest between neighbours in
   * value order.
   */
  public static int drawable_i2 = 2131165676;

  public static int drawable_j = 2131165318;

  public static int drawable_j0 = 2131165440;

  public static int drawable_j1 = 2131165508;

  public static int drawable_j2 = 2131165679;

  public static int drawable_k = 2131165319;

  public static int drawable_k0 = 2131165441;

  public static int drawable_k1 = 2131165509;

  public static int drawable_k2 = 2131165680;

  public static int drawable_l = 2131165320;

  public static int drawable_l0 = 2131165442;

  public static int drawable_l1 = 2131165510;

  public static int drawable_l2 = 2131165681;

  public static int drawable_m = 2131165321;

  public static int drawable_m0 = 2131165443;

  public static int drawable_m1 = 2131165513;

  public static int drawable_m2 = 2131165682;

  public static int drawable_n = 2131165322;

  public static int drawable_n0 = 2131165444;

  public static int drawable_n1 = 2131165514;

  public static int drawable_n2 = 2131165683;

  public static int drawable_o = 2131165323;

  public static int drawable_o0 = 2131165445;

  public static int drawable_o1 = 2131165515;

  public static int drawable_o2 = 2131165684;

  public static int drawable_p = 2131165324;

  public static int drawable_p0 = 2131165449;

  public static int drawable_p1 = 2131165521;

  public static int drawable_p2 = 2131165685;

  public static int drawable_q = 2131165325;

  public static int drawable_q0 = 2131165450;

  public static int drawable_q1 = 2131165522;

  public static int drawable_q2 = 2131165687;

  public static int drawable_r = 2131165326;

  public static int drawable_r0 = 2131165451;

  public static int drawable_r1 = 2131165523;

  public static int drawable_r2 = 2131165688;

  public static int drawable_s = 2131165327;

  public static int drawable_s0 = 2131165452;

  public static int drawable_s1 = 2131165527;

  public static int drawable_s2 = 2131165689;

  public static int drawable_t = 2131165328;

  public static int drawable_t0 = 2131165453;

  public static int drawable_t1 = 2131165529;

  public static int drawable_t2 = 2131165690;

  public static int drawable_u = 2131165329;

  public static int drawable_u0 = 2131165454;

  public static int drawable_u1 = 2131165530;

  /**
   * Highest value in the class, 2131165691, and the last field in value order.
   */
  public static int drawable_u2 = 2131165691;

  public static int drawable_v = 2131165331;

  public static int drawable_v0 = 2131165455;

  public static int drawable_v1 = 2131165531;

  public static int drawable_w = 2131165332;

  public static int drawable_w0 = 2131165456;

  public static int drawable_w1 = 2131165532;

  public static int drawable_x = 2131165333;

  public static int drawable_x0 = 2131165457;

  public static int drawable_x1 = 2131165533;

  public static int drawable_y = 2131165334;

  public static int drawable_y0 = 2131165458;

  public static int drawable_y1 = 2131165534;

  public static int drawable_z = 2131165335;

  public static int drawable_z0 = 2131165460;

  public static int drawable_z1 = 2131165540;
}
