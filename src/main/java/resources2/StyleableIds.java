/*
 * Holds fixed integer data as public static final fields and nothing else: many int arrays of
 * eight- and ten-digit values, each in strictly ascending order, followed by a long run of small
 * int constants from 0 to 74. The class has no methods, so the only flow is other code reading
 * these fields. The arrays are built when the class is initialized. The int constants are
 * compile-time constants that get copied into the code that reads them. Many array values recur
 * across arrays, such as the adjacent pair 2130969834, 2130969845.
 */
package resources2;

/**
 * Declared abstract and given no members beyond static fields, so new StyleableIds() does not
 * compile and every value is reached through the class name.
 */
public abstract class StyleableIds {
	/**
	 * Nine entries, ascending like every array here, so the three eight-digit values sort ahead of
	 * the ten-digit ones. 2130969092 recurs in T, i2, m2, N2, i5, I5, P5 and l6.
	 */
	public static final int[] a = { 16842964, 16843919, 16844096, 2130969092, 2130969130, 2130969482, 2130969483, 2130969484, 2130969952 };

	/**
	 * Two consecutive pairs, 2130969943 to 2130969944 and 2130969948 to 2130969949, with a gap of
	 * four between them.
	 */
	public static final int[] k = { 2130969943, 2130969944, 2130969948, 2130969949 };

	/**
	 * Three consecutive values, so position i holds 2130969478 + i; position 2 holds 2130969480.
	 */
	public static final int[] l = { 2130969478, 2130969479, 2130969480 };

	/**
	 * 28 entries. Inside the run from 2130968679 to 2130968696 only 2130968685 is absent, so
	 * positions 3 to 7 hold 2130968680 to 2130968684 and position 8 jumps to 2130968686.
	 */
	public static final int[] p = { 2130968656, 2130968669, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968686, 2130968687, 2130968688,
			2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130969312, 2130969313, 2130969405, 2130969597, 2130969601,
			2130969689, 2130969691, 2130970214, 2130970215 };

	/**
	 * 16 entries, and only the first is an eight-digit value.
	 */
	public static final int[] S = { 16843065, 2130969295, 2130969342, 2130969345, 2130969350, 2130969613, 2130969859, 2130969861, 2130970170, 2130970173, 2130970190, 2130970225,
			2130970231, 2130970233, 2130970234, 2130970235 };

	/**
	 * 17 entries, including seven consecutive values from 2130969164 to 2130969170. Its tail
	 * values 2130969705, 2130969707 and 2130969708 also appear, in the same order, in X and v2.
	 */
	public static final int[] T = { 2130968624, 2130968677, 2130969092, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969299, 2130969607,
			2130969679, 2130969705, 2130969707, 2130969708, 2130969791 };

	/**
	 * Five entries. The last two are the 2130969834, 2130969845 pair that makes up all of x4.
	 */
	public static final int[] U = { 16843072, 2130968939, 2130969366, 2130969834, 2130969845 };

	/**
	 * 25 entries. It contains all three values of h2, and its first five values are the same as
	 * the first five of d6.
	 */
	public static final int[] X = { 16843039, 16843040, 16843840, 2130968677, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968712, 2130968713,
			2130968714, 2130968715, 2130969271, 2130969535, 2130969536, 2130969537, 2130969705, 2130969707, 2130969708, 2130969712, 2130969834, 2130969845, 2130969858 };

	/**
	 * Eleven values with no gaps, so position i holds 2130968769 + i; for example position 10
	 * holds 2130968779.
	 */
	public static final int[] w0 = { 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779 };

	/**
	 * 42 entries, the second longest array after D6. Its seven eight-digit values come first.
	 */
	public static final int[] y0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968791, 2130968792, 2130968796, 2130968797, 2130968800, 2130968801,
			2130968802, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968815, 2130968816, 2130968817, 2130968819, 2130968836, 2130968837,
			2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130969114, 2130969296, 2130969316, 2130969322, 2130969800, 2130969834, 2130969845, 2130969864, 2130970086,
			2130970101 };

	/**
	 * Seven entries. 2130969831 and 2130969891 also appear in s3.
	 */
	public static final int[] n1 = { 2130968790, 2130968811, 2130968812, 2130968813, 2130969831, 2130969889, 2130969891 };

	public static final int[] o1 = { 2130969341, 2130969344, 2130969346, 2130969348, 2130969349 };

	/**
	 * Holds 2130968832 and 2130968835. 2130968833, the value between them, belongs to s1 instead.
	 */
	public static final int[] p1 = { 2130968832, 2130968835 };

	/**
	 * Three entries. The middle value, 2130969569, is the single value of J5.
	 */
	public static final int[] s1 = { 2130968833, 2130969569, 2130969832 };

	/**
	 * 33 entries, including eleven consecutive values from 2130969141 to 2130969151.
	 */
	public static final int[] w1 = { 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968982, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
			2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969163, 2130969233, 2130969600, 2130969808, 2130969810, 2130969953, 2130969965, 2130969967,
			2130970139, 2130970141, 2130970142, 2130970149, 2130970150, 2130970153, 2130970156 };

	/**
	 * Two consecutive values.
	 */
	public static final int[] e2 = { 2130969416, 2130969417 };

	/**
	 * All three values also appear in X.
	 */
	public static final int[] h2 = { 2130968677, 2130969705, 2130969712 };

	public static final int[] i2 = { 2130968847, 2130969092, 2130969153, 2130969154, 2130969296, 2130969864, 2130969878 };

	/**
	 * n2 is this array with its last value dropped.
	 */
	public static final int[] j2 = { 2130968703, 2130968704 };

	/**
	 * 17 entries. The first, 16842766, also opens l3, s3, j6 and D6.
	 */
	public static final int[] m2 = { 16842766, 2130968677, 2130968678, 2130968719, 2130969092, 2130969114, 2130969171, 2130969172, 2130969296, 2130969314, 2130969599, 2130969766,
			2130969800, 2130969834, 2130969845, 2130969864, 2130970207 };

	/**
	 * Length 1, so 0 is the only position it has.
	 */
	public static final int[] n2 = { 2130968703 };

	/**
	 * Its last four values match the first four of v2, and E2 starts one past 2130969537.
	 */
	public static final int[] p2 = { 2130968677, 2130969533, 2130969535, 2130969536, 2130969537 };

	public static final int[] q2 = { 2130969309, 2130969487 };

	/**
	 * Two eight-digit values and one ten-digit value.
	 */
	public static final int[] r2 = { 16843017, 16843264, 2130969235 };

	/**
	 * Nine entries, opening with the same four values that close p2.
	 */
	public static final int[] v2 = { 2130969533, 2130969535, 2130969536, 2130969537, 2130969705, 2130969707, 2130969708, 2130969710, 2130969712 };

	public static final int[] w2 = { 2130969340, 2130969347, 2130970186, 2130970188, 2130970189 };

	/**
	 * Five entries. 2130969345 also appears in S, and 2130969349 also appears in o1.
	 */
	public static final int[] x2 = { 2130968948, 2130968949, 2130968964, 2130969345, 2130969349 };

	/**
	 * Four consecutive values from 2130968670 to 2130968673, then 2130968677.
	 */
	public static final int[] y2 = { 2130968670, 2130968671, 2130968672, 2130968673, 2130968677 };

	/**
	 * Six consecutive values, 2130969538 to 2130969543. None of them appears in p2 or v2, although
	 * those arrays end at 2130969537.
	 */
	public static final int[] E2 = { 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543 };

	/**
	 * Seven entries. The last four are consecutive, 2130969884 to 2130969887.
	 */
	public static final int[] F2 = { 16843296, 16843916, 2130969082, 2130969884, 2130969885, 2130969886, 2130969887 };

	/**
	 * 24 entries. The run 16843191 to 16843194 is also how H3 begins, and 2130968993 is the value
	 * R5 leaves out.
	 */
	public static final int[] N2 = { 16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968677, 2130968678, 2130968993, 2130969092, 2130969315, 2130969317,
			2130969319, 2130969320, 2130969323, 2130969324, 2130969699, 2130969800, 2130969834, 2130969845, 2130969956, 2130969957, 2130970155 };

	/**
	 * Six entries. Five of them are shared with s3, and only 2130968755 is unique to this array.
	 */
	public static final int[] l3 = { 16842766, 16843027, 2130968755, 2130969353, 2130969834, 2130969845 };

	/**
	 * Eight entries. It differs from l3 by holding 2130968789, 2130969831 and 2130969891 in place
	 * of 2130968755.
	 */
	public static final int[] s3 = { 16842766, 16843027, 2130968789, 2130969353, 2130969831, 2130969834, 2130969845, 2130969891 };

	/**
	 * Eleven entries, ending with three consecutive values from 2130970248 to 2130970250.
	 */
	public static final int[] x3 = { 16843277, 2130968677, 2130969024, 2130969025, 2130969026, 2130969027, 2130969686, 2130969778, 2130970248, 2130970249, 2130970250 };

	/**
	 * Ten entries, four eight-digit then six ten-digit.
	 */
	public static final int[] H3 = { 16843191, 16843192, 16843193, 16843194, 2130969363, 2130969377, 2130969378, 2130969385, 2130969386, 2130969391 };

	/**
	 * 13 entries. The middle run 2130968793 to 2130968796 is consecutive.
	 */
	public static final int[] S3 = { 16843237, 2130968764, 2130968791, 2130968793, 2130968794, 2130968795, 2130968796, 2130969800, 2130969834, 2130969845, 2130969945, 2130969956,
			2130969957 };

	/**
	 * Eleven entries. They include both values of u4, and therefore the single value of y6.
	 */
	public static final int[] d4 = { 16843015, 2130968745, 2130968749, 2130968751, 2130968752, 2130968759, 2130968780, 2130968798, 2130969118, 2130969125, 2130970209 };

	public static final int[] o4 = { 2130969946, 2130969947 };

	public static final int[] p4 = { 2130969055, 2130969057, 2130969058, 2130969060, 2130969407 };

	/**
	 * Both values also appear in d4, the second one being the only value of y6.
	 */
	public static final int[] u4 = { 2130968759, 2130970209 };

	/**
	 * Exactly the pair 2130969834, 2130969845. The same adjacent pair appears in U, X, y0, m2, N2,
	 * l3, s3, S3, H5, I5, c6, d6, l6 and D6.
	 */
	public static final int[] x4 = { 2130969834, 2130969845 };

	public static final int[] A4 = { 2130969021, 2130969955 };

	/**
	 * Four consecutive values from 2130970112 to 2130970115, then three more from 2130970175 to
	 * 2130970177.
	 */
	public static final int[] D4 = { 2130970112, 2130970113, 2130970114, 2130970115, 2130970175, 2130970176, 2130970177 };

	/**
	 * Five entries. The last two, 16844159 and 2130969486, also close K4.
	 */
	public static final int[] E4 = { 16843958, 16844144, 16844159, 2130969231, 2130969486 };

	/**
	 * Starts with 16842804, which is not in E4, before the two values the two arrays share.
	 */
	public static final int[] K4 = { 16842804, 16844159, 2130969486 };

	public static final int[] O4 = { 2130968677, 2130968834, 2130969396 };

	public static final int[] P4 = { 2130969506, 2130969508, 2130969679, 2130969966, 2130970140 };

	/**
	 * Twelve entries. It holds 2130969834 without the 2130969845 that follows it in most other
	 * arrays.
	 */
	public static final int[] V4 = { 16843093, 16843097, 16843173, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969138, 2130969152, 2130969534, 2130969834 };

	/**
	 * 24 entries, all ten-digit.
	 */
	public static final int[] i5 = { 2130968615, 2130968677, 2130969092, 2130969310, 2130969311, 2130969318, 2130969361, 2130969362, 2130969364, 2130969367, 2130969369, 2130969370,
			2130969374, 2130969375, 2130969376, 2130969388, 2130969389, 2130969390, 2130969391, 2130969400, 2130969401, 2130969404, 2130969604, 2130969606 };

	/**
	 * 18 entries, ending with the shared 2130969834, 2130969845 pair and then 2130969963.
	 */
	public static final int[] H5 = { 2130968846, 2130968973, 2130969130, 2130969137, 2130969139, 2130969140, 2130969288, 2130969289, 2130969372, 2130969384, 2130969608, 2130969705,
			2130969710, 2130969712, 2130969812, 2130969834, 2130969845, 2130969963 };

	/**
	 * 38 entries, including seven consecutive values from 2130969377 to 2130969383.
	 */
	public static final int[] I5 = { 16842931, 16842964, 16842973, 16843039, 2130968722, 2130969057, 2130969058, 2130969080, 2130969092, 2130969111, 2130969288, 2130969362, 2130969365,
			2130969368, 2130969369, 2130969370, 2130969371, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969387, 2130969389,
			2130969391, 2130969392, 2130969606, 2130969834, 2130969845, 2130969940, 2130969959, 2130969960, 2130969961, 2130969962, 2130970164 };

	/**
	 * J5, M5, N5, n2, w6, y6 and B6 each hold one value, so each has only position 0.
	 */
	public static final int[] J5 = { 2130969569 };

	public static final int[] L5 = { 2130969614, 2130970213 };

	public static final int[] M5 = { 2130969354 };

	public static final int[] N5 = { 2130968711 };

	/**
	 * 17 entries. The first four are eight-digit values.
	 */
	public static final int[] P5 = { 16842804, 16843039, 16843087, 16843088, 2130968677, 2130969029, 2130969032, 2130969092, 2130969234, 2130969297, 2130969482, 2130969483,
			2130969679, 2130969956, 2130969957, 2130970083, 2130970138 };

	/**
	 * 29 entries, seven of them eight-digit.
	 */
	public static final int[] Q5 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640, 2130968659, 2130968667, 2130968677, 2130968836,
			2130968938, 2130969031, 2130969272, 2130969288, 2130969297, 2130969325, 2130969409, 2130969774, 2130969775, 2130969819, 2130969820, 2130969821, 2130969964, 2130969976,
			2130970208, 2130970222 };

	/**
	 * Ten entries spanning 2130968988 to 2130968998 with only 2130968993 missing. So positions 0
	 * to 4 hold 2130968988 to 2130968992, and position 5 holds 2130968994.
	 */
	public static final int[] R5 = { 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998 };

	/**
	 * Seven consecutive values from 2130968975 to 2130968981, then two pairs also found elsewhere.
	 */
	public static final int[] c6 = { 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130969834, 2130969845, 2130969956, 2130969957 };

	/**
	 * Eight entries. The first five equal the first five of X.
	 */
	public static final int[] d6 = { 16843039, 16843040, 16843840, 2130968677, 2130968705, 2130968987, 2130969834, 2130969845 };

	/**
	 * 41 entries. Its six eight-digit values come first.
	 */
	public static final int[] j6 = { 16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968781, 2130969286, 2130969287, 2130969399, 2130969402, 2130969615,
			2130970109, 2130970110, 2130970111, 2130970116, 2130970117, 2130970118, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970130, 2130970131, 2130970132,
			2130970133, 2130970170, 2130970171, 2130970172, 2130970174, 2130970178, 2130970179, 2130970180, 2130970181, 2130970182, 2130970183, 2130970184, 2130970185, 2130970187,
			2130970189 };

	/**
	 * Three consecutive values.
	 */
	public static final int[] k6 = { 2130969894, 2130969895, 2130969896 };

	/**
	 * Ten entries, one eight-digit then nine ten-digit.
	 */
	public static final int[] l6 = { 16843039, 2130968613, 2130968643, 2130968674, 2130968677, 2130968678, 2130969092, 2130969595, 2130969834, 2130969845 };

	public static final int[] w6 = { 2130970237 };

	public static final int[] y6 = { 2130970209 };

	/**
	 * The only array here with no ten-digit value.
	 */
	public static final int[] z6 = { 16842754, 16842994, 16843087 };

	/**
	 * 27 entries: 22 consecutive values from 2130969990 to 2130970011, then five more that skip
	 * 2130970012 and 2130970015.
	 */
	public static final int[] A6 = { 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
			2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970013, 2130970014, 2130970016, 2130970017,
			2130970018 };

	public static final int[] B6 = { 2130970091 };

	/**
	 * 75 entries, the longest array in the class. Positions 0 to 6 hold its eight-digit values.
	 */
	public static final int[] D6 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732,
			2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969007, 2130969008, 2130969103,
			2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969126,
			2130969127, 2130969136, 2130969291, 2130969292, 2130969293, 2130969294, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969716, 2130969717, 2130969718,
			2130969719, 2130969720, 2130969732, 2130969733, 2130969734, 2130969762, 2130969763, 2130969764, 2130969834, 2130969845, 2130969933, 2130969934, 2130969935, 2130969936,
			2130969937, 2130969938, 2130969939, 2130969973, 2130969974, 2130969975 };

	/**
	 * Z7 is an array, while the names from a7 to Y7 below are int constants.
	 */
	public static final int[] Z7 = { 16842804, 2130969112, 2130969113 };

	/**
	 * Nine entries. All but the last two are eight-digit values.
	 */
	public static final int[] d8 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968677, 2130969863 };

	/**
	 * The int fields from here on are constant variables. Another class that reads one gets the
	 * literal value compiled into its own code, so a changed number takes effect there only after
	 * that class is recompiled.
	 */
	public static final int A = 10;

	public static final int A0 = 1;

	public static final int A1 = 3;

	public static final int A2 = 1;

	public static final int A3 = 3;

	public static final int A5 = 17;

	public static final int A7 = 48;

	public static final int B = 11;

	public static final int B0 = 3;

	public static final int B1 = 4;

	public static final int B2 = 2;

	public static final int B3 = 4;

	public static final int B4 = 0;

	public static final int B5 = 18;

	public static final int B7 = 49;

	public static final int C = 12;

	public static final int C0 = 4;

	public static final int C1 = 5;

	public static final int C2 = 3;

	public static final int C3 = 5;

	public static final int C4 = 1;

	public static final int C5 = 19;

	public static final int C6 = 0;

	public static final int C7 = 50;

	public static final int D = 13;

	public static final int D0 = 5;

	public static final int D1 = 6;

	public static final int D2 = 4;

	public static final int D3 = 7;

	public static final int D5 = 20;

	public static final int D7 = 51;

	public static final int E = 14;

	public static final int E0 = 6;

	public static final int E1 = 7;

	public static final int E3 = 8;

	public static final int E5 = 21;

	public static final int E6 = 0;

	public static final int E7 = 52;

	public static final int F = 15;

	public static final int F0 = 7;

	public static final int F1 = 8;

	public static final int F3 = 9;

	public static final int F4 = 0;

	public static final int F5 = 22;

	public static final int F6 = 1;

	public static final int F7 = 53;

	public static final int G = 16;

	public static final int G0 = 8;

	public static final int G1 = 9;

	public static final int G2 = 0;

	public static final int G3 = 10;

	public static final int G4 = 1;

	public static final int G5 = 23;

	public static final int G6 = 2;

	public static final int G7 = 54;

	public static final int H = 17;

	public static final int H0 = 9;

	public static final int H1 = 10;

	public static final int H2 = 1;

	public static final int H4 = 2;

	public static final int H6 = 3;

	public static final int H7 = 55;

	public static final int I = 18;

	public static final int I0 = 10;

	public static final int I1 = 11;

	public static final int I2 = 2;

	public static final int I3 = 0;

	public static final int I4 = 3;

	public static final int I6 = 4;

	public static final int I7 = 56;

	public static final int J = 19;

	public static final int J0 = 11;

	public static final int J1 = 12;

	public static final int J2 = 3;

	public static final int J3 = 1;

	public static final int J4 = 4;

	public static final int J6 = 5;

	public static final int J7 = 57;

	public static final int K = 20;

	public static final int K0 = 12;

	public static final int K1 = 13;

	public static final int K2 = 4;

	public static final int K3 = 2;

	public static final int K5 = 0;

	public static final int K6 = 6;

	public static final int K7 = 58;

	public static final int L = 21;

	public static final int L0 = 13;

	public static final int L1 = 14;

	public static final int L2 = 5;

	public static final int L3 = 3;

	public static final int L4 = 0;

	public static final int L6 = 7;

	public static final int L7 = 59;

	public static final int M = 22;

	public static final int M0 = 14;

	public static final int M1 = 15;

	public static final int M2 = 6;

	public static final int M3 = 4;

	public static final int M4 = 1;

	public static final int M6 = 8;

	public static final int M7 = 60;

	public static final int N = 23;

	public static final int N0 = 15;

	public static final int N1 = 16;

	public static final int N3 = 5;

	public static final int N4 = 2;

	public static final int N6 = 9;

	public static final int N7 = 61;

	public static final int O = 24;

	public static final int O0 = 16;

	public static final int O1 = 17;

	public static final int O2 = 0;

	public static final int O3 = 6;

	public static final int O5 = 0;

	public static final int O6 = 10;

	public static final int O7 = 62;

	public static final int P = 25;

	public static final int P0 = 17;

	public static final int P1 = 18;

	public static final int P2 = 1;

	public static final int P3 = 7;

	public static final int P6 = 11;

	/**
	 * P7 holds 65 while O7 holds 62, so the uppercase run ending in 7 skips 63 and 64. Q7 to Y7
	 * then continue one apart.
	 */
	public static final int P7 = 65;

	public static final int Q = 26;

	public static final int Q0 = 18;

	public static final int Q1 = 19;

	public static final int Q2 = 2;

	public static final int Q3 = 8;

	public static final int Q4 = 0;

	public static final int Q6 = 12;

	public static final int Q7 = 66;

	public static final int R = 27;

	public static final int R0 = 19;

	public static final int R1 = 20;

	public static final int R2 = 3;

	public static final int R3 = 9;

	public static final int R4 = 1;

	public static final int R6 = 13;

	public static final int R7 = 67;

	public static final int S0 = 20;

	public static final int S1 = 21;

	public static final int S2 = 4;

	public static final int S4 = 2;

	public static final int S5 = 0;

	public static final int S6 = 14;

	public static final int S7 = 68;

	public static final int T0 = 21;

	public static final int T1 = 22;

	public static final int T2 = 5;

	public static final int T3 = 0;

	public static final int T4 = 3;

	public static final int T5 = 1;

	public static final int T6 = 15;

	public static final int T7 = 69;

	public static final int U0 = 22;

	public static final int U1 = 23;

	public static final int U2 = 6;

	public static final int U3 = 1;

	public static final int U4 = 4;

	public static final int U5 = 2;

	public static final int U6 = 16;

	public static final int U7 = 70;

	/**
	 * Equal values are common: V, Y, b, m and q all hold 0. Because the compiled readers keep only
	 * the number, the value alone does not show which name supplied it.
	 */
	public static final int V = 0;

	public static final int V0 = 23;

	public static final int V1 = 24;

	public static final int V2 = 7;

	public static final int V3 = 2;

	public static final int V5 = 3;

	public static final int V6 = 17;

	public static final int V7 = 71;

	public static final int W = 2;

	public static final int W0 = 24;

	public static final int W1 = 25;

	public static final int W2 = 8;

	public static final int W3 = 3;

	public static final int W4 = 0;

	public static final int W5 = 4;

	public static final int W6 = 18;

	public static final int W7 = 72;

	public static final int X0 = 25;

	public static final int X1 = 26;

	public static final int X2 = 9;

	public static final int X3 = 4;

	public static final int X4 = 1;

	public static final int X5 = 5;

	public static final int X6 = 19;

	public static final int X7 = 73;

	public static final int Y = 0;

	public static final int Y0 = 26;

	public static final int Y1 = 27;

	public static final int Y2 = 10;

	public static final int Y3 = 5;

	public static final int Y4 = 2;

	public static final int Y5 = 6;

	public static final int Y6 = 20;

	/**
	 * 74 is the largest int constant in the class. D6 is the only array here with more than 74
	 * entries, holding 75, while y0, the next longest, has 42.
	 */
	public static final int Y7 = 74;

	public static final int Z = 1;

	public static final int Z0 = 27;

	public static final int Z1 = 28;

	public static final int Z2 = 11;

	public static final int Z3 = 6;

	public static final int Z4 = 3;

	public static final int Z5 = 7;

	/**
	 * E6 to Z6 hold 0 to 21 one apart, and a7 at 22 picks up right after Z6.
	 */
	public static final int Z6 = 21;

	public static final int a0 = 2;

	public static final int a1 = 28;

	public static final int a2 = 29;

	public static final int a3 = 12;

	public static final int a4 = 7;

	public static final int a5 = 4;

	public static final int a6 = 8;

	/**
	 * a7 to z7 hold 22 to 47 one apart, and A7 continues at 48. Together with E6 to Z6, they cover
	 * 0 to 62 with no gap.
	 */
	public static final int a7 = 22;

	public static final int a8 = 0;

	public static final int b = 0;

	public static final int b0 = 3;

	public static final int b1 = 29;

	public static final int b2 = 30;

	public static final int b3 = 13;

	public static final int b4 = 11;

	public static final int b5 = 5;

	public static final int b6 = 9;

	public static final int b7 = 23;

	public static final int b8 = 1;

	public static final int c = 1;

	public static final int c0 = 4;

	public static final int c1 = 30;

	public static final int c2 = 31;

	public static final int c3 = 14;

	public static final int c4 = 12;

	public static final int c5 = 6;

	public static final int c7 = 24;

	public static final int c8 = 2;

	public static final int d = 2;

	public static final int d0 = 5;

	public static final int d1 = 31;

	public static final int d2 = 32;

	public static final int d3 = 15;

	public static final int d5 = 7;

	public static final int d7 = 25;

	public static final int e = 3;

	public static final int e0 = 6;

	public static final int e1 = 32;

	public static final int e3 = 16;

	public static final int e4 = 0;

	public static final int e5 = 8;

	public static final int e6 = 2;

	public static final int e7 = 26;

	public static final int f = 4;

	public static final int f0 = 7;

	public static final int f1 = 33;

	public static final int f2 = 0;

	public static final int f3 = 17;

	public static final int f4 = 1;

	public static final int f5 = 9;

	public static final int f6 = 3;

	public static final int f7 = 27;

	public static final int g = 5;

	public static final int g0 = 8;

	public static final int g1 = 34;

	public static final int g2 = 1;

	public static final int g3 = 18;

	public static final int g4 = 2;

	public static final int g5 = 10;

	public static final int g6 = 4;

	public static final int g7 = 28;

	public static final int h = 6;

	public static final int h0 = 9;

	public static final int h1 = 35;

	public static final int h3 = 19;

	public static final int h4 = 3;

	public static final int h5 = 11;

	public static final int h6 = 5;

	public static final int h7 = 29;

	public static final int i = 7;

	public static final int i0 = 10;

	public static final int i1 = 36;

	/**
	 * i3 holds 21 while h3 holds 19, so the lowercase run ending in 3, which starts at a3 with 12,
	 * skips 20.
	 */
	public static final int i3 = 21;

	public static final int i4 = 4;

	public static final int i6 = 6;

	public static final int i7 = 30;

	public static final int j = 8;

	public static final int j0 = 11;

	public static final int j1 = 37;

	public static final int j3 = 22;

	/**
	 * j4 holds 6 right after i4's 4, so the run from e4 to n4 leaves out 5 and ends at 10.
	 */
	public static final int j4 = 6;

	public static final int j5 = 0;

	public static final int j7 = 31;

	public static final int k0 = 12;

	/**
	 * k1 holds 39 while j1 holds 37, so the lowercase run ending in 1, which starts at a1 with 28,
	 * skips 38. l1 and m1 then continue to 41.
	 */
	public static final int k1 = 39;

	public static final int k2 = 0;

	public static final int k3 = 23;

	public static final int k4 = 7;

	public static final int k5 = 1;

	public static final int k7 = 32;

	public static final int l0 = 13;

	public static final int l1 = 40;

	public static final int l2 = 1;

	public static final int l4 = 8;

	public static final int l5 = 2;

	public static final int l7 = 33;

	public static final int m = 0;

	public static final int m0 = 14;

	public static final int m1 = 41;

	public static final int m3 = 0;

	public static final int m4 = 9;

	public static final int m5 = 3;

	public static final int m6 = 0;

	public static final int m7 = 34;

	public static final int n = 1;

	public static final int n0 = 15;

	public static final int n3 = 1;

	public static final int n4 = 10;

	public static final int n5 = 4;

	public static final int n6 = 1;

	public static final int n7 = 35;

	public static final int o = 2;

	public static final int o0 = 16;

	public static final int o2 = 0;

	public static final int o3 = 2;

	public static final int o5 = 5;

	public static final int o6 = 2;

	public static final int o7 = 36;

	public static final int p0 = 17;

	public static final int p3 = 3;

	public static final int p5 = 6;

	public static final int p6 = 3;

	public static final int p7 = 37;

	/**
	 * q to z hold 0 to 9, and A to R continue from 10 to 27, making one unbroken run of 28 values.
	 */
	public static final int q = 0;

	public static final int q0 = 18;

	public static final int q1 = 0;

	public static final int q3 = 4;

	public static final int q4 = 0;

	public static final int q5 = 7;

	public static final int q6 = 4;

	public static final int q7 = 38;

	public static final int r = 1;

	public static final int r0 = 19;

	public static final int r1 = 1;

	public static final int r3 = 5;

	public static final int r4 = 1;

	public static final int r5 = 8;

	public static final int r6 = 5;

	public static final int r7 = 39;

	public static final int s = 2;

	public static final int s0 = 20;

	public static final int s2 = 0;

	public static final int s4 = 2;

	public static final int s5 = 9;

	public static final int s6 = 6;

	public static final int s7 = 40;

	public static final int t = 3;

	public static final int t0 = 21;

	public static final int t1 = 0;

	public static final int t2 = 1;

	public static final int t3 = 0;

	public static final int t4 = 3;

	public static final int t5 = 10;

	public static final int t6 = 7;

	public static final int t7 = 41;

	public static final int u = 4;

	public static final int u0 = 22;

	public static final int u1 = 1;

	public static final int u2 = 2;

	public static final int u3 = 2;

	public static final int u5 = 11;

	public static final int u6 = 8;

	public static final int u7 = 42;

	public static final int v = 5;

	/**
	 * v0 holds 24 right after u0's 22. No lowercase name ending in 0 holds 23, though V0 does.
	 */
	public static final int v0 = 24;

	public static final int v1 = 2;

	public static final int v3 = 4;

	public static final int v4 = 0;

	public static final int v5 = 12;

	public static final int v6 = 9;

	public static final int v7 = 43;

	public static final int w = 6;

	public static final int w3 = 7;

	public static final int w4 = 1;

	public static final int w5 = 13;

	public static final int w7 = 44;

	public static final int x = 7;

	public static final int x0 = 0;

	public static final int x1 = 0;

	public static final int x5 = 14;

	public static final int x6 = 0;

	public static final int x7 = 45;

	public static final int y = 8;

	public static final int y1 = 1;

	public static final int y3 = 1;

	public static final int y4 = 0;

	public static final int y5 = 15;

	public static final int y7 = 46;

	public static final int z = 9;

	public static final int z0 = 0;

	public static final int z1 = 2;

	public static final int z2 = 0;

	public static final int z3 = 2;

	public static final int z4 = 1;

	/**
	 * j5 to z5 hold 0 to 16 one apart, and A5 to G5 go on from 17 to 23. No int is named i5,
	 * because that name belongs to an array.
	 */
	public static final int z5 = 16;

	public static final int z7 = 47;
}
