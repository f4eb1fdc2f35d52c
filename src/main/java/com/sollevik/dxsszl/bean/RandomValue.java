package com.sollevik.dxsszl.bean;

import java.util.Random;

/**
 * Random Chinese names for the rows that show who asked or looked.
 */
public class RandomValue {
    private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗";
    private static final String GIVEN = "伟芳娜敏静丽强磊军洋勇艳杰涛明超秀霞平刚桂英华玉兰";
    private static final Random RANDOM = new Random();

    /** a common surname plus one or two given-name characters */
    public static String getChineseName() {
        StringBuilder name = new StringBuilder();
        // nextInt(n) returns 0 to n-1, so charAt is always in range. With 20 surnames the index is
        // 0 to 19.
        name.append(SURNAMES.charAt(RANDOM.nextInt(SURNAMES.length())));
        // This is 1 or 2, so a name has 2 or 3 characters.
        int given = 1 + RANDOM.nextInt(2);
        for (int i = 0; i < given; i++) {
            name.append(GIVEN.charAt(RANDOM.nextInt(GIVEN.length())));
        }
        return name.toString();
    }
}
