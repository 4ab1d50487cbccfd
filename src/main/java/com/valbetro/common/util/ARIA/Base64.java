/*
 * Converts between bytes and standard Base64 text, using A–Z, a–z, 0–9, '+' and '/' with '='
 * padding. Encoding walks the input three bytes at a time: encodeBlock packs each group into a
 * 24-bit int and splits it into four 6-bit indexes that getChar maps to characters. Decoding
 * reverses this four characters at a time through getValue. The String overloads convert text with
 * the platform default charset.
 */
package com.valbetro.common.util.ARIA;

public class Base64 {
    public static String encode(java.lang.String str) {
        return encodeByte(str.getBytes());
    }
    
    public static String encodeByte(byte[] bytes) {
        java.lang.StringBuffer strBuf = new java.lang.StringBuffer();
    
        // i steps by three, so the last block may hold only one or two bytes, and encodeBlock pads
        // it.
        for (int i = 0; i < bytes.length; i += 3) {
            strBuf.append(encodeBlock(bytes, i));
        }
    
        return strBuf.toString();
    }
    
    public static java.lang.String decode(java.lang.String str) {
        return new java.lang.String(decodeByte(str));
    }
    
    public static byte[] decodeByte(java.lang.String str) {
        int numPadding = 0;
        byte bytesDecode[];
        if (str.equals("")) { return new byte[0]; }

        int j = str.length() - 1;
        // Counts the trailing '=' characters so the output length can leave out the bytes they
        // stand for.
        while (str.charAt(j) == '=') {
            numPadding++;
            j--;
        }
    
        // For example, "TWE=" gives 4*6/8 = 3, minus one padding character, which makes 2 bytes.
        bytesDecode = new byte[ (str.length() * 6 / 8) - numPadding];
    
        for(int i = 0, index = 0 ; i < str.length() ; i += 4, index += 3)
        {
            int data = (getValue(str.charAt(i)) << 18)
                    + (getValue(str.charAt(i + 1)) << 12)
                    + (getValue(str.charAt(i + 2)) << 6)
                    + getValue(str.charAt(i + 3));

            // The bound on index + j drops the zero bytes that padding adds in the final group.
            for(j = 0 ; j < 3 && index + j < bytesDecode.length ; j++) {
                bytesDecode[index + j] = (byte)((data >> ((2 - j) * 8)) & 0xFF);
            }
        }
    
        return bytesDecode;
    }
    
    protected static char[] encodeBlock(byte[] raw, int offset) {
        int arrayLength = raw.length;
        // writeBytes is the index of the last byte in this block, from 0 to 2. For example, 5
        // bytes at offset 3 give 5-3-1 = 1, so two bytes are read.
        int writeBytes = (arrayLength - offset - 1 >= 2) ? 2 : (arrayLength - offset - 1);

        int data = 0;
        int shift = 0;
        for (int i = 0 ; i <= writeBytes ; i++) {
            int ai = raw[offset + i];
            // Back to positive value for negative values
            ai = (ai < 0) ? (256 + ai) : ai;
            // Each byte takes its 8-bit slot from the top of the 24 bits, and absent bytes leave
            // zeros there.
            data += (ai << ((2 - i) * 8));
        }

        char[] encoded = new char[4];
    
        for (int i = 0 ; i < 4 ; i++) {
            shift = 3 - i;
            encoded[i] = getChar((data >>> (6 * shift)) & 0x3f);
        }

        // When not up to three chars, replace each 0 with a padding
        if (arrayLength - offset - 1 < 1) { encoded[2] = '='; }
        if (arrayLength - offset - 1 < 2) { encoded[3] = '='; }
    
        return encoded;
    }

    /**
     * Indexes 0 to 63 map onto the alphabet in order, and any other value gives '?'.
     */
    protected static char getChar(int value) {
        return (value >= 0 && value <= 25)  ? (char)('A' + value) :
            (value >= 26 && value <= 51) ? (char)('a' + (value - 26)) :
                    (value >= 52 && value <= 61) ? (char)('0' + (value - 52)) :
                            (value == 62)                ? '+' : (value == 63) ? '/' : '?';
    }

    /**
     * '=' maps to 0 so padding adds no bits, and characters outside the alphabet give -1.
     */
    protected static int getValue(char encodedChar) {
        return (encodedChar >= 'A' && encodedChar <= 'Z') ? (encodedChar - 'A') :
            (encodedChar >= 'a' && encodedChar <= 'z') ? ((encodedChar - 'a') + 26) :
                    (encodedChar >= '0' && encodedChar <= '9') ? ((encodedChar - '0') + 52) :
                            (encodedChar == '+') ? 62 : (encodedChar == '/') ? 63 : (encodedChar == '=') ? 0 : -1;
     }
}
