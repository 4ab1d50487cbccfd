package com.valbetro.common.util;

/**
 * Windows integer data (WORD, DWORD).
 */
public class WinDataUtil {

    /**
     * The low bits (16: WORD, 32: DWORD) of the value as bytes, most significant first; callers
     * reverse them into Windows' little-endian order.
     */
    public static byte[] getWinBytes(int bits, int value) {
        int size = bits / 8;
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[size - 1 - i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }
}
