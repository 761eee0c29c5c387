/*
 * Holds a fixed table of int arrays as public constants, with no methods and no state beyond the
 * arrays themselves. Each array is built once when the class is initialized, and every read of a
 * field returns that same array object, so an element written through one reference is seen by all
 * readers. Every non-empty array lists distinct values in strictly ascending order, and many
 * arrays are empty. Several arrays share values, and some have identical contents while still
 * being separate objects.
 */
package com.ralnefen.englishdictionary;

/**
 * Turns off every compiler and inspection warning for the whole class, including any raised for
 * the long literal lists below.
 */
@SuppressWarnings("ALL")
public final class StyleableAttributeIds {
    /**
     * Six values rising from 2130969072 to 2130969274. Like every large value in this class, they
     * stay below Integer.MAX_VALUE of 2147483647, so each fits a plain int literal without
     * overflow.
     */
    public static final int[] attrIdsSet1 = new int[] {
    2130969072,
            2130969076,
            2130969261,
            2130969265,
            2130969270,
            2130969274};

    /**
     * Empty array: its length is 0, a loop over it runs no iterations, and reading index 0 throws
     * ArrayIndexOutOfBoundsException. The same holds for every other empty array in this class.
     */
    public static final int[] attrIdsSet2 = new int[] {
    };

    /**
     * The comma after the last value is allowed in a Java array initializer and adds no element,
     * so this array has length 1.
     */
    public static final int[] attrIdsSet3 = new int[] {
        16842931,
};

    public static final int[] attrIdsSet4 = new int[] {
        16843071,
};

    public static final int[] attrIdsSet5 = new int[] {
};

    /**
     * The order of values is part of the data: code that reads an element by position would get a
     * different value at each index after any reordering or insertion.
     */
    public static final int[] attrIdsSet6 = new int[] {
    2130968649,
            2130968656,
            2130968788,
            2130969035,
            2130969476,
            2130969595};

    public static final int[] attrIdsSet7 = new int[] {
    2130968950,
            2130969078};

    /**
     * Largest array in the class, with 114 values: 25 values below 17,000,000 come first, then 89
     * values above 2,130,000,000. That split follows from the ascending order. The upper run is
     * mostly consecutive but has gaps, for example 2130969004 is followed by 2130969006. Inserting
     * a value in the middle shifts the index of every later element.
     */
    public static final int[] attrIdsSet8 = new int[] {
    2130968619,
            2130968620,
            2130968621};

    public static final int[] attrIdsSet9 = new int[] {
    };

    /**
     * Four consecutive values, 2130968576 to 2130968579, the smallest of the large values anywhere
     * in this class.
     */
    public static final int[] attrIdsSet10 = new int[] {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533,
};

    /**
     * 16842960 also appears in attrIdsSet59, attrIdsSet97, attrIdsSet131 and attrIdsSet152, and
     * 16843161 also appears in attrIdsSet12 and attrIdsSet133. Changing a value here does not
     * change those copies.
     */
    public static final int[] attrIdsSet11 = new int[] {
        16842960,
        16843161,
};

    /**
     * Starts with 16843161, the same value that attrIdsSet11 ends with and that attrIdsSet133
     * holds alone, followed by three consecutive larger values.
     */
    public static final int[] attrIdsSet12 = new int[] {
        16843161,
        16843849,
        16843850,
        16843851,
};

    public static final int[] attrIdsSet13 = new int[] {
};

    public static final int[] attrIdsSet14 = new int[] {
    2130969460,
            2130969461,
            2130969463,
            2130969464};

    public static final int[] attrIdsSet15 = new int[] {
    2130969184,
            2130969185};

    /**
     * Mixes one small value with three large ones, and the small one comes first, as the ascending
     * order requires.
     */
    public static final int[] attrIdsSet16 = new int[] {
        16843033,
    2130969450,
            2130969581,
            2130969582};

    public static final int[] attrIdsSet17 = new int[] {
        16843074,
    2130969576,
            2130969577,
            2130969578};

    /**
     * Seven small values. 16842804 also opens attrIdsSet143 and attrIdsSet145, and it follows the
     * same ascending rule there.
     */
    public static final int[] attrIdsSet18 = new int[] {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667,
};

    public static final int[] attrIdsSet19 = new int[] {
};

    public static final int[] attrIdsSet20 = new int[] {
};

    /**
     * Seven values spread over a wide range rather than a consecutive run, so no element can be
     * derived from its neighbour.
     */
    public static final int[] attrIdsSet21 = new int[] {
    2130968650,
            2130968660,
            2130968662,
            2130969050,
            2130969260,
            2130969319,
            2130969629};

    public static final int[] attrIdsSet22 = new int[] {
};

    public static final int[] attrIdsSet23 = new int[] {
};

    public static final int[] attrIdsSet24 = new int[] {
    2130969087};

    public static final int[] attrIdsSet25 = new int[] {
};

    public static final int[] attrIdsSet26 = new int[] {
    2130968626};

    public static final int[] attrIdsSet27 = new int[] {
};

    /**
     * Ten consecutive values, 2130968722 through 2130968731. Element i equals 2130968722 plus i,
     * for example index 9 holds 2130968731.
     */
    public static final int[] attrIdsSet28 = new int[] {
    2130968722,
            2130968723,
            2130968724,
            2130968725,
            2130968726,
            2130968727,
            2130968728,
            2130968729,
            2130968730,
            2130968731};

    public static final int[] attrIdsSet29 = new int[] {
};

    /**
     * Seven values. 2130969414 and 2130969434 also appear in attrIdsSet86, which opens with
     * 2130968734, one below this array's first value.
     */
    public static final int[] attrIdsSet30 = new int[] {
    2130968735,
            2130968754,
            2130968755,
            2130968756,
            2130969414,
            2130969433,
            2130969434};

    public static final int[] attrIdsSet31 = new int[] {
    2130968771,
            2130968772,
            2130968773,
            2130968774};

    public static final int[] attrIdsSet32 = new int[] {
};

    public static final int[] attrIdsSet33 = new int[] {
    2130968777,
            2130968780};

    public static final int[] attrIdsSet34 = new int[] {
    2130968778,
            2130969252,
            2130969415};

    public static final int[] attrIdsSet35 = new int[] {
};

    public static final int[] attrIdsSet36 = new int[] {
    2130969122,
            2130969123};

    /**
     * 16843173 also opens attrIdsSet64, and 16843551 also appears in attrIdsSet115. The single
     * large value comes last.
     */
    public static final int[] attrIdsSet37 = new int[] {
        16843173,
        16843551,
    2130968627};

    public static final int[] attrIdsSet38 = new int[] {
        16843015,
    2130968705,
            2130968712,
            2130968713};

    public static final int[] attrIdsSet39 = new int[] {
};

    /**
     * The 114 values start with 16842948 and end with 2130969186. 2130968832 near the start of the
     * large run is also the only value of attrIdsSet157.
     */
    public static final int[] attrIdsSet40 = new int[] {
        16842948,
        16842965,
        16842966,
        16842967,
        16842968,
        16842969,
        16842972,
        16842996,
        16842997,
        16842998,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843699,
        16843700,
        16843701,
        16843702,
        16843840,
        16844091,
        16844092,
    2130968664,
                2130968665,
                2130968666,
                2130968732,
                2130968766,
                2130968767,
                2130968768,
                2130968769,
                2130968770,
                2130968832,
                2130968835,
                2130968836,
                2130968992,
                2130968993,
                2130968994,
                2130968995,
                2130968996,
                2130968997,
                2130968998,
                2130968999,
                2130969000,
                2130969001,
                2130969002,
                2130969003,
                2130969004,
                2130969006,
                2130969007,
                2130969008,
                2130969009,
                2130969010,
                2130969116,
                2130969124,
                2130969125,
                2130969126,
                2130969127,
                2130969128,
                2130969129,
                2130969130,
                2130969131,
                2130969132,
                2130969133,
                2130969134,
                2130969135,
                2130969136,
                2130969137,
                2130969138,
                2130969139,
                2130969140,
                2130969141,
                2130969142,
                2130969143,
                2130969144,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969156,
                2130969157,
                2130969158,
                2130969159,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969164,
                2130969165,
                2130969166,
                2130969167,
                2130969168,
                2130969169,
                2130969171,
                2130969172,
                2130969173,
                2130969174,
                2130969175,
                2130969176,
                2130969177,
                2130969178,
                2130969179,
                2130969182,
                2130969183,
                2130969186};

    /**
     * Four consecutive values from 2130969383 to 2130969386.
     */
    public static final int[] attrIdsSet41 = new int[] {
    2130969383,
            2130969384,
            2130969385,
            2130969386};

    public static final int[] attrIdsSet42 = new int[] {
    2130968838,
            2130969357};

    public static final int[] attrIdsSet43 = new int[] {
};

    public static final int[] attrIdsSet44 = new int[] {
};

    public static final int[] attrIdsSet45 = new int[] {
    2130969110,
            2130969465};

    /**
     * Begins with 16842931, which is also the sole value of attrIdsSet3 and the first value of
     * attrIdsSet77. The six large values follow in ascending order.
     */
    public static final int[] attrIdsSet46 = new int[] {
        16842931,
    2130969119,
            2130969120,
            2130969121,
            2130969170,
            2130969180,
            2130969181};

    public static final int[] attrIdsSet47 = new int[] {
};

    public static final int[] attrIdsSet48 = new int[] {
    2130968576,
            2130968577,
            2130968578,
            2130968579};

    public static final int[] attrIdsSet49 = new int[] {
};

    public static final int[] attrIdsSet50 = new int[] {
    2130968791,
            2130968930,
            2130968960,
            2130969041,
            2130969427,
            2130969431};

    public static final int[] attrIdsSet51 = new int[] {
    2130968668,
            2130968669};

    /**
     * Thirteen values with one gap: 2130968972 is followed by 2130968976, so 2130968973 to
     * 2130968975 are absent. After the gap, the run continues without break up to 2130968985.
     */
    public static final int[] attrIdsSet52 = new int[] {
    2130968970,
            2130968971,
            2130968972,
            2130968976,
            2130968977,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130968985};

    public static final int[] attrIdsSet53 = new int[] {
};

    /**
     * Holds only 2130968668, the first value of attrIdsSet51. It is a separate array object, so
     * writing to one does not alter the other.
     */
    public static final int[] attrIdsSet54 = new int[] {
    2130968668};

    public static final int[] attrIdsSet55 = new int[] {
    2130969101,
            2130969191};

    /**
     * Seven consecutive values, 2130969013 through 2130969019.
     */
    public static final int[] attrIdsSet56 = new int[] {
    2130969013,
            2130969014,
            2130969015,
            2130969016,
            2130969017,
            2130969018,
            2130969019};

    public static final int[] attrIdsSet57 = new int[] {
};

    public static final int[] attrIdsSet58 = new int[] {
        16843017,
        16843264,
    2130969024};

    /**
     * Three small values. attrIdsSet60 below holds the same values except the middle one,
     * 16842960.
     */
    public static final int[] attrIdsSet59 = new int[] {
        16842755,
        16842960,
        16842961,
};

    /**
     * Equals attrIdsSet59 with 16842960 removed, so 16842961 sits at index 1 here but at index 2
     * there.
     */
    public static final int[] attrIdsSet60 = new int[] {
        16842755,
        16842961,
};

    public static final int[] attrIdsSet61 = new int[] {
    2130969030,
            2130969083};

    public static final int[] attrIdsSet62 = new int[] {
    2130969027,
            2130969210};

    public static final int[] attrIdsSet63 = new int[] {
};

    /**
     * Two small values and no large one. 16843173 is shared with attrIdsSet37.
     */
    public static final int[] attrIdsSet64 = new int[] {
        16843173,
        16844052};

    public static final int[] attrIdsSet65 = new int[] {
};

    public static final int[] attrIdsSet66 = new int[] {
    2130969331,
            2130969333,
            2130969334,
            2130969337};

    public static final int[] attrIdsSet67 = new int[] {
};

    public static final int[] attrIdsSet68 = new int[] {
};

    public static final int[] attrIdsSet69 = new int[] {
};

    public static final int[] attrIdsSet70 = new int[] {
};

    public static final int[] attrIdsSet71 = new int[] {
};

    public static final int[] attrIdsSet72 = new int[] {
};

    public static final int[] attrIdsSet73 = new int[] {
};

    public static final int[] attrIdsSet74 = new int[] {
};

    public static final int[] attrIdsSet75 = new int[] {
};

    public static final int[] attrIdsSet76 = new int[] {
};

    /**
     * Four small values. 16842996 and 16842997 also appear, in the same relative order, inside
     * attrIdsSet40.
     */
    public static final int[] attrIdsSet77 = new int[] {
        16842931,
        16842996,
        16842997,
        16843137,
};

    public static final int[] attrIdsSet78 = new int[] {
    2130969070,
            2130969074};

    public static final int[] attrIdsSet79 = new int[] {
        16843436,
        16843437};

    public static final int[] attrIdsSet80 = new int[] {
    2130968763,
            2130969063,
            2130969064};

    /**
     * Seventeen consecutive values from 2130969212 to 2130969228. Element i equals 2130969212 plus
     * i, for example index 16 holds 2130969228.
     */
    public static final int[] attrIdsSet81 = new int[] {
    2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228};

    public static final int[] attrIdsSet82 = new int[] {
    2130968651,
            2130968652,
            2130968653,
            2130968654};

    public static final int[] attrIdsSet83 = new int[] {
    2130969229,
            2130969230,
            2130969231,
            2130969232,
            2130969233};

    public static final int[] attrIdsSet84 = new int[] {
        16843296};

    public static final int[] attrIdsSet85 = new int[] {
};

    /**
     * Three values. The last two also appear in attrIdsSet30, but 2130968734 does not, since
     * attrIdsSet30 starts at 2130968735.
     */
    public static final int[] attrIdsSet86 = new int[] {
    2130968734,
            2130969414,
            2130969434};

    public static final int[] attrIdsSet87 = new int[] {
};

    public static final int[] attrIdsSet88 = new int[] {
};

    public static final int[] attrIdsSet89 = new int[] {
};

    /**
     * Same two values, in the same order, as attrIdsSet91. The two are still distinct objects, so
     * comparing them with == gives false while Arrays.equals gives true.
     */
    public static final int[] attrIdsSet90 = new int[] {
    2130968712,
            2130969627};

    /**
     * Content twin of attrIdsSet90. 2130969627 at index 1 is also the only value of attrIdsSet136.
     */
    public static final int[] attrIdsSet91 = new int[] {
    2130968712,
            2130969627};

    public static final int[] attrIdsSet92 = new int[] {
    2130969418,
            2130969421};

    /**
     * Shares its last two values, 16844159 and 2130969190, with attrIdsSet94. Only the first value
     * differs.
     */
    public static final int[] attrIdsSet93 = new int[] {
        16843958,
        16844159,
    2130969190};

    /**
     * 16842804 replaces 16843958 at index 0 compared with attrIdsSet93, and ascending order still
     * holds.
     */
    public static final int[] attrIdsSet94 = new int[] {
        16842804,
        16844159,
    2130969190};

    public static final int[] attrIdsSet95 = new int[] {
    2130968779,
            2130969109};

    public static final int[] attrIdsSet96 = new int[] {
    2130969313,
            2130969473,
            2130969584};

    /**
     * Six small values. 16843156 is also found in attrIdsSet10 and attrIdsSet132.
     */
    public static final int[] attrIdsSet97 = new int[] {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232,
};

    public static final int[] attrIdsSet98 = new int[] {
};

    public static final int[] attrIdsSet99 = new int[] {
};

    public static final int[] attrIdsSet100 = new int[] {
    2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280};

    public static final int[] attrIdsSet101 = new int[] {
};

    /**
     * Eight consecutive values, 2130969293 through 2130969300.
     */
    public static final int[] attrIdsSet102 = new int[] {
    2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969300};

    public static final int[] attrIdsSet103 = new int[] {
    2130969322,
            2130969325};

    public static final int[] attrIdsSet104 = new int[] {
};

    public static final int[] attrIdsSet105 = new int[] {
    2130968635,
            2130968875,
            2130969116,
            2130969281,
            2130969304,
            2130969428};

    public static final int[] attrIdsSet106 = new int[] {
    2130968891,
            2130969117};

    public static final int[] attrIdsSet107 = new int[] {
    2130969513,
            2130969514,
            2130969515};

    public static final int[] attrIdsSet108 = new int[] {
};

    public static final int[] attrIdsSet109 = new int[] {
    2130969034,
            2130969268};

    public static final int[] attrIdsSet110 = new int[] {
};

    public static final int[] attrIdsSet111 = new int[] {
    2130968776,
            2130969512};

    public static final int[] attrIdsSet112 = new int[] {
};

    public static final int[] attrIdsSet113 = new int[] {
        16843126,
        16843465,
    2130969328};

    public static final int[] attrIdsSet114 = new int[] {
    2130969459};

    /**
     * Two small values followed by three large ones. 2130969304 also appears in attrIdsSet105.
     */
    public static final int[] attrIdsSet115 = new int[] {
        16842972,
        16843551,
    2130969158,
            2130969304,
            2130969635};

    public static final int[] attrIdsSet116 = new int[] {
    2130969252};

    public static final int[] attrIdsSet117 = new int[] {
    2130969272,
            2130969628};

    public static final int[] attrIdsSet118 = new int[] {
    2130969330,
            2130969336};

    public static final int[] attrIdsSet119 = new int[] {
};

    public static final int[] attrIdsSet120 = new int[] {
    2130969079};

    public static final int[] attrIdsSet121 = new int[] {
    2130968675};

    public static final int[] attrIdsSet122 = new int[] {
};

    /**
     * Ten values from 2130968857 to 2130968867, with 2130968862 absent. From index 5 onward, each
     * element is one higher than a gap-free run would give.
     */
    public static final int[] attrIdsSet123 = new int[] {
    2130968857,
            2130968858,
            2130968859,
            2130968860,
            2130968861,
            2130968863,
            2130968864,
            2130968865,
            2130968866,
            2130968867};

    public static final int[] attrIdsSet124 = new int[] {
};

    public static final int[] attrIdsSet125 = new int[] {
};

    public static final int[] attrIdsSet126 = new int[] {
    2130968709,
            2130968813,
            2130969404};

    public static final int[] attrIdsSet127 = new int[] {
};

    public static final int[] attrIdsSet128 = new int[] {
    2130969437,
            2130969438,
            2130969439};

    public static final int[] attrIdsSet129 = new int[] {
};

    public static final int[] attrIdsSet130 = new int[] {
        16842930,
        16843126,
        16843131,
        16843362,
    2130969361};

    public static final int[] attrIdsSet131 = new int[] {
        16842960,
    2130968837};

    /**
     * Identical values, in identical order, to attrIdsSet10, but held in a separate array object.
     */
    public static final int[] attrIdsSet132 = new int[] {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533,
};

    /**
     * Here the closing brace follows the value directly. Length is 1 either way, just as in the
     * forms that end with a comma.
     */
    public static final int[] attrIdsSet133 = new int[] {
        16843161};

    public static final int[] attrIdsSet134 = new int[] {
    2130968893};

    public static final int[] attrIdsSet135 = new int[] {
};

    /**
     * Single value 2130969627, which is also the last value of both attrIdsSet90 and attrIdsSet91.
     */
    public static final int[] attrIdsSet136 = new int[] {
    2130969627};

    public static final int[] attrIdsSet137 = new int[] {
        16842754,
        16842994,
        16843087,
};

    /**
     * Twenty-six values from 2130969485 to 2130969511. That range covers 27 numbers, and only
     * 2130969508 is left out, so indexes from 23 onward are one higher than a gap-free run would
     * give.
     */
    public static final int[] attrIdsSet138 = new int[] {
    2130969485,
            2130969486,
            2130969487,
            2130969488,
            2130969489,
            2130969490,
            2130969491,
            2130969492,
            2130969493,
            2130969494,
            2130969495,
            2130969496,
            2130969497,
            2130969498,
            2130969499,
            2130969500,
            2130969501,
            2130969502,
            2130969503,
            2130969504,
            2130969505,
            2130969506,
            2130969507,
            2130969509,
            2130969510,
            2130969511};

    public static final int[] attrIdsSet139 = new int[] {
};

    public static final int[] attrIdsSet140 = new int[] {
};

    public static final int[] attrIdsSet141 = new int[] {
    2130969549};

    public static final int[] attrIdsSet142 = new int[] {
};

    public static final int[] attrIdsSet143 = new int[] {
        16842804,
    2130968940,
            2130968941};

    public static final int[] attrIdsSet144 = new int[] {
};

    /**
     * Six small values then one large value, 2130968658, which is also the first large value of
     * attrIdsSet150.
     */
    public static final int[] attrIdsSet145 = new int[] {
        16842804,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
    2130968658};

    public static final int[] attrIdsSet146 = new int[] {
};

    public static final int[] attrIdsSet147 = new int[] {
};

    public static final int[] attrIdsSet148 = new int[] {
    2130968837,
            2130969388,
            2130969389,
            2130969390,
            2130969391};

    /**
     * Opens with 16842752, the smallest value anywhere in this class. Two small values precede
     * three large ones.
     */
    public static final int[] attrIdsSet149 = new int[] {
        16842752,
        16842970,
    2130969332,
            2130969335,
            2130969562};

    public static final int[] attrIdsSet150 = new int[] {
        16842964,
    2130968658,
            2130968659};

    public static final int[] attrIdsSet151 = new int[] {
        16842948};

    public static final int[] attrIdsSet152 = new int[] {
        16842960,
        16842994,
        16842995,
};

    public static final int[] attrIdsSet153 = new int[] {
};

    /**
     * Together with attrIdsSet155 and attrIdsSet156, this array splits the twelve consecutive
     * numbers from 2130968818 to 2130968829 with no overlap: six here, four there and two in the
     * last.
     */
    public static final int[] attrIdsSet154 = new int[] {
    2130968818,
            2130968820,
            2130968821,
            2130968825,
            2130968826,
            2130968828};

    /**
     * Holds 2130968819, 2130968823, 2130968824 and 2130968829, none of which appears in
     * attrIdsSet154 or attrIdsSet156.
     */
    public static final int[] attrIdsSet155 = new int[] {
    2130968819,
            2130968823,
            2130968824,
            2130968829};

    public static final int[] attrIdsSet156 = new int[] {
    2130968822,
            2130968827};

    /**
     * Single value 2130968832, which also appears inside attrIdsSet40. This is the last array in
     * the class.
     */
    public static final int[] attrIdsSet157 = new int[] {
    2130968832};

}
