/*
 * Declares only static final fields: int arrays ATTRS_n, and int constants ATTRS_n_INDEX_k whose
 * value is the position k inside ATTRS_n, so ATTRS_n[ATTRS_n_INDEX_k] picks one entry. No method
 * runs and no state changes here. Arrays and index constants are tied purely by position:
 * inserting, removing or reordering an entry in ATTRS_n shifts what every index constant for a
 * later slot of that array selects. Every index constant shown holds the same k as its name and
 * lies within its array's bounds. One id value can sit at different positions in different arrays,
 * so an index means something only together with its own array.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the positions of their entries:
 * ATTRS_n_INDEX_k is the position k within ATTRS_n.
 */
public final class ResourceIds {
    /**
     * Index constants are compile-time constants, so javac copies their values into any class that
     * reads them. A changed value takes effect in those classes only after they are recompiled.
     * ATTRS_20 has nine entries, so positions 1 to 8 are valid for it; this one selects
     * ATTRS_20[4], which is 2130969438.
     */
    public static final int ATTRS_20_INDEX_4 = 4;
    /**
     * ATTRS_26 has 42 entries, laid out 9, 8, 8, 8, 8 and 1 per source row. Position 22 therefore
     * falls on the sixth value of the third row, so ATTRS_26[22] is 2130968765.
     */
    public static final int ATTRS_26_INDEX_22 = 22;
    /**
     * The first six entries of ATTRS_69 are the smaller values; position 3 reads 16843193, the
     * fourth of them.
     */
    public static final int ATTRS_69_INDEX_3 = 3;
    /**
     * ATTRS_74 holds two entries, so 1 is its last valid position and reads 2130969675. ATTRS_76
     * lists the same two values in the same order but is a separate array: an edit to one leaves
     * the other unchanged, and the two sets of index constants have to be kept in step by hand.
     */
    public static final int ATTRS_74_INDEX_1 = 1;
    /**
     * ATTRS_107 starts at 2130968871 and counts up by one for its first five entries, so position
     * 3 reads 2130968874.
     */
    public static final int ATTRS_107_INDEX_3 = 3;
    /**
     * Position 7 of ATTRS_123 is its eighth entry. Five smaller values fill positions 0 to 4,
     * followed by 2130968688, 2130968689 and 2130968690, so this reads 2130968690.
     */
    public static final int ATTRS_123_INDEX_7 = 7;
    /**
     * ATTRS_123 has 65 entries: nine in its first source row and eight in each later row, so rows
     * start at 0, 9, 17, 25, 33, 41, 49 and 57. Position 61 is the fifth value of the last row,
     * 2130969474.
     */
    public static final int ATTRS_123_INDEX_61 = 61;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_26_INDEX_23 = 23;
    /**
     * ATTRS_45 holds 2130968667 and 2130968668. Position 0 reads 2130968667, which is also the
     * single entry of ATTRS_47 and is reached there through ATTRS_47_INDEX_0.
     */
    public static final int ATTRS_45_INDEX_0 = 0;
    public static final int ATTRS_69_INDEX_4 = 4;
    public static final int ATTRS_107_INDEX_4 = 4;
    public static final int ATTRS_123_INDEX_8 = 8;
    /**
     * Position 62 of ATTRS_123 reads 2130969497, the first value after the run 2130969470 to
     * 2130969474.
     */
    public static final int ATTRS_123_INDEX_62 = 62;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_26_INDEX_24 = 24;
    public static final int ATTRS_45_INDEX_1 = 1;
    public static final int ATTRS_69_INDEX_5 = 5;
    public static final int ATTRS_107_INDEX_5 = 5;
    public static final int ATTRS_123_INDEX_9 = 9;
    public static final int ATTRS_123_INDEX_63 = 63;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_26_INDEX_25 = 25;
    public static final int ATTRS_69_INDEX_6 = 6;
    /**
     * Position 0 of ATTRS_76 reads 2130968712. ATTRS_74_INDEX_0 selects the same value in
     * ATTRS_74, because both arrays list identical contents.
     */
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_107_INDEX_6 = 6;
    public static final int ATTRS_123_INDEX_10 = 10;
    /**
     * 64 is the largest valid position of ATTRS_123, since the array has 65 entries; it reads
     * 2130969499. A value of 65 or more here would make ATTRS_123[ATTRS_123_INDEX_64] throw
     * ArrayIndexOutOfBoundsException at run time, not at compile time.
     */
    public static final int ATTRS_123_INDEX_64 = 64;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_26_INDEX_26 = 26;
    /**
     * ATTRS_46 has 17 entries, at positions 0 to 16. Position 0 reads 16842766, the only entry in
     * that array below 2130968655.
     */
    public static final int ATTRS_46_INDEX_0 = 0;
    public static final int ATTRS_69_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_107_INDEX_7 = 7;
    public static final int ATTRS_123_INDEX_11 = 11;
    public static final int ATTRS_26_INDEX_27 = 27;
    public static final int ATTRS_46_INDEX_1 = 1;
    public static final int ATTRS_69_INDEX_8 = 8;
    public static final int ATTRS_107_INDEX_8 = 8;
    public static final int ATTRS_123_INDEX_12 = 12;
    /**
     * ATTRS_124 holds three entries, 16842804, 2130968959 and 2130968960, and its constants 0, 1
     * and 2 cover every slot.
     */
    public static final int ATTRS_124_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_28 = 28;
    public static final int ATTRS_46_INDEX_2 = 2;
    public static final int ATTRS_69_INDEX_9 = 9;
    /**
     * ATTRS_77 holds 2130969432 and 2130969435. These two values also appear side by side in
     * ATTRS_26 at positions 37 and 38, in ATTRS_69 at 17 and 18, and in ATTRS_73 at 7 and 8. The
     * same value thus sits at a different position in each array, and an index from one array must
     * not be used on another.
     */
    public static final int ATTRS_77_INDEX_0 = 0;
    public static final int ATTRS_107_INDEX_9 = 9;
    public static final int ATTRS_123_INDEX_13 = 13;
    public static final int ATTRS_124_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_29 = 29;
    public static final int ATTRS_46_INDEX_3 = 3;
    public static final int ATTRS_69_INDEX_10 = 10;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_123_INDEX_14 = 14;
    public static final int ATTRS_124_INDEX_2 = 2;
    /**
     * ATTRS_23 has 19 entries, and its constants run from 0 to 17. Position 0 reads 16843039, the
     * first of three smaller values at the front.
     */
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_30 = 30;
    public static final int ATTRS_46_INDEX_4 = 4;
    public static final int ATTRS_69_INDEX_11 = 11;
    public static final int ATTRS_123_INDEX_15 = 15;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_31 = 31;
    public static final int ATTRS_46_INDEX_5 = 5;
    public static final int ATTRS_69_INDEX_12 = 12;
    /**
     * ATTRS_78 holds 16843958, 16844159 and 2130969214. It differs from ATTRS_79 only at position
     * 0, so ATTRS_78_INDEX_k and ATTRS_79_INDEX_k pick the same value when k is 1 or 2.
     */
    public static final int ATTRS_78_INDEX_0 = 0;
    public static final int ATTRS_123_INDEX_16 = 16;
    public static final int ATTRS_23_INDEX_2 = 2;
    public static final int ATTRS_26_INDEX_32 = 32;
    public static final int ATTRS_46_INDEX_6 = 6;
    public static final int ATTRS_69_INDEX_13 = 13;
    public static final int ATTRS_78_INDEX_1 = 1;
    public static final int ATTRS_123_INDEX_17 = 17;
    public static final int ATTRS_23_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_33 = 33;
    public static final int ATTRS_46_INDEX_7 = 7;
    public static final int ATTRS_69_INDEX_14 = 14;
    public static final int ATTRS_78_INDEX_2 = 2;
    /**
     * ATTRS_111 has eight entries, and constants 0 through 7 give one name per slot. Position 0
     * reads 16843039.
     */
    public static final int ATTRS_111_INDEX_0 = 0;
    public static final int ATTRS_123_INDEX_18 = 18;
    public static final int ATTRS_23_INDEX_4 = 4;
    public static final int ATTRS_26_INDEX_34 = 34;
    public static final int ATTRS_46_INDEX_8 = 8;
    public static final int ATTRS_69_INDEX_15 = 15;
    public static final int ATTRS_111_INDEX_1 = 1;
    public static final int ATTRS_123_INDEX_19 = 19;
    public static final int ATTRS_23_INDEX_5 = 5;
    public static final int ATTRS_26_INDEX_35 = 35;
    public static final int ATTRS_46_INDEX_9 = 9;
    public static final int ATTRS_69_INDEX_16 = 16;
    /**
     * Position 0 of ATTRS_79 reads 16842804, the value that sets this array apart from ATTRS_78;
     * positions 1 and 2 hold the same values in both.
     */
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_111_INDEX_2 = 2;
    public static final int ATTRS_123_INDEX_20 = 20;
    public static final int ATTRS_23_INDEX_6 = 6;
    public static final int ATTRS_26_INDEX_36 = 36;
    public static final int ATTRS_46_INDEX_10 = 10;
    /**
     * Position 19 of ATTRS_69 reads 2130969484, the next to last of its 21 entries.
     * ATTRS_69_INDEX_20 reads the last entry, 2130969485.
     */
    public static final int ATTRS_69_INDEX_19 = 19;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_111_INDEX_3 = 3;
    public static final int ATTRS_123_INDEX_21 = 21;
    public static final int ATTRS_23_INDEX_7 = 7;
    public static final int ATTRS_26_INDEX_37 = 37;
    public static final int ATTRS_46_INDEX_11 = 11;
    public static final int ATTRS_69_INDEX_20 = 20;
    public static final int ATTRS_79_INDEX_2 = 2;
    public static final int ATTRS_111_INDEX_4 = 4;
    public static final int ATTRS_123_INDEX_22 = 22;
    public static final int ATTRS_23_INDEX_8 = 8;
    /**
     * Position 39 of ATTRS_26 reads 2130969442. The constant is tied to this array's layout, so
     * any entry added before it in ATTRS_26 moves that value to 40.
     */
    public static final int ATTRS_26_INDEX_39 = 39;
    public static final int ATTRS_46_INDEX_12 = 12;
    public static final int ATTRS_111_INDEX_5 = 5;
    public static final int ATTRS_123_INDEX_23 = 23;
    public static final int ATTRS_23_INDEX_9 = 9;
    public static final int ATTRS_26_INDEX_40 = 40;
    /**
     * Position 15 of ATTRS_46 reads 2130969442, the same value that ATTRS_26_INDEX_39 reads from
     * ATTRS_26. Matching values do not share positions across arrays.
     */
    public static final int ATTRS_46_INDEX_15 = 15;
    /**
     * ATTRS_70 holds 2130968739, 2130969425 and 2130969450. Its last two values also end ATTRS_27,
     * where they sit at positions 4 and 6.
     */
    public static final int ATTRS_70_INDEX_0 = 0;
    public static final int ATTRS_111_INDEX_6 = 6;
    public static final int ATTRS_123_INDEX_24 = 24;
    public static final int ATTRS_23_INDEX_10 = 10;
    public static final int ATTRS_26_INDEX_41 = 41;
    public static final int ATTRS_46_INDEX_16 = 16;
    public static final int ATTRS_70_INDEX_1 = 1;
    /**
     * ATTRS_81 holds 2130969328, 2130969493 and 2130969627, and constants 0 to 2 reach all of
     * them.
     */
    public static final int ATTRS_81_INDEX_0 = 0;
    public static final int ATTRS_111_INDEX_7 = 7;
    public static final int ATTRS_123_INDEX_25 = 25;
    public static final int ATTRS_23_INDEX_11 = 11;
    public static final int ATTRS_70_INDEX_2 = 2;
    public static final int ATTRS_81_INDEX_1 = 1;
    public static final int ATTRS_123_INDEX_26 = 26;
    public static final int ATTRS_23_INDEX_12 = 12;
    /**
     * ATTRS_27 has seven entries, and its constants 0 to 6 cover each one. 2130969425 sits at
     * position 4 here but at position 1 in ATTRS_70.
     */
    public static final int ATTRS_27_INDEX_0 = 0;
    public static final int ATTRS_47_INDEX_0 = 0;
    public static final int ATTRS_81_INDEX_2 = 2;
    public static final int ATTRS_123_INDEX_27 = 27;
    public static final int ATTRS_23_INDEX_13 = 13;
    public static final int ATTRS_27_INDEX_1 = 1;
    /**
     * ATTRS_71 has ten entries. Position 1 reads 2130968901, right after the single smaller value
     * 16843277 at position 0.
     */
    public static final int ATTRS_71_INDEX_1 = 1;
    public static final int ATTRS_123_INDEX_28 = 28;
    public static final int ATTRS_23_INDEX_14 = 14;
    public static final int ATTRS_27_INDEX_2 = 2;
    /**
     * ATTRS_48 holds 2130969122 and 2130969215; position 0 reads the first of them.
     */
    public static final int ATTRS_48_INDEX_0 = 0;
    public static final int ATTRS_71_INDEX_2 = 2;
    public static final int ATTRS_123_INDEX_29 = 29;
    public static final int ATTRS_23_INDEX_15 = 15;
    public static final int ATTRS_27_INDEX_3 = 3;
    public static final int ATTRS_48_INDEX_1 = 1;
    public static final int ATTRS_71_INDEX_3 = 3;
    public static final int ATTRS_123_INDEX_30 = 30;
    public static final int ATTRS_23_INDEX_16 = 16;
    public static final int ATTRS_27_INDEX_4 = 4;
    public static final int ATTRS_71_INDEX_4 = 4;
    public static final int ATTRS_123_INDEX_31 = 31;
    public static final int ATTRS_23_INDEX_17 = 17;
    public static final int ATTRS_27_INDEX_5 = 5;
    /**
     * Position 6 of ATTRS_71 reads 2130969394, between 2130969334 at position 5 and 2130969704 at
     * position 7.
     */
    public static final int ATTRS_71_INDEX_6 = 6;
    public static final int ATTRS_123_INDEX_32 = 32;
    public static final int ATTRS_27_INDEX_6 = 6;
    public static final int ATTRS_71_INDEX_7 = 7;
    public static final int ATTRS_123_INDEX_33 = 33;
    /**
     * ATTRS_51 holds 16843017, 16843264 and 2130969042, in that order.
     */
    public static final int ATTRS_51_INDEX_0 = 0;
    public static final int ATTRS_71_INDEX_8 = 8;
    public static final int ATTRS_123_INDEX_34 = 34;
    /**
     * ATTRS_25 has 13 entries. Position 3 reads 2130968716, which comes after two smaller values
     * and 2130968715.
     */
    public static final int ATTRS_25_INDEX_3 = 3;
    /**
     * ATTRS_28 holds 2130969092, 2130969094 and 2130969095, and constants 0 to 2 select them in
     * that order.
     */
    public static final int ATTRS_28_INDEX_0 = 0;
    public static final int ATTRS_51_INDEX_1 = 1;
    public static final int ATTRS_71_INDEX_9 = 9;
    public static final int ATTRS_123_INDEX_35 = 35;
    public static final int ATTRS_28_INDEX_1 = 1;
    public static final int ATTRS_51_INDEX_2 = 2;
    /**
     * ATTRS_121 has 16 entries: twelve smaller values at positions 0 to 11, followed by four
     * larger ones from position 12 on. Position 0 reads 16842901.
     */
    public static final int ATTRS_121_INDEX_0 = 0;
    public static final int ATTRS_123_INDEX_36 = 36;
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_28_INDEX_2 = 2;
    /**
     * ATTRS_72 has ten entries, with a constant for each position from 0 to 9. Position 0 reads
     * 16843191, the first of four consecutive values, 16843191 to 16843194, that also fill
     * positions 1 to 4 of ATTRS_69.
     */
    public static final int ATTRS_72_INDEX_0 = 0;
    public static final int ATTRS_121_INDEX_1 = 1;
    public static final int ATTRS_123_INDEX_37 = 37;
    public static final int ATTRS_26_INDEX_1 = 1;
    public static final int ATTRS_72_INDEX_1 = 1;
    public static final int ATTRS_121_INDEX_2 = 2;
    public static final int ATTRS_123_INDEX_38 = 38;
    public static final int ATTRS_26_INDEX_2 = 2;
    /**
     * ATTRS_29 holds 2130968778 and 2130968781.
     */
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_72_INDEX_2 = 2;
    public static final int ATTRS_121_INDEX_3 = 3;
    public static final int ATTRS_123_INDEX_39 = 39;
    public static final int ATTRS_26_INDEX_3 = 3;
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_72_INDEX_3 = 3;
    public static final int ATTRS_121_INDEX_4 = 4;
    public static final int ATTRS_123_INDEX_40 = 40;
    public static final int ATTRS_26_INDEX_4 = 4;
    public static final int ATTRS_72_INDEX_4 = 4;
    public static final int ATTRS_121_INDEX_5 = 5;
    public static final int ATTRS_123_INDEX_41 = 41;
    public static final int ATTRS_26_INDEX_5 = 5;
    /**
     * ATTRS_30 holds 2130968779, 2130969263 and 2130969426. Its value at position 1 is the one
     * that makes up ATTRS_100 on its own.
     */
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_72_INDEX_5 = 5;
    public static final int ATTRS_121_INDEX_6 = 6;
    public static final int ATTRS_123_INDEX_42 = 42;
    public static final int ATTRS_26_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_72_INDEX_6 = 6;
    public static final int ATTRS_121_INDEX_7 = 7;
    public static final int ATTRS_123_INDEX_43 = 43;
    public static final int ATTRS_26_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_2 = 2;
    public static final int ATTRS_72_INDEX_7 = 7;
    public static final int ATTRS_121_INDEX_8 = 8;
    public static final int ATTRS_123_INDEX_44 = 44;
    public static final int ATTRS_26_INDEX_8 = 8;
    public static final int ATTRS_72_INDEX_8 = 8;
    public static final int ATTRS_121_INDEX_9 = 9;
    public static final int ATTRS_123_INDEX_45 = 45;
    /**
     * ATTRS_13 holds three consecutive values, 2130969207 to 2130969209, so position k reads
     * 2130969207 plus k.
     */
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_9 = 9;
    public static final int ATTRS_72_INDEX_9 = 9;
    public static final int ATTRS_121_INDEX_10 = 10;
    public static final int ATTRS_123_INDEX_46 = 46;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_10 = 10;
    /**
     * ATTRS_100 has a single entry, so 0 is its only valid position; it reads 2130969263.
     */
    public static final int ATTRS_100_INDEX_0 = 0;
    /**
     * Position 12 of ATTRS_121 reads 2130969030, the first of the larger values that follow the
     * twelve smaller ones at positions 0 to 11.
     */
    public static final int ATTRS_121_INDEX_12 = 12;
    public static final int ATTRS_123_INDEX_47 = 47;
    public static final int ATTRS_13_INDEX_2 = 2;
    public static final int ATTRS_26_INDEX_11 = 11;
    /**
     * ATTRS_73 has twelve entries. Position 0 reads 16843237, the same value found at position 5
     * of ATTRS_69 and position 6 of ATTRS_26.
     */
    public static final int ATTRS_73_INDEX_0 = 0;
    /**
     * Position 14 of ATTRS_121 reads 2130969541; 2130969596 at position 15 is the array's last
     * entry.
     */
    public static final int ATTRS_121_INDEX_14 = 14;
    public static final int ATTRS_123_INDEX_48 = 48;
    public static final int ATTRS_26_INDEX_12 = 12;
    public static final int ATTRS_73_INDEX_1 = 1;
    public static final int ATTRS_123_INDEX_49 = 49;
    public static final int ATTRS_26_INDEX_13 = 13;
    public static final int ATTRS_73_INDEX_2 = 2;
    /**
     * ATTRS_122 holds only 2130969591, so 0 is its only valid position.
     */
    public static final int ATTRS_122_INDEX_0 = 0;
    public static final int ATTRS_123_INDEX_50 = 50;
    public static final int ATTRS_26_INDEX_14 = 14;
    public static final int ATTRS_73_INDEX_3 = 3;
    public static final int ATTRS_123_INDEX_51 = 51;
    public static final int ATTRS_26_INDEX_15 = 15;
    public static final int ATTRS_73_INDEX_4 = 4;
    /**
     * Position 0 of ATTRS_123 reads 16842766, the first of five smaller values that open the
     * array.
     */
    public static final int ATTRS_123_INDEX_0 = 0;
    public static final int ATTRS_123_INDEX_52 = 52;
    public static final int ATTRS_26_INDEX_16 = 16;
    public static final int ATTRS_73_INDEX_5 = 5;
    /**
     * ATTRS_105 holds only 2130968674.
     */
    public static final int ATTRS_105_INDEX_0 = 0;
    public static final int ATTRS_123_INDEX_1 = 1;
    public static final int ATTRS_123_INDEX_53 = 53;
    public static final int ATTRS_26_INDEX_17 = 17;
    /**
     * ATTRS_68 holds only 16843296, which also appears at position 2 of ATTRS_106.
     */
    public static final int ATTRS_68_INDEX_0 = 0;
    public static final int ATTRS_73_INDEX_6 = 6;
    public static final int ATTRS_123_INDEX_2 = 2;
    public static final int ATTRS_123_INDEX_54 = 54;
    public static final int ATTRS_26_INDEX_18 = 18;
    /**
     * Position 10 of ATTRS_73 reads 2130969484; position 11, the last, reads 2130969485.
     */
    public static final int ATTRS_73_INDEX_10 = 10;
    public static final int ATTRS_123_INDEX_3 = 3;
    /**
     * Position 57 starts the last source row of ATTRS_123 and reads 2130969470.
     */
    public static final int ATTRS_123_INDEX_57 = 57;
    /**
     * Position 1 of ATTRS_20 reads 2130969056, which follows 16843065 at position 0.
     */
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_19 = 19;
    public static final int ATTRS_69_INDEX_0 = 0;
    public static final int ATTRS_73_INDEX_11 = 11;
    /**
     * Position 0 of ATTRS_107 reads 2130968871, the start of its run of consecutive values.
     */
    public static final int ATTRS_107_INDEX_0 = 0;
    public static final int ATTRS_123_INDEX_4 = 4;
    public static final int ATTRS_123_INDEX_58 = 58;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_26_INDEX_20 = 20;
    public static final int ATTRS_69_INDEX_1 = 1;
    public static final int ATTRS_107_INDEX_1 = 1;
    public static final int ATTRS_123_INDEX_5 = 5;
    public static final int ATTRS_123_INDEX_59 = 59;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_21 = 21;
    public static final int ATTRS_69_INDEX_2 = 2;
    /**
     * Position 0 of ATTRS_74 reads 2130968712.
     */
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_107_INDEX_2 = 2;
    public static final int ATTRS_123_INDEX_6 = 6;
    public static final int ATTRS_123_INDEX_60 = 60;
    /**
     * The arrays below are final only as references: their int elements can still be assigned, and
     * because each field is one shared array, such a write is seen by every reader of that field.
     * Unlike the index constants, the arrays are not compile-time constants, so callers read them
     * at run time. ATTRS_1 has 29 entries, eight per row with five in the last.
     */
    public static final int[] ATTRS_1 = {
        2130968646, 2130968653, 2130968654, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858,
        2130968859, 2130968897, 2130968915, 2130968916, 2130968947, 2130969051, 2130969058, 2130969064,
        2130969065, 2130969069, 2130969090, 2130969111, 2130969232, 2130969329, 2130969377, 2130969385,
        2130969386, 2130969492, 2130969496, 2130969626, 2130969639
    };
    /**
     * ATTRS_2 holds one entry, 16842931, which is also position 0 of ATTRS_40, ATTRS_63 and
     * ATTRS_94.
     */
    public static final int[] ATTRS_2 = {
        16842931
    };
    /**
     * ATTRS_3 holds just 16843071, which is also position 0 of ATTRS_25.
     */
    public static final int[] ATTRS_3 = {
        16843071
    };
    /**
     * ATTRS_4 is empty. Its length is 0, so any index into it throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs no times.
     */
    public static final int[] ATTRS_4 = {
    };
    /**
     * ATTRS_5 reuses five values of ATTRS_1 at other positions. For example, 2130969051 is at
     * position 3 here and at position 13 in ATTRS_1.
     */
    public static final int[] ATTRS_5 = {
        2130968646, 2130968653, 2130968789, 2130969051, 2130969496, 2130969639
    };
    public static final int[] ATTRS_6 = {
        2130968969, 2130969096
    };
    public static final int[] ATTRS_7 = {
        16842994, 2130968707, 2130968708, 2130969221, 2130969222, 2130969325, 2130969445, 2130969448
    };
    /**
     * ATTRS_8 and ATTRS_114 hold the same six values in the same order, but they are distinct
     * arrays.
     */
    public static final int[] ATTRS_8 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] ATTRS_9 = {
        16842960, 16843161
    };
    /**
     * ATTRS_10 begins with 16843161, which is the single entry of ATTRS_115 and position 1 of
     * ATTRS_9.
     */
    public static final int[] ATTRS_10 = {
        16843161, 16843849, 16843850, 16843851
    };
    public static final int[] ATTRS_11 = {
        16842964, 16843919, 16844096, 2130968947, 2130968970, 2130969211, 2130969212, 2130969482
    };
    public static final int[] ATTRS_12 = {
        2130969476, 2130969477, 2130969479, 2130969480
    };
    public static final int[] ATTRS_13 = {
        2130969207, 2130969208, 2130969209
    };
    public static final int[] ATTRS_14 = {
        16843033, 2130969467, 2130969624, 2130969625
    };
    public static final int[] ATTRS_15 = {
        16843074, 2130969620, 2130969621, 2130969622
    };
    public static final int[] ATTRS_16 = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    public static final int[] ATTRS_17 = {
        16842804, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968928, 2130968929,
        2130968930, 2130968931, 2130968933, 2130968934, 2130968935, 2130968936, 2130968951, 2130968999,
        2130969030, 2130969039, 2130969137, 2130969214, 2130969541, 2130969596
    };
    /**
     * ATTRS_18 lists its values in ascending order, so Arrays.binarySearch can find a value's
     * position. For example, binarySearch(ATTRS_18, 2130968582) returns 2, since two smaller
     * values come first.
     */
    public static final int[] ATTRS_18 = {
        16842839, 16842926, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
        2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968597,
        2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
        2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613,
        2130968614, 2130968615, 2130968619, 2130968621, 2130968622, 2130968623, 2130968624, 2130968639,
        2130968682, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968710, 2130968711,
        2130968738, 2130968747, 2130968802, 2130968805, 2130968806, 2130968808, 2130968809, 2130968810,
        2130968811, 2130968828, 2130968830, 2130968841, 2130968869, 2130968912, 2130968913, 2130968914,
        2130968918, 2130968923, 2130968940, 2130968941, 2130968944, 2130968945, 2130968946, 2130969064,
        2130969084, 2130969217, 2130969218, 2130969219, 2130969220, 2130969223, 2130969224, 2130969225,
        2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969354, 2130969355,
        2130969356, 2130969376, 2130969378, 2130969393, 2130969395, 2130969396, 2130969397, 2130969420,
        2130969421, 2130969422, 2130969423, 2130969459, 2130969460, 2130969503, 2130969564, 2130969566,
        2130969567, 2130969568, 2130969570, 2130969571, 2130969572, 2130969573, 2130969584, 2130969585,
        2130969643, 2130969644, 2130969646, 2130969647, 2130969679, 2130969693, 2130969694, 2130969695,
        2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703
    };
    public static final int[] ATTRS_19 = {
        2130968647, 2130968657, 2130968658, 2130968660, 2130968661, 2130968662, 2130969066, 2130969067,
        2130969275, 2130969335, 2130969677, 2130969678
    };
    /**
     * ATTRS_20 has nine entries, one smaller value followed by eight larger ones. ATTRS_20_INDEX_8
     * reads the last of them, 2130969660.
     */
    public static final int[] ATTRS_20 = {
        16843065, 2130969056, 2130969091, 2130969286, 2130969438, 2130969440, 2130969655, 2130969658,
        2130969660
    };
    public static final int[] ATTRS_21 = {
        2130968655, 2130968947, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130969059,
        2130969328, 2130969347, 2130969349, 2130969350
    };
    public static final int[] ATTRS_22 = {
        16843072, 2130969105
    };
    public static final int[] ATTRS_23 = {
        16843039, 16843040, 16843840, 2130968655, 2130968669, 2130968670, 2130968671, 2130968672,
        2130968673, 2130968675, 2130968676, 2130968677, 2130969045, 2130969347, 2130969349, 2130969350,
        2130969353, 2130969432, 2130969435
    };
    public static final int[] ATTRS_24 = {
        2130968625
    };
    public static final int[] ATTRS_25 = {
        16843071, 16843072, 2130968715, 2130968716, 2130968717, 2130968719, 2130968720, 2130968721,
        2130968860, 2130968861, 2130968863, 2130968864, 2130968866
    };
    /**
     * ATTRS_26 has 42 entries, so its valid positions are 0 to 41, and ATTRS_26_INDEX_41 reads the
     * last entry, 2130969601.
     */
    public static final int[] ATTRS_26 = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968741, 2130968742,
        2130968745, 2130968746, 2130968748, 2130968749, 2130968750, 2130968752, 2130968753, 2130968754,
        2130968755, 2130968756, 2130968757, 2130968758, 2130968763, 2130968764, 2130968765, 2130968767,
        2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968961,
        2130969057, 2130969071, 2130969075, 2130969408, 2130969432, 2130969435, 2130969442, 2130969586,
        2130969601
    };
    public static final int[] ATTRS_27 = {
        2130968740, 2130968759, 2130968760, 2130968761, 2130969425, 2130969449, 2130969450
    };
    public static final int[] ATTRS_28 = {
        2130969092, 2130969094, 2130969095
    };
    public static final int[] ATTRS_29 = {
        2130968778, 2130968781
    };
    public static final int[] ATTRS_30 = {
        2130968779, 2130969263, 2130969426
    };
    public static final int[] ATTRS_31 = {
        2130968793, 2130968794, 2130968795, 2130968867, 2130968972, 2130968973, 2130968974, 2130968975,
        2130968976, 2130968977, 2130968978, 2130968979, 2130968986, 2130969041, 2130969278, 2130969415,
        2130969417, 2130969483, 2130969626, 2130969628, 2130969629, 2130969636, 2130969642
    };
    public static final int[] ATTRS_32 = {
        2130969145, 2130969146
    };
    public static final int[] ATTRS_33 = {
        16843173, 16843551, 16844359, 2130968626, 2130969133
    };
    public static final int[] ATTRS_34 = {
        16843015, 2130968705, 2130968712, 2130968713
    };
    /**
     * ATTRS_35, ATTRS_36 and ATTRS_38 share long runs of values, but each has entries the others
     * lack, so the same value lands at different positions. Position 1 of ATTRS_35 and ATTRS_38
     * holds 16842960, while ATTRS_36 has 16842965 there.
     */
    public static final int[] ATTRS_35 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968630,
        2130968664, 2130968665, 2130968666, 2130968734, 2130968849, 2130968850, 2130968927, 2130969010,
        2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018,
        2130969019, 2130969020, 2130969021, 2130969022, 2130969024, 2130969025, 2130969026, 2130969027,
        2130969028, 2130969047, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
        2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
        2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168,
        2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
        2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184,
        2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
        2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201,
        2130969202, 2130969205, 2130969210, 2130969319, 2130969320, 2130969362, 2130969369, 2130969374,
        2130969387, 2130969388, 2130969389, 2130969663, 2130969665, 2130969667, 2130969684
    };
    public static final int[] ATTRS_36 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
        16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
        16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968664, 2130968665, 2130968666,
        2130968734, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968846, 2130968849,
        2130968850, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016,
        2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969024, 2130969025,
        2130969026, 2130969027, 2130969028, 2130969047, 2130969139, 2130969147, 2130969148, 2130969149,
        2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
        2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
        2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173,
        2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
        2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
        2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
        2130969199, 2130969200, 2130969201, 2130969202, 2130969205, 2130969206, 2130969210
    };
    public static final int[] ATTRS_37 = {
        2130968852, 2130969373
    };
    public static final int[] ATTRS_38 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968629, 2130968630, 2130968664, 2130968665, 2130968666, 2130968734, 2130968845, 2130968849,
        2130968850, 2130968910, 2130968927, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014,
        2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022,
        2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969047, 2130969147, 2130969148,
        2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
        2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
        2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173,
        2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
        2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969189, 2130969190,
        2130969191, 2130969192, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
        2130969200, 2130969201, 2130969202, 2130969205, 2130969210, 2130969319, 2130969320, 2130969362,
        2130969369, 2130969374, 2130969389, 2130969665, 2130969667
    };
    public static final int[] ATTRS_39 = {
        2130969132, 2130969481
    };
    public static final int[] ATTRS_40 = {
        16842931, 2130969142, 2130969143, 2130969144, 2130969193, 2130969203, 2130969204
    };
    public static final int[] ATTRS_41 = {
        2130968637, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968898,
        2130968899, 2130968900, 2130969284
    };
    public static final int[] ATTRS_42 = {
        2130968635, 2130968636, 2130968663, 2130968801, 2130968932, 2130969044, 2130969458, 2130969608
    };
    /**
     * ATTRS_43 holds only 2130968947. That value also sits in ATTRS_1, ATTRS_46, ATTRS_69 and
     * ATTRS_111, at positions 12, 4, 9 and 6 respectively.
     */
    public static final int[] ATTRS_43 = {
        2130968947
    };
    public static final int[] ATTRS_44 = {
        2130968792, 2130968947, 2130968980, 2130969057, 2130969442, 2130969447
    };
    public static final int[] ATTRS_45 = {
        2130968667, 2130968668
    };
    public static final int[] ATTRS_46 = {
        16842766, 2130968655, 2130968656, 2130968681, 2130968947, 2130968961, 2130968992, 2130968993,
        2130969057, 2130969068, 2130969277, 2130969383, 2130969408, 2130969432, 2130969435, 2130969442,
        2130969674
    };
    /**
     * ATTRS_47 is a one-entry array whose value equals ATTRS_45[0].
     */
    public static final int[] ATTRS_47 = {
        2130968667
    };
    public static final int[] ATTRS_48 = {
        2130969122, 2130969215
    };
    public static final int[] ATTRS_49 = {
        2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037
    };
    public static final int[] ATTRS_50 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969029, 2130969038, 2130969039, 2130969040,
        2130969672
    };
    public static final int[] ATTRS_51 = {
        16843017, 16843264, 2130969042
    };
    public static final int[] ATTRS_52 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
    };
    public static final int[] ATTRS_53 = {
        16843173, 16844052
    };
    public static final int[] ATTRS_54 = {
        2130968628, 2130968678, 2130968699, 2130968868, 2130968888, 2130969085, 2130969086, 2130969087,
        2130969088, 2130969345, 2130969410, 2130969411, 2130969412, 2130969686
    };
    public static final int[] ATTRS_55 = {
        2130969347, 2130969349, 2130969350, 2130969353
    };
    public static final int[] ATTRS_56 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130968890, 2130969043, 2130969319, 2130969321, 2130969663, 2130969665,
        2130969667
    };
    public static final int[] ATTRS_57 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968890, 2130969043, 2130969319, 2130969321, 2130969665, 2130969667, 2130969688,
        2130969689, 2130969690, 2130969691, 2130969692
    };
    public static final int[] ATTRS_58 = {
        2130968890, 2130968927, 2130969043, 2130969130, 2130969321, 2130969362, 2130969364, 2130969365,
        2130969366, 2130969367, 2130969451, 2130969665
    };
    public static final int[] ATTRS_59 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968890, 2130969043, 2130969319, 2130969321, 2130969665, 2130969667, 2130969687,
        2130969688, 2130969689, 2130969690, 2130969691
    };
    public static final int[] ATTRS_60 = {
        2130969043, 2130969321, 2130969322, 2130969323, 2130969337, 2130969339, 2130969340, 2130969669,
        2130969670, 2130969671, 2130969681, 2130969682, 2130969683
    };
    public static final int[] ATTRS_61 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130968664, 2130968665, 2130968666, 2130968734, 2130968849, 2130968850, 2130969047, 2130969147,
        2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
        2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
        2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171,
        2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
        2130969180, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188,
        2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969196, 2130969197,
        2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969205, 2130969210, 2130969276,
        2130969280, 2130969285, 2130969289
    };
    public static final int[] ATTRS_62 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130968916, 2130968921, 2130969281, 2130969441
    };
    public static final int[] ATTRS_63 = {
        16842931, 16842996, 16842997, 16843137
    };
    public static final int[] ATTRS_64 = {
        2130969089, 2130969093
    };
    public static final int[] ATTRS_65 = {
        16843436, 16843437
    };
    public static final int[] ATTRS_66 = {
        2130968648, 2130968649, 2130968650, 2130968651
    };
    public static final int[] ATTRS_67 = {
        2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240
    };
    public static final int[] ATTRS_68 = {
        16843296
    };
    /**
     * ATTRS_69 has 21 entries: positions 0 to 8 are in the first row, 9 to 16 in the second and 17
     * to 20 in the third. That layout is how ATTRS_69_INDEX_19 lands on 2130969484.
     */
    public static final int[] ATTRS_69 = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968876,
        2130968947, 2130969069, 2130969072, 2130969073, 2130969074, 2130969076, 2130969078, 2130969408,
        2130969432, 2130969435, 2130969484, 2130969485
    };
    public static final int[] ATTRS_70 = {
        2130968739, 2130969425, 2130969450
    };
    public static final int[] ATTRS_71 = {
        16843277, 2130968901, 2130968902, 2130968903, 2130968904, 2130969334, 2130969394, 2130969704,
        2130969705, 2130969706
    };
    public static final int[] ATTRS_72 = {
        16843191, 16843192, 16843193, 16843194, 2130969103, 2130969115, 2130969116, 2130969123,
        2130969124, 2130969128
    };
    public static final int[] ATTRS_73 = {
        16843237, 2130968718, 2130968741, 2130968743, 2130968744, 2130968745, 2130969408, 2130969432,
        2130969435, 2130969478, 2130969484, 2130969485
    };
    /**
     * ATTRS_74 and ATTRS_76 list the same two values, but each field refers to its own array
     * object.
     */
    public static final int[] ATTRS_74 = {
        2130968712, 2130969675
    };
    public static final int[] ATTRS_75 = {
        2130968917, 2130968919, 2130968920, 2130968922
    };
    public static final int[] ATTRS_76 = {
        2130968712, 2130969675
    };
    public static final int[] ATTRS_77 = {
        2130969432, 2130969435
    };
    public static final int[] ATTRS_78 = {
        16843958, 16844159, 2130969214
    };
    public static final int[] ATTRS_79 = {
        16842804, 16844159, 2130969214
    };
    public static final int[] ATTRS_80 = {
        2130968780, 2130969131
    };
    public static final int[] ATTRS_81 = {
        2130969328, 2130969493, 2130969627
    };
    public static final int[] ATTRS_82 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int[] ATTRS_83 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968596, 2130968616, 2130968618, 2130968627, 2130968853,
        2130969076, 2130969078, 2130969336, 2130969439, 2130969649
    };
    public static final int[] ATTRS_84 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969382, 2130969486
    };
    public static final int[] ATTRS_85 = {
        2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295
    };
    public static final int[] ATTRS_86 = {
        2130968629, 2130968630, 2130968927, 2130969318, 2130969320, 2130969362, 2130969387, 2130969388,
        2130969389, 2130969665
    };
    public static final int[] ATTRS_87 = {
        2130969338, 2130969341
    };
    public static final int[] ATTRS_88 = {
        2130968633, 2130968889, 2130969139, 2130969296, 2130969319, 2130969443
    };
    public static final int[] ATTRS_89 = {
        2130968905, 2130969140
    };
    public static final int[] ATTRS_90 = {
        2130969538, 2130969539, 2130969540
    };
    public static final int[] ATTRS_91 = {
        16843093, 16843097, 16843173, 2130969234, 2130969432
    };
    public static final int[] ATTRS_92 = {
        2130968655, 2130968947, 2130969101, 2130969102, 2130969107, 2130969108, 2130969112, 2130969113,
        2130969114, 2130969126, 2130969127, 2130969128, 2130969136, 2130969282
    };
    public static final int[] ATTRS_93 = {
        2130969050, 2130969110, 2130969283
    };
    public static final int[] ATTRS_94 = {
        16842931, 16842964, 16842973, 16843039, 2130968684, 2130968919, 2130968920, 2130968938,
        2130968947, 2130969050, 2130969102, 2130969104, 2130969106, 2130969107, 2130969108, 2130969109,
        2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969125,
        2130969128, 2130969129, 2130969282, 2130969432, 2130969435, 2130969487, 2130969488, 2130969489,
        2130969490, 2130969650
    };
    public static final int[] ATTRS_95 = {
        2130968777, 2130969537
    };
    public static final int[] ATTRS_96 = {
        2130968638, 2130968924, 2130968925, 2130968926, 2130969213, 2130969272, 2130969279, 2130969324,
        2130969332, 2130969343, 2130969409, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466,
        2130969651, 2130969652, 2130969653
    };
    public static final int[] ATTRS_97 = {
        16843126, 16843465, 2130969344
    };
    public static final int[] ATTRS_98 = {
        2130969475
    };
    public static final int[] ATTRS_99 = {
        16842972, 16843551, 2130969181, 2130969319, 2130969684
    };
    public static final int[] ATTRS_100 = {
        2130969263
    };
    public static final int[] ATTRS_101 = {
        2130969287, 2130969676
    };
    public static final int[] ATTRS_102 = {
        2130969346, 2130969352
    };
    public static final int[] ATTRS_103 = {
        16842948, 16842987, 16842993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998,
        2130969141, 2130969407, 2130969457, 2130969468
    };
    public static final int[] ATTRS_104 = {
        2130969097
    };
    public static final int[] ATTRS_105 = {
        2130968674
    };
    public static final int[] ATTRS_106 = {
        16842970, 16843039, 16843296, 16843364, 2130968782, 2130968844, 2130968906, 2130969046,
        2130969079, 2130969138, 2130969390, 2130969391, 2130969418, 2130969419, 2130969491, 2130969500,
        2130969685
    };
    /**
     * ATTRS_107 has ten entries, and ATTRS_107_INDEX_0 through ATTRS_107_INDEX_9 reach every one
     * of them.
     */
    public static final int[] ATTRS_107 = {
        2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968877, 2130968878, 2130968879,
        2130968880, 2130968881
    };
    public static final int[] ATTRS_108 = {
        2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130969432,
        2130969435, 2130969484, 2130969485
    };
    public static final int[] ATTRS_109 = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969048, 2130969049, 2130969134, 2130969135,
        2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969617, 2130969618, 2130969619,
        2130969623, 2130969655, 2130969656, 2130969657, 2130969659
    };
    public static final int[] ATTRS_110 = {
        2130969454, 2130969455, 2130969456
    };
    public static final int[] ATTRS_111 = {
        16843039, 2130968617, 2130968631, 2130968652, 2130968655, 2130968656, 2130968947, 2130969273
    };
    public static final int[] ATTRS_112 = {
        16842930, 16843126, 16843131, 16843362, 2130969377
    };
    public static final int[] ATTRS_113 = {
        16842960, 2130968851
    };
    /**
     * ATTRS_114 has the same contents as ATTRS_8, but the two are separate objects, so writing an
     * element of ATTRS_8 leaves ATTRS_114 unchanged.
     */
    public static final int[] ATTRS_114 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * ATTRS_115 holds only 16843161, which is also position 0 of ATTRS_10.
     */
    public static final int[] ATTRS_115 = {
        16843161
    };
    public static final int[] ATTRS_116 = {
        2130968907
    };
    public static final int[] ATTRS_117 = {
        16843044, 16843045, 16843074, 2130969444, 2130969461, 2130969501, 2130969502, 2130969504,
        2130969614, 2130969615, 2130969616, 2130969654, 2130969661, 2130969662
    };
    public static final int[] ATTRS_118 = {
        2130969675
    };
    public static final int[] ATTRS_119 = {
        16842754, 16842994, 16843087
    };
    public static final int[] ATTRS_120 = {
        2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516,
        2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524,
        2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969532, 2130969534,
        2130969535, 2130969536
    };
    public static final int[] ATTRS_121 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130969030, 2130969039, 2130969541, 2130969596
    };
    public static final int[] ATTRS_122 = {
        2130969591
    };
    /**
     * ATTRS_123 is the longest indexed array here, with 65 entries in ascending order, and its
     * constants reach up to position 64.
     */
    public static final int[] ATTRS_123 = {
        16842766, 16842906, 16843039, 16843071, 16843088, 2130968688, 2130968689, 2130968690, 2130968691,
        2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968882,
        2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968953, 2130968954, 2130968955,
        2130968956, 2130968957, 2130968958, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966,
        2130968967, 2130968968, 2130968971, 2130969052, 2130969053, 2130969054, 2130969055, 2130969060,
        2130969061, 2130969062, 2130969063, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
        2130969370, 2130969371, 2130969372, 2130969379, 2130969380, 2130969381, 2130969432, 2130969435,
        2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969497, 2130969498, 2130969499
    };
    /**
     * ATTRS_124 opens with 16842804, which is also position 0 of ATTRS_16, ATTRS_17, ATTRS_26,
     * ATTRS_79 and ATTRS_126.
     */
    public static final int[] ATTRS_124 = {
        16842804, 2130968959, 2130968960
    };
    public static final int[] ATTRS_125 = {
        16842927, 16843072, 2130968706, 2130968790, 2130968791, 2130968854, 2130968855, 2130968856,
        2130968857, 2130968858, 2130968859, 2130969232, 2130969233, 2130969274, 2130969282, 2130969326,
        2130969327, 2130969377, 2130969492, 2130969494, 2130969495, 2130969626, 2130969630, 2130969631,
        2130969632, 2130969633, 2130969634, 2130969635, 2130969637, 2130969638
    };
    public static final int[] ATTRS_126 = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968655
    };
    public static final int[] ATTRS_127 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130969663
    };
    public static final int[] ATTRS_128 = {
        16842960, 2130968645, 2130968847, 2130968848, 2130968942, 2130969140, 2130969316, 2130969362,
        2130969469, 2130969664, 2130969666
    };
    public static final int[] ATTRS_129 = {
        2130968851, 2130969403, 2130969404, 2130969405, 2130969406
    };
    public static final int[] ATTRS_130 = {
        16842752, 16842970, 2130969348, 2130969351, 2130969606
    };
    public static final int[] ATTRS_131 = {
        16842964, 2130968655, 2130968656
    };
    /**
     * ATTRS_132 holds only 16842948, which opens ATTRS_35, ATTRS_36, ATTRS_38, ATTRS_61 and
     * ATTRS_103 at position 0.
     */
    public static final int[] ATTRS_132 = {
        16842948
    };
    /**
     * ATTRS_133, the last array, holds 16842960, 16842994 and 16842995; 16842994 is also position
     * 0 of ATTRS_7.
     */
    public static final int[] ATTRS_133 = {
        16842960, 16842994, 16842995
    };

}
