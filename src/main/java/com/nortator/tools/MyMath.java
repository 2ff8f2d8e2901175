/*
 * Precomputed sine and cosine lookup tables over 28 steps of 12.86 degrees, spanning about one
 * full turn, with values scaled by 1000. The static arrays stay all zero until a MyMath instance
 * is constructed, and the lookups wrap any index into range.
 */
package com.nortator.tools;

public class MyMath {
    public static float[] MySin = new float[28];
    public static float[] MyCos = new float[28];

    public MyMath() {
        for (int i = 0; i < MySin.length; i++) {
            MySin[i] = (float) Math.sin(i * Math.PI / 180.0 * 12.86) * 1000f;
            MyCos[i] = (float) Math.cos(i * Math.PI / 180.0 * 12.86) * 1000f;
        }
    }

    /**
     * Wraps by repeatedly adding or subtracting the length, so index -1 reads entry 27 and index
     * 30 reads entry 2.
     */
    public static float mySin(int i) {
        while (i < 0) {
            i = i + MyMath.MySin.length;
        }
        while (i > MyMath.MySin.length - 1) {
            i = i - MyMath.MySin.length;
        }
        return MySin[i];
    }

    public static float myCos(int i) {
        while (i < 0) {
            i = i + MyMath.MyCos.length;
        }
        while (i > MyMath.MyCos.length - 1) {
            i = i - MyMath.MyCos.length;
        }
        return MyCos[i];
    }
}
