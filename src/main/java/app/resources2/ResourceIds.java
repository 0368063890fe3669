package app.resources2;

/**
 * Each constant's decimal value equals the hexadecimal number in its name, so a value can be
 * checked by converting the suffix after "id".
 */
public final class ResourceIds {
    /**
     * Worked example: 0x7f0a0080 is 2131361792 + 0x80 (128), which gives 2131361920.
     */
    public static final int id7f0a0080 = 2131361920;
    public static final int id7f0a015d = 2131362141;
    public static final int id7f0a021d = 2131362333;
    public static final int id7f0a0081 = 2131361921;
    public static final int id7f0a015e = 2131362142;
    public static final int id7f0a021e = 2131362334;
    public static final int id7f0a0089 = 2131361929;
    public static final int id7f0a015f = 2131362143;
    /**
     * Worked example: 0x26d is 621, and 2131361792 + 621 gives 2131362413.
     */
    public static final int id7f0a026d = 2131362413;
    public static final int id7f0a008a = 2131361930;
    public static final int id7f0a0160 = 2131362144;
    public static final int id7f0a0272 = 2131362418;
    public static final int id7f0a0090 = 2131361936;
    public static final int id7f0a0161 = 2131362145;
    public static final int id7f0a0273 = 2131362419;
    public static final int id7f0a0095 = 2131361941;
    public static final int id7f0a0166 = 2131362150;
    public static final int id7f0a0281 = 2131362433;
    public static final int id7f0a00ad = 2131361965;
    public static final int id7f0a0167 = 2131362151;
    public static final int id7f0a0282 = 2131362434;
    public static final int id7f0a00ae = 2131361966;
    public static final int id7f0a0168 = 2131362152;
    public static final int id7f0a00af = 2131361967;
    public static final int id7f0a0169 = 2131362153;
    public static final int id7f0a00b0 = 2131361968;
    public static final int id7f0a016a = 2131362154;
    public static final int id7f0a00b1 = 2131361969;
    public static final int id7f0a016b = 2131362155;
    public static final int id7f0a00b2 = 2131361970;
    public static final int id7f0a016c = 2131362156;
    public static final int id7f0a00b3 = 2131361971;
    public static final int id7f0a016d = 2131362157;
    public static final int id7f0a00b4 = 2131361972;
    public static final int id7f0a016e = 2131362158;
    public static final int id7f0a00b5 = 2131361973;
    public static final int id7f0a016f = 2131362159;
    public static final int id7f0a00b6 = 2131361974;
    public static final int id7f0a0170 = 2131362160;
    public static final int id7f0a00b7 = 2131361975;
    public static final int id7f0a0171 = 2131362161;
    public static final int id7f0a00c7 = 2131361991;
    public static final int id7f0a0172 = 2131362162;
    public static final int id7f0a00dd = 2131362013;
    public static final int id7f0a0173 = 2131362163;
    public static final int id7f0a00ec = 2131362028;
    public static final int id7f0a0174 = 2131362164;
    public static final int id7f0a00ed = 2131362029;
    public static final int id7f0a0175 = 2131362165;
    public static final int id7f0a00ee = 2131362030;
    public static final int id7f0a0176 = 2131362166;
    public static final int id7f0a00ef = 2131362031;
    public static final int id7f0a0177 = 2131362167;
    public static final int id7f0a00f0 = 2131362032;
    public static final int id7f0a0178 = 2131362168;
    public static final int id7f0a00fd = 2131362045;
    public static final int id7f0a0179 = 2131362169;
    public static final int id7f0a0101 = 2131362049;
    public static final int id7f0a017b = 2131362171;
    /**
     * Worked example: 0x31 is 49, and 2131361792 + 49 gives 2131361841.
     */
    public static final int id7f0a0031 = 2131361841;
    public static final int id7f0a0103 = 2131362051;
    public static final int id7f0a01dc = 2131362268;
    public static final int id7f0a0032 = 2131361842;
    public static final int id7f0a0104 = 2131362052;
    public static final int id7f0a01dd = 2131362269;
    public static final int id7f0a0033 = 2131361843;
    public static final int id7f0a0105 = 2131362053;
    public static final int id7f0a01ff = 2131362303;
    public static final int id7f0a0034 = 2131361844;
    public static final int id7f0a0136 = 2131362102;
    public static final int id7f0a0200 = 2131362304;
    public static final int id7f0a0035 = 2131361845;
    public static final int id7f0a0137 = 2131362103;
    public static final int id7f0a0201 = 2131362305;
    public static final int id7f0a0036 = 2131361846;
    public static final int id7f0a0138 = 2131362104;
    public static final int id7f0a0202 = 2131362306;
    public static final int id7f0a0037 = 2131361847;
    public static final int id7f0a0139 = 2131362105;
    public static final int id7f0a0206 = 2131362310;
    public static final int id7f0a0038 = 2131361848;
    public static final int id7f0a013a = 2131362106;
    public static final int id7f0a0207 = 2131362311;
    public static final int id7f0a0039 = 2131361849;
    public static final int id7f0a013b = 2131362107;
    public static final int id7f0a0208 = 2131362312;
    public static final int id7f0a003a = 2131361850;
    public static final int id7f0a013c = 2131362108;
    public static final int id7f0a0209 = 2131362313;
    public static final int id7f0a003b = 2131361851;
    public static final int id7f0a013d = 2131362109;
    public static final int id7f0a020a = 2131362314;
    public static final int id7f0a003c = 2131361852;
    public static final int id7f0a013e = 2131362110;
    public static final int id7f0a020b = 2131362315;
    public static final int id7f0a003d = 2131361853;
    public static final int id7f0a0140 = 2131362112;
    public static final int id7f0a020c = 2131362316;
    public static final int id7f0a003e = 2131361854;
    public static final int id7f0a0141 = 2131362113;
    public static final int id7f0a020d = 2131362317;
    public static final int id7f0a003f = 2131361855;
    public static final int id7f0a0142 = 2131362114;
    public static final int id7f0a020e = 2131362318;
    public static final int id7f0a0060 = 2131361888;
    public static final int id7f0a0143 = 2131362115;
    public static final int id7f0a020f = 2131362319;
    public static final int id7f0a0061 = 2131361889;
    public static final int id7f0a0144 = 2131362116;
    public static final int id7f0a0210 = 2131362320;
    public static final int id7f0a0062 = 2131361890;
    public static final int id7f0a0145 = 2131362117;
    public static final int id7f0a0211 = 2131362321;
    public static final int id7f0a0063 = 2131361891;
    public static final int id7f0a0146 = 2131362118;
    public static final int id7f0a0212 = 2131362322;
    public static final int id7f0a0078 = 2131361912;
    public static final int id7f0a0148 = 2131362120;
    public static final int id7f0a0213 = 2131362323;
    public static final int id7f0a0079 = 2131361913;
    public static final int id7f0a0149 = 2131362121;
    public static final int id7f0a0214 = 2131362324;
    public static final int id7f0a007a = 2131361914;
    public static final int id7f0a014a = 2131362122;
    public static final int id7f0a0215 = 2131362325;
    public static final int id7f0a007b = 2131361915;
    public static final int id7f0a0158 = 2131362136;
    public static final int id7f0a0216 = 2131362326;
    public static final int id7f0a007d = 2131361917;
    public static final int id7f0a0159 = 2131362137;
    public static final int id7f0a0217 = 2131362327;
    public static final int id7f0a007e = 2131361918;
    public static final int id7f0a015b = 2131362139;
    public static final int id7f0a0218 = 2131362328;
    public static final int id7f0a007f = 2131361919;
    public static final int id7f0a015c = 2131362140;
    /**
     * When adding an entry, keep the name and the value in step. Here 0x21c is 540, and 2131361792
     * + 540 gives 2131362332.
     */
    public static final int id7f0a021c = 2131362332;
}
