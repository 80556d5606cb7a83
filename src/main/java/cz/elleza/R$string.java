/*
 * Holds 705 public static int fields, each set once by a literal equal to the ten digits in its
 * own name. The class has no methods and reads no external state, so any behaviour comes from the
 * code that reads these fields. The fields are not final, so any code can reassign one, and every
 * later reader in the same class loader then sees the new value. They are declared in short
 * ascending runs that restart at a lower value, so the order of declaration is not the numeric
 * order.
 */
package cz.elleza;

/**
 * The class is final and declares no constructor, so it gets Java's implicit public no-argument
 * constructor; an instance would carry no state of its own, and every field is reached statically
 * as R$string.name. The dollar sign is an ordinary legal identifier character here and is kept as
 * it stands.
 */
public final class R$string {

  /**
   * First declared field, so it is the first assigned when the class initializes. Because the
   * fields are not final they are not constant variables, and reading any one of them triggers
   * that initialization. Values sit near the top of the int range, so adding two overflows
   * silently: 2131886138 + 2131886138 is 4263772276, which wraps to 4263772276 - 4294967296 =
   * -31195020. Widening to long first gives the exact 4263772276L.
   */
  public static int stringId2131886138 = 2131886138;

  /**
   * Each value is a separate literal and none is derived from another, so the gaps vary: this one
   * is 2131886195 - 2131886138 = 57 above the previous field, and the next is 87 higher again.
   * Changing one value leaves the others as they are.
   */
  public static int stringId2131886195 = 2131886195;

  public static int stringId2131886282 = 2131886282;

  public static int stringId2131886336 = 2131886336;

  public static int stringId2131886437 = 2131886437;

  public static int stringId2131886490 = 2131886490;

  public static int stringId2131886557 = 2131886557;

  public static int stringId2131886631 = 2131886631;

  public static int stringId2131886738 = 2131886738;

  public static int stringId2131886863 = 2131886863;

  public static int stringId2131886918 = 2131886918;

  public static int stringId2131886982 = 2131886982;

  public static int stringId2131887047 = 2131887047;

  /**
   * Closes the first ascending run of 14 fields, which rises from 2131886138 to 2131887103. The
   * next field drops back to 2131886139, one above this run's first value, and that restart
   * pattern repeats through the rest of the class.
   */
  public static int stringId2131887103 = 2131887103;

  /**
   * Starts the second run. Its first value, 2131886139, is one above the first run's opening
   * value, but later positions in the two runs do not keep a fixed distance from each other.
   */
  public static int stringId2131886139 = 2131886139;

  public static int stringId2131886196 = 2131886196;

  public static int stringId2131886283 = 2131886283;

  public static int stringId2131886337 = 2131886337;

  public static int stringId2131886438 = 2131886438;

  public static int stringId2131886491 = 2131886491;

  public static int stringId2131886558 = 2131886558;

  public static int stringId2131886632 = 2131886632;

  /**
   * Shows that runs do not share a common stride. At this position the first run had 2131886738,
   * while this run jumps from 2131886632 to 2131886802, a step of 170 instead of the 107 seen
   * before.
   */
  public static int stringId2131886802 = 2131886802;

  public static int stringId2131886864 = 2131886864;

  public static int stringId2131886919 = 2131886919;

  public static int stringId2131886983 = 2131886983;

  public static int stringId2131887048 = 2131887048;

  public static int stringId2131887104 = 2131887104;

  public static int stringId2131886140 = 2131886140;

  public static int stringId2131886197 = 2131886197;

  public static int stringId2131886284 = 2131886284;

  public static int stringId2131886338 = 2131886338;

  public static int stringId2131886439 = 2131886439;

  public static int stringId2131886492 = 2131886492;

  public static int stringId2131886559 = 2131886559;

  public static int stringId2131886633 = 2131886633;

  public static int stringId2131886803 = 2131886803;

  public static int stringId2131886865 = 2131886865;

  public static int stringId2131886920 = 2131886920;

  public static int stringId2131886984 = 2131886984;

  /**
   * Each name is the prefix stringId (8 characters) followed by exactly ten digits, so every name
   * is 18 characters long, and Integer.toString on any value here gives the same ten digits that
   * end the field's name. Nothing checks that the two stay equal; if a value is edited, the name
   * still shows the old number.
   */
  public static int stringId2131887050 = 2131887050;

  /**
   * 2131887105 is the largest value in the class. The gap to Integer.MAX_VALUE is 2147483647 -
   * 2131887105 = 15596542, so adding more than that to this field wraps to a negative int.
   */
  public static int stringId2131887105 = 2131887105;

  public static int stringId2131886141 = 2131886141;

  public static int stringId2131886198 = 2131886198;

  public static int stringId2131886285 = 2131886285;

  public static int stringId2131886339 = 2131886339;

  public static int stringId2131886440 = 2131886440;

  public static int stringId2131886493 = 2131886493;

  public static int stringId2131886560 = 2131886560;

  public static int stringId2131886634 = 2131886634;

  public static int stringId2131886804 = 2131886804;

  public static int stringId2131886866 = 2131886866;

  public static int stringId2131886921 = 2131886921;

  public static int stringId2131886985 = 2131886985;

  /**
   * This run ends after 13 fields instead of 14, so run lengths are not fixed. Code that assumes a
   * fixed number of fields per run would skip or repeat a field.
   */
  public static int stringId2131887054 = 2131887054;

  /**
   * Begins the next run at 2131886142. The leading values of successive runs climb mostly by one:
   * 138, 139, 140, 141, 142 in the last four digits.
   */
  public static int stringId2131886142 = 2131886142;

  public static int stringId2131886199 = 2131886199;

  public static int stringId2131886286 = 2131886286;

  public static int stringId2131886340 = 2131886340;

  public static int stringId2131886441 = 2131886441;

  public static int stringId2131886494 = 2131886494;

  public static int stringId2131886561 = 2131886561;

  public static int stringId2131886635 = 2131886635;

  public static int stringId2131886805 = 2131886805;

  public static int stringId2131886867 = 2131886867;

  public static int stringId2131886923 = 2131886923;

  public static int stringId2131886986 = 2131886986;

  public static int stringId2131887055 = 2131887055;

  public static int stringId2131886143 = 2131886143;

  public static int stringId2131886200 = 2131886200;

  public static int stringId2131886287 = 2131886287;

  /**
   * Because these fields are not compile-time constants, they cannot appear as case labels in a
   * switch or as annotation element values; Java requires constant expressions in both places.
   * Comparing them with == or an if chain works, because each is a primitive int.
   */
  public static int stringId2131886341 = 2131886341;

  public static int stringId2131886442 = 2131886442;

  public static int stringId2131886495 = 2131886495;

  public static int stringId2131886562 = 2131886562;

  public static int stringId2131886636 = 2131886636;

  public static int stringId2131886806 = 2131886806;

  public static int stringId2131886868 = 2131886868;

  public static int stringId2131886924 = 2131886924;

  public static int stringId2131886987 = 2131886987;

  public static int stringId2131887056 = 2131887056;

  public static int stringId2131886144 = 2131886144;

  public static int stringId2131886201 = 2131886201;

  public static int stringId2131886288 = 2131886288;

  public static int stringId2131886342 = 2131886342;

  public static int stringId2131886443 = 2131886443;

  public static int stringId2131886496 = 2131886496;

  public static int stringId2131886563 = 2131886563;

  public static int stringId2131886637 = 2131886637;

  public static int stringId2131886807 = 2131886807;

  public static int stringId2131886869 = 2131886869;

  public static int stringId2131886926 = 2131886926;

  public static int stringId2131886988 = 2131886988;

  public static int stringId2131887057 = 2131887057;

  public static int stringId2131886145 = 2131886145;

  public static int stringId2131886202 = 2131886202;

  public static int stringId2131886289 = 2131886289;

  public static int stringId2131886343 = 2131886343;

  public static int stringId2131886444 = 2131886444;

  public static int stringId2131886497 = 2131886497;

  public static int stringId2131886564 = 2131886564;

  public static int stringId2131886638 = 2131886638;

  public static int stringId2131886808 = 2131886808;

  public static int stringId2131886870 = 2131886870;

  public static int stringId2131886932 = 2131886932;

  public static int stringId2131886990 = 2131886990;

  public static int stringId2131887058 = 2131887058;

  public static int stringId2131886146 = 2131886146;

  public static int stringId2131886203 = 2131886203;

  public static int stringId2131886290 = 2131886290;

  public static int stringId2131886344 = 2131886344;

  public static int stringId2131886445 = 2131886445;

  public static int stringId2131886498 = 2131886498;

  public static int stringId2131886565 = 2131886565;

  public static int stringId2131886639 = 2131886639;

  public static int stringId2131886809 = 2131886809;

  public static int stringId2131886871 = 2131886871;

  public static int stringId2131886933 = 2131886933;

  public static int stringId2131886991 = 2131886991;

  public static int stringId2131887059 = 2131887059;

  public static int stringId2131886147 = 2131886147;

  public static int stringId2131886204 = 2131886204;

  public static int stringId2131886291 = 2131886291;

  public static int stringId2131886345 = 2131886345;

  public static int stringId2131886446 = 2131886446;

  public static int stringId2131886499 = 2131886499;

  /**
   * Within this run the value moves from 2131886499 to 2131886575, a step of 76. The parallel
   * position in the run before went from 2131886498 to 2131886565, so the same slot does not keep
   * the same offset.
   */
  public static int stringId2131886575 = 2131886575;

  public static int stringId2131886640 = 2131886640;

  public static int stringId2131886810 = 2131886810;

  public static int stringId2131886872 = 2131886872;

  public static int stringId2131886934 = 2131886934;

  public static int stringId2131886993 = 2131886993;

  public static int stringId2131887060 = 2131887060;

  public static int stringId2131886148 = 2131886148;

  public static int stringId2131886205 = 2131886205;

  public static int stringId2131886292 = 2131886292;

  public static int stringId2131886346 = 2131886346;

  public static int stringId2131886447 = 2131886447;

  public static int stringId2131886501 = 2131886501;

  public static int stringId2131886576 = 2131886576;

  public static int stringId2131886641 = 2131886641;

  public static int stringId2131886811 = 2131886811;

  public static int stringId2131886873 = 2131886873;

  public static int stringId2131886935 = 2131886935;

  public static int stringId2131886994 = 2131886994;

  public static int stringId2131887061 = 2131887061;

  public static int stringId2131886149 = 2131886149;

  public static int stringId2131886206 = 2131886206;

  public static int stringId2131886293 = 2131886293;

  public static int stringId2131886347 = 2131886347;

  public static int stringId2131886448 = 2131886448;

  public static int stringId2131886502 = 2131886502;

  public static int stringId2131886577 = 2131886577;

  public static int stringId2131886642 = 2131886642;

  public static int stringId2131886812 = 2131886812;

  public static int stringId2131886874 = 2131886874;

  public static int stringId2131886936 = 2131886936;

  public static int stringId2131886995 = 2131886995;

  public static int stringId2131887062 = 2131887062;

  public static int stringId2131886150 = 2131886150;

  public static int stringId2131886207 = 2131886207;

  public static int stringId2131886294 = 2131886294;

  public static int stringId2131886348 = 2131886348;

  public static int stringId2131886449 = 2131886449;

  public static int stringId2131886503 = 2131886503;

  public static int stringId2131886579 = 2131886579;

  public static int stringId2131886643 = 2131886643;

  public static int stringId2131886813 = 2131886813;

  public static int stringId2131886875 = 2131886875;

  public static int stringId2131886937 = 2131886937;

  public static int stringId2131886996 = 2131886996;

  public static int stringId2131887063 = 2131887063;

  public static int stringId2131886151 = 2131886151;

  public static int stringId2131886208 = 2131886208;

  public static int stringId2131886295 = 2131886295;

  public static int stringId2131886349 = 2131886349;

  public static int stringId2131886450 = 2131886450;

  public static int stringId2131886504 = 2131886504;

  public static int stringId2131886580 = 2131886580;

  public static int stringId2131886644 = 2131886644;

  public static int stringId2131886814 = 2131886814;

  public static int stringId2131886876 = 2131886876;

  public static int stringId2131886938 = 2131886938;

  public static int stringId2131886997 = 2131886997;

  public static int stringId2131887064 = 2131887064;

  /**
   * The leading value of this run is 2131886153, while the previous run began at 2131886151. The
   * step between run starts is not always one.
   */
  public static int stringId2131886153 = 2131886153;

  public static int stringId2131886209 = 2131886209;

  public static int stringId2131886296 = 2131886296;

  public static int stringId2131886350 = 2131886350;

  public static int stringId2131886451 = 2131886451;

  public static int stringId2131886505 = 2131886505;

  public static int stringId2131886581 = 2131886581;

  public static int stringId2131886645 = 2131886645;

  public static int stringId2131886815 = 2131886815;

  public static int stringId2131886878 = 2131886878;

  public static int stringId2131886939 = 2131886939;

  public static int stringId2131886998 = 2131886998;

  public static int stringId2131887065 = 2131887065;

  public static int stringId2131886154 = 2131886154;

  public static int stringId2131886210 = 2131886210;

  public static int stringId2131886297 = 2131886297;

  public static int stringId2131886351 = 2131886351;

  public static int stringId2131886452 = 2131886452;

  public static int stringId2131886506 = 2131886506;

  public static int stringId2131886582 = 2131886582;

  public static int stringId2131886646 = 2131886646;

  public static int stringId2131886816 = 2131886816;

  public static int stringId2131886879 = 2131886879;

  public static int stringId2131886940 = 2131886940;

  public static int stringId2131886999 = 2131886999;

  public static int stringId2131887066 = 2131887066;

  public static int stringId2131886155 = 2131886155;

  /**
   * Inside this run the second value is 2131886212, although the previous run's second value was
   * 2131886210, so the second positions also advance unevenly.
   */
  public static int stringId2131886212 = 2131886212;

  public static int stringId2131886298 = 2131886298;

  public static int stringId2131886352 = 2131886352;

  public static int stringId2131886453 = 2131886453;

  public static int stringId2131886510 = 2131886510;

  public static int stringId2131886583 = 2131886583;

  public static int stringId2131886647 = 2131886647;

  public static int stringId2131886817 = 2131886817;

  public static int stringId2131886880 = 2131886880;

  public static int stringId2131886941 = 2131886941;

  public static int stringId2131887000 = 2131887000;

  public static int stringId2131887067 = 2131887067;

  public static int stringId2131886156 = 2131886156;

  public static int stringId2131886213 = 2131886213;

  public static int stringId2131886299 = 2131886299;

  public static int stringId2131886353 = 2131886353;

  public static int stringId2131886454 = 2131886454;

  public static int stringId2131886512 = 2131886512;

  public static int stringId2131886586 = 2131886586;

  public static int stringId2131886648 = 2131886648;

  public static int stringId2131886818 = 2131886818;

  public static int stringId2131886882 = 2131886882;

  public static int stringId2131886942 = 2131886942;

  public static int stringId2131887001 = 2131887001;

  public static int stringId2131887068 = 2131887068;

  public static int stringId2131886157 = 2131886157;

  public static int stringId2131886214 = 2131886214;

  public static int stringId2131886300 = 2131886300;

  public static int stringId2131886354 = 2131886354;

  public static int stringId2131886455 = 2131886455;

  public static int stringId2131886513 = 2131886513;

  public static int stringId2131886587 = 2131886587;

  public static int stringId2131886649 = 2131886649;

  public static int stringId2131886819 = 2131886819;

  public static int stringId2131886883 = 2131886883;

  public static int stringId2131886943 = 2131886943;

  public static int stringId2131887002 = 2131887002;

  public static int stringId2131887069 = 2131887069;

  public static int stringId2131886159 = 2131886159;

  public static int stringId2131886215 = 2131886215;

  public static int stringId2131886301 = 2131886301;

  public static int stringId2131886355 = 2131886355;

  public static int stringId2131886456 = 2131886456;

  public static int stringId2131886514 = 2131886514;

  public static int stringId2131886588 = 2131886588;

  public static int stringId2131886650 = 2131886650;

  public static int stringId2131886820 = 2131886820;

  public static int stringId2131886884 = 2131886884;

  public static int stringId2131886944 = 2131886944;

  public static int stringId2131887003 = 2131887003;

  public static int stringId2131887070 = 2131887070;

  public static int stringId2131886160 = 2131886160;

  /**
   * The second value of this run is 2131886247, a step of 32 over the previous run's 2131886215. A
   * run can therefore shift sharply at one position while its first value rises by only one.
   */
  public static int stringId2131886247 = 2131886247;

  public static int stringId2131886302 = 2131886302;

  public static int stringId2131886357 = 2131886357;

  public static int stringId2131886457 = 2131886457;

  public static int stringId2131886515 = 2131886515;

  public static int stringId2131886589 = 2131886589;

  public static int stringId2131886651 = 2131886651;

  public static int stringId2131886821 = 2131886821;

  public static int stringId2131886886 = 2131886886;

  public static int stringId2131886945 = 2131886945;

  public static int stringId2131887004 = 2131887004;

  public static int stringId2131887071 = 2131887071;

  public static int stringId2131886161 = 2131886161;

  public static int stringId2131886248 = 2131886248;

  public static int stringId2131886303 = 2131886303;

  public static int stringId2131886358 = 2131886358;

  public static int stringId2131886458 = 2131886458;

  public static int stringId2131886516 = 2131886516;

  public static int stringId2131886590 = 2131886590;

  public static int stringId2131886652 = 2131886652;

  public static int stringId2131886822 = 2131886822;

  public static int stringId2131886887 = 2131886887;

  public static int stringId2131886946 = 2131886946;

  public static int stringId2131887005 = 2131887005;

  public static int stringId2131887072 = 2131887072;

  public static int stringId2131886163 = 2131886163;

  public static int stringId2131886249 = 2131886249;

  public static int stringId2131886304 = 2131886304;

  public static int stringId2131886359 = 2131886359;

  public static int stringId2131886459 = 2131886459;

  public static int stringId2131886517 = 2131886517;

  public static int stringId2131886591 = 2131886591;

  public static int stringId2131886653 = 2131886653;

  public static int stringId2131886823 = 2131886823;

  public static int stringId2131886888 = 2131886888;

  public static int stringId2131886948 = 2131886948;

  public static int stringId2131887006 = 2131887006;

  public static int stringId2131887073 = 2131887073;

  public static int stringId2131886164 = 2131886164;

  public static int stringId2131886250 = 2131886250;

  public static int stringId2131886305 = 2131886305;

  public static int stringId2131886360 = 2131886360;

  public static int stringId2131886460 = 2131886460;

  public static int stringId2131886518 = 2131886518;

  public static int stringId2131886592 = 2131886592;

  public static int stringId2131886654 = 2131886654;

  public static int stringId2131886824 = 2131886824;

  public static int stringId2131886889 = 2131886889;

  /**
   * A plain int static with no volatile modifier gives no visibility guarantee on its own. If one
   * thread reassigns a field such as this one, another thread sees the new value only through some
   * other happens-before edge, such as a shared lock.
   */
  public static int stringId2131886952 = 2131886952;

  public static int stringId2131887007 = 2131887007;

  public static int stringId2131887074 = 2131887074;

  public static int stringId2131886165 = 2131886165;

  public static int stringId2131886252 = 2131886252;

  public static int stringId2131886307 = 2131886307;

  public static int stringId2131886361 = 2131886361;

  public static int stringId2131886461 = 2131886461;

  public static int stringId2131886519 = 2131886519;

  public static int stringId2131886593 = 2131886593;

  public static int stringId2131886655 = 2131886655;

  public static int stringId2131886825 = 2131886825;

  public static int stringId2131886890 = 2131886890;

  public static int stringId2131886953 = 2131886953;

  public static int stringId2131887011 = 2131887011;

  public static int stringId2131887075 = 2131887075;

  public static int stringId2131886166 = 2131886166;

  public static int stringId2131886253 = 2131886253;

  public static int stringId2131886308 = 2131886308;

  public static int stringId2131886362 = 2131886362;

  public static int stringId2131886463 = 2131886463;

  public static int stringId2131886520 = 2131886520;

  public static int stringId2131886594 = 2131886594;

  public static int stringId2131886656 = 2131886656;

  public static int stringId2131886826 = 2131886826;

  public static int stringId2131886891 = 2131886891;

  public static int stringId2131886954 = 2131886954;

  public static int stringId2131887012 = 2131887012;

  public static int stringId2131887076 = 2131887076;

  /**
   * 2131886108 is the smallest value in the class, but it is declared deep in the list, so the
   * first field is not the minimum. The full range runs from 2131886108 to 2131887105, a span of
   * 997, and the 705 fields fit inside it. To find a field by value you must search all the
   * fields, because a binary search over declaration order would fail.
   */
  public static int stringId2131886108 = 2131886108;

  /**
   * After the restart at 2131886108, this run's second value falls to 2131886167, below the
   * 2131886253 used one run earlier. The restart therefore lowers more than the first position.
   */
  public static int stringId2131886167 = 2131886167;

  public static int stringId2131886254 = 2131886254;

  public static int stringId2131886309 = 2131886309;

  public static int stringId2131886363 = 2131886363;

  public static int stringId2131886464 = 2131886464;

  public static int stringId2131886521 = 2131886521;

  public static int stringId2131886595 = 2131886595;

  public static int stringId2131886657 = 2131886657;

  public static int stringId2131886827 = 2131886827;

  public static int stringId2131886892 = 2131886892;

  public static int stringId2131886955 = 2131886955;

  public static int stringId2131887013 = 2131887013;

  public static int stringId2131887077 = 2131887077;

  public static int stringId2131886109 = 2131886109;

  public static int stringId2131886168 = 2131886168;

  public static int stringId2131886255 = 2131886255;

  public static int stringId2131886310 = 2131886310;

  public static int stringId2131886364 = 2131886364;

  public static int stringId2131886465 = 2131886465;

  public static int stringId2131886522 = 2131886522;

  public static int stringId2131886596 = 2131886596;

  public static int stringId2131886658 = 2131886658;

  public static int stringId2131886828 = 2131886828;

  public static int stringId2131886893 = 2131886893;

  public static int stringId2131886957 = 2131886957;

  public static int stringId2131887014 = 2131887014;

  public static int stringId2131887078 = 2131887078;

  public static int stringId2131886110 = 2131886110;

  public static int stringId2131886169 = 2131886169;

  public static int stringId2131886256 = 2131886256;

  public static int stringId2131886311 = 2131886311;

  public static int stringId2131886365 = 2131886365;

  public static int stringId2131886466 = 2131886466;

  public static int stringId2131886523 = 2131886523;

  public static int stringId2131886597 = 2131886597;

  public static int stringId2131886659 = 2131886659;

  public static int stringId2131886829 = 2131886829;

  public static int stringId2131886894 = 2131886894;

  public static int stringId2131886958 = 2131886958;

  public static int stringId2131887015 = 2131887015;

  public static int stringId2131887079 = 2131887079;

  public static int stringId2131886111 = 2131886111;

  public static int stringId2131886170 = 2131886170;

  public static int stringId2131886257 = 2131886257;

  public static int stringId2131886312 = 2131886312;

  public static int stringId2131886366 = 2131886366;

  public static int stringId2131886467 = 2131886467;

  public static int stringId2131886524 = 2131886524;

  public static int stringId2131886599 = 2131886599;

  public static int stringId2131886660 = 2131886660;

  public static int stringId2131886835 = 2131886835;

  public static int stringId2131886895 = 2131886895;

  public static int stringId2131886959 = 2131886959;

  public static int stringId2131887016 = 2131887016;

  public static int stringId2131887080 = 2131887080;

  public static int stringId2131886112 = 2131886112;

  public static int stringId2131886171 = 2131886171;

  public static int stringId2131886258 = 2131886258;

  public static int stringId2131886313 = 2131886313;

  public static int stringId2131886367 = 2131886367;

  public static int stringId2131886468 = 2131886468;

  public static int stringId2131886525 = 2131886525;

  public static int stringId2131886602 = 2131886602;

  public static int stringId2131886661 = 2131886661;

  public static int stringId2131886836 = 2131886836;

  public static int stringId2131886896 = 2131886896;

  public static int stringId2131886960 = 2131886960;

  public static int stringId2131887017 = 2131887017;

  public static int stringId2131887081 = 2131887081;

  public static int stringId2131886113 = 2131886113;

  public static int stringId2131886172 = 2131886172;

  public static int stringId2131886259 = 2131886259;

  public static int stringId2131886314 = 2131886314;

  public static int stringId2131886368 = 2131886368;

  public static int stringId2131886469 = 2131886469;

  public static int stringId2131886529 = 2131886529;

  public static int stringId2131886607 = 2131886607;

  public static int stringId2131886662 = 2131886662;

  public static int stringId2131886837 = 2131886837;

  public static int stringId2131886897 = 2131886897;

  public static int stringId2131886961 = 2131886961;

  public static int stringId2131887018 = 2131887018;

  public static int stringId2131887082 = 2131887082;

  public static int stringId2131886116 = 2131886116;

  public static int stringId2131886173 = 2131886173;

  public static int stringId2131886260 = 2131886260;

  public static int stringId2131886315 = 2131886315;

  /**
   * At this position the value moves from 2131886315 to 2131886416, a step of 101. The run before
   * stepped from 2131886314 to 2131886368, so this run has a larger hole at the same place.
   */
  public static int stringId2131886416 = 2131886416;

  public static int stringId2131886470 = 2131886470;

  public static int stringId2131886530 = 2131886530;

  public static int stringId2131886608 = 2131886608;

  public static int stringId2131886663 = 2131886663;

  public static int stringId2131886838 = 2131886838;

  public static int stringId2131886898 = 2131886898;

  public static int stringId2131886962 = 2131886962;

  public static int stringId2131887027 = 2131887027;

  public static int stringId2131887083 = 2131887083;

  public static int stringId2131886117 = 2131886117;

  public static int stringId2131886174 = 2131886174;

  public static int stringId2131886261 = 2131886261;

  public static int stringId2131886316 = 2131886316;

  public static int stringId2131886417 = 2131886417;

  public static int stringId2131886471 = 2131886471;

  public static int stringId2131886531 = 2131886531;

  public static int stringId2131886609 = 2131886609;

  public static int stringId2131886664 = 2131886664;

  public static int stringId2131886842 = 2131886842;

  public static int stringId2131886899 = 2131886899;

  public static int stringId2131886963 = 2131886963;

  public static int stringId2131887028 = 2131887028;

  public static int stringId2131887084 = 2131887084;

  public static int stringId2131886118 = 2131886118;

  public static int stringId2131886175 = 2131886175;

  public static int stringId2131886262 = 2131886262;

  public static int stringId2131886317 = 2131886317;

  public static int stringId2131886418 = 2131886418;

  public static int stringId2131886472 = 2131886472;

  public static int stringId2131886532 = 2131886532;

  public static int stringId2131886610 = 2131886610;

  public static int stringId2131886665 = 2131886665;

  public static int stringId2131886843 = 2131886843;

  public static int stringId2131886900 = 2131886900;

  public static int stringId2131886964 = 2131886964;

  public static int stringId2131887029 = 2131887029;

  public static int stringId2131887085 = 2131887085;

  public static int stringId2131886119 = 2131886119;

  public static int stringId2131886176 = 2131886176;

  public static int stringId2131886263 = 2131886263;

  public static int stringId2131886318 = 2131886318;

  public static int stringId2131886419 = 2131886419;

  public static int stringId2131886473 = 2131886473;

  public static int stringId2131886533 = 2131886533;

  public static int stringId2131886611 = 2131886611;

  public static int stringId2131886667 = 2131886667;

  public static int stringId2131886844 = 2131886844;

  public static int stringId2131886901 = 2131886901;

  public static int stringId2131886965 = 2131886965;

  public static int stringId2131887030 = 2131887030;

  public static int stringId2131887086 = 2131887086;

  public static int stringId2131886120 = 2131886120;

  public static int stringId2131886177 = 2131886177;

  public static int stringId2131886264 = 2131886264;

  public static int stringId2131886319 = 2131886319;

  public static int stringId2131886420 = 2131886420;

  public static int stringId2131886474 = 2131886474;

  public static int stringId2131886534 = 2131886534;

  public static int stringId2131886612 = 2131886612;

  /**
   * The ninth value of this run is 2131886679, 68 above the 2131886611 at the same slot one run
   * earlier.
   */
  public static int stringId2131886679 = 2131886679;

  public static int stringId2131886845 = 2131886845;

  public static int stringId2131886902 = 2131886902;

  public static int stringId2131886966 = 2131886966;

  public static int stringId2131887031 = 2131887031;

  public static int stringId2131887087 = 2131887087;

  public static int stringId2131886121 = 2131886121;

  public static int stringId2131886178 = 2131886178;

  public static int stringId2131886265 = 2131886265;

  public static int stringId2131886320 = 2131886320;

  public static int stringId2131886421 = 2131886421;

  public static int stringId2131886475 = 2131886475;

  public static int stringId2131886535 = 2131886535;

  public static int stringId2131886613 = 2131886613;

  public static int stringId2131886680 = 2131886680;

  public static int stringId2131886846 = 2131886846;

  public static int stringId2131886903 = 2131886903;

  public static int stringId2131886967 = 2131886967;

  public static int stringId2131887032 = 2131887032;

  public static int stringId2131887088 = 2131887088;

  public static int stringId2131886122 = 2131886122;

  public static int stringId2131886179 = 2131886179;

  public static int stringId2131886266 = 2131886266;

  public static int stringId2131886321 = 2131886321;

  public static int stringId2131886422 = 2131886422;

  public static int stringId2131886476 = 2131886476;

  public static int stringId2131886536 = 2131886536;

  public static int stringId2131886614 = 2131886614;

  public static int stringId2131886681 = 2131886681;

  public static int stringId2131886847 = 2131886847;

  public static int stringId2131886904 = 2131886904;

  public static int stringId2131886968 = 2131886968;

  public static int stringId2131887033 = 2131887033;

  public static int stringId2131887089 = 2131887089;

  public static int stringId2131886123 = 2131886123;

  public static int stringId2131886180 = 2131886180;

  public static int stringId2131886267 = 2131886267;

  public static int stringId2131886322 = 2131886322;

  public static int stringId2131886424 = 2131886424;

  public static int stringId2131886477 = 2131886477;

  public static int stringId2131886537 = 2131886537;

  public static int stringId2131886615 = 2131886615;

  public static int stringId2131886682 = 2131886682;

  public static int stringId2131886849 = 2131886849;

  public static int stringId2131886905 = 2131886905;

  public static int stringId2131886969 = 2131886969;

  public static int stringId2131887034 = 2131887034;

  public static int stringId2131887090 = 2131887090;

  public static int stringId2131886125 = 2131886125;

  public static int stringId2131886182 = 2131886182;

  public static int stringId2131886268 = 2131886268;

  public static int stringId2131886323 = 2131886323;

  public static int stringId2131886425 = 2131886425;

  public static int stringId2131886478 = 2131886478;

  public static int stringId2131886538 = 2131886538;

  public static int stringId2131886616 = 2131886616;

  public static int stringId2131886683 = 2131886683;

  public static int stringId2131886850 = 2131886850;

  public static int stringId2131886906 = 2131886906;

  public static int stringId2131886970 = 2131886970;

  public static int stringId2131887035 = 2131887035;

  public static int stringId2131887091 = 2131887091;

  public static int stringId2131886126 = 2131886126;

  public static int stringId2131886183 = 2131886183;

  public static int stringId2131886269 = 2131886269;

  public static int stringId2131886324 = 2131886324;

  public static int stringId2131886426 = 2131886426;

  public static int stringId2131886479 = 2131886479;

  public static int stringId2131886539 = 2131886539;

  /**
   * Stepping from 2131886539 to 2131886620, this run has a gap of 81 at its eighth slot, larger
   * than the 77 in the run before.
   */
  public static int stringId2131886620 = 2131886620;

  public static int stringId2131886684 = 2131886684;

  public static int stringId2131886851 = 2131886851;

  public static int stringId2131886907 = 2131886907;

  public static int stringId2131886971 = 2131886971;

  public static int stringId2131887036 = 2131887036;

  public static int stringId2131887092 = 2131887092;

  public static int stringId2131886127 = 2131886127;

  public static int stringId2131886185 = 2131886185;

  public static int stringId2131886270 = 2131886270;

  public static int stringId2131886325 = 2131886325;

  public static int stringId2131886427 = 2131886427;

  public static int stringId2131886480 = 2131886480;

  public static int stringId2131886540 = 2131886540;

  public static int stringId2131886621 = 2131886621;

  public static int stringId2131886685 = 2131886685;

  public static int stringId2131886852 = 2131886852;

  public static int stringId2131886908 = 2131886908;

  public static int stringId2131886972 = 2131886972;

  public static int stringId2131887037 = 2131887037;

  public static int stringId2131887093 = 2131887093;

  public static int stringId2131886128 = 2131886128;

  public static int stringId2131886186 = 2131886186;

  public static int stringId2131886271 = 2131886271;

  public static int stringId2131886327 = 2131886327;

  public static int stringId2131886428 = 2131886428;

  public static int stringId2131886481 = 2131886481;

  public static int stringId2131886541 = 2131886541;

  public static int stringId2131886622 = 2131886622;

  public static int stringId2131886686 = 2131886686;

  public static int stringId2131886853 = 2131886853;

  public static int stringId2131886909 = 2131886909;

  public static int stringId2131886973 = 2131886973;

  public static int stringId2131887038 = 2131887038;

  public static int stringId2131887094 = 2131887094;

  public static int stringId2131886129 = 2131886129;

  public static int stringId2131886187 = 2131886187;

  public static int stringId2131886272 = 2131886272;

  public static int stringId2131886328 = 2131886328;

  public static int stringId2131886429 = 2131886429;

  public static int stringId2131886482 = 2131886482;

  public static int stringId2131886542 = 2131886542;

  public static int stringId2131886623 = 2131886623;

  public static int stringId2131886687 = 2131886687;

  public static int stringId2131886854 = 2131886854;

  public static int stringId2131886910 = 2131886910;

  public static int stringId2131886974 = 2131886974;

  public static int stringId2131887039 = 2131887039;

  public static int stringId2131887095 = 2131887095;

  public static int stringId2131886130 = 2131886130;

  public static int stringId2131886188 = 2131886188;

  public static int stringId2131886273 = 2131886273;

  public static int stringId2131886329 = 2131886329;

  public static int stringId2131886430 = 2131886430;

  public static int stringId2131886483 = 2131886483;

  public static int stringId2131886543 = 2131886543;

  public static int stringId2131886624 = 2131886624;

  public static int stringId2131886688 = 2131886688;

  public static int stringId2131886855 = 2131886855;

  public static int stringId2131886911 = 2131886911;

  public static int stringId2131886975 = 2131886975;

  public static int stringId2131887040 = 2131887040;

  public static int stringId2131887096 = 2131887096;

  public static int stringId2131886131 = 2131886131;

  public static int stringId2131886189 = 2131886189;

  public static int stringId2131886274 = 2131886274;

  public static int stringId2131886330 = 2131886330;

  public static int stringId2131886431 = 2131886431;

  public static int stringId2131886484 = 2131886484;

  public static int stringId2131886544 = 2131886544;

  public static int stringId2131886625 = 2131886625;

  public static int stringId2131886689 = 2131886689;

  public static int stringId2131886856 = 2131886856;

  public static int stringId2131886912 = 2131886912;

  public static int stringId2131886976 = 2131886976;

  public static int stringId2131887041 = 2131887041;

  public static int stringId2131887097 = 2131887097;

  public static int stringId2131886132 = 2131886132;

  public static int stringId2131886190 = 2131886190;

  public static int stringId2131886275 = 2131886275;

  public static int stringId2131886331 = 2131886331;

  public static int stringId2131886432 = 2131886432;

  public static int stringId2131886485 = 2131886485;

  public static int stringId2131886550 = 2131886550;

  public static int stringId2131886626 = 2131886626;

  /**
   * Here the ninth slot moves from 2131886626 to 2131886706, a jump of 80. The following runs then
   * continue one above it.
   */
  public static int stringId2131886706 = 2131886706;

  public static int stringId2131886858 = 2131886858;

  public static int stringId2131886913 = 2131886913;

  public static int stringId2131886977 = 2131886977;

  public static int stringId2131887042 = 2131887042;

  public static int stringId2131887098 = 2131887098;

  public static int stringId2131886133 = 2131886133;

  public static int stringId2131886191 = 2131886191;

  public static int stringId2131886277 = 2131886277;

  public static int stringId2131886332 = 2131886332;

  public static int stringId2131886433 = 2131886433;

  public static int stringId2131886486 = 2131886486;

  public static int stringId2131886552 = 2131886552;

  public static int stringId2131886627 = 2131886627;

  public static int stringId2131886707 = 2131886707;

  public static int stringId2131886859 = 2131886859;

  public static int stringId2131886914 = 2131886914;

  public static int stringId2131886978 = 2131886978;

  public static int stringId2131887043 = 2131887043;

  public static int stringId2131887099 = 2131887099;

  public static int stringId2131886134 = 2131886134;

  public static int stringId2131886192 = 2131886192;

  public static int stringId2131886279 = 2131886279;

  public static int stringId2131886333 = 2131886333;

  public static int stringId2131886434 = 2131886434;

  public static int stringId2131886487 = 2131886487;

  public static int stringId2131886553 = 2131886553;

  public static int stringId2131886628 = 2131886628;

  public static int stringId2131886708 = 2131886708;

  public static int stringId2131886860 = 2131886860;

  public static int stringId2131886915 = 2131886915;

  public static int stringId2131886979 = 2131886979;

  public static int stringId2131887044 = 2131887044;

  public static int stringId2131887100 = 2131887100;

  public static int stringId2131886135 = 2131886135;

  public static int stringId2131886193 = 2131886193;

  public static int stringId2131886280 = 2131886280;

  public static int stringId2131886334 = 2131886334;

  public static int stringId2131886435 = 2131886435;

  public static int stringId2131886488 = 2131886488;

  public static int stringId2131886555 = 2131886555;

  public static int stringId2131886629 = 2131886629;

  public static int stringId2131886709 = 2131886709;

  public static int stringId2131886861 = 2131886861;

  public static int stringId2131886916 = 2131886916;

  public static int stringId2131886980 = 2131886980;

  public static int stringId2131887045 = 2131887045;

  public static int stringId2131887101 = 2131887101;

  public static int stringId2131886136 = 2131886136;

  public static int stringId2131886194 = 2131886194;

  public static int stringId2131886281 = 2131886281;

  public static int stringId2131886335 = 2131886335;

  public static int stringId2131886436 = 2131886436;

  public static int stringId2131886489 = 2131886489;

  public static int stringId2131886556 = 2131886556;

  public static int stringId2131886630 = 2131886630;

  /**
   * The ninth slot in the final run is 2131886710. Counting from the 2131886706 four runs earlier,
   * this slot has grown by one per run.
   */
  public static int stringId2131886710 = 2131886710;

  public static int stringId2131886862 = 2131886862;

  public static int stringId2131886917 = 2131886917;

  public static int stringId2131886981 = 2131886981;

  public static int stringId2131887046 = 2131887046;

  /**
   * Last declared field and the last one assigned during class initialization, which ends once
   * this literal is stored. The class ends with 705 fields in all, one on each numbered line from
   * the first field down to this one.
   */
  public static int stringId2131887102 = 2131887102;
}
