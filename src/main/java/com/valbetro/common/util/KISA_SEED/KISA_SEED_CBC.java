package com.valbetro.common.util.KISA_SEED;

import com.valbetro.android.common.util.Log;

import java.util.Arrays;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SEED-128 in CBC mode with PKCS#7 padding, on BouncyCastle's SEED engine.
 * Key and IV are 16 bytes; of a longer array only the first 16 bytes are used.
 */
public class KISA_SEED_CBC {

    private static final int BLOCK_SIZE = 16;

    public static byte[] SEED_CBC_Encrypt(byte[] pbszUserKey, byte[] pbszIV, byte[] message, int messageOffset, int messageLength) {
        return process(true, pbszUserKey, pbszIV, message, messageOffset, messageLength);
    }

    /** Returns null when the data is not a valid padded cipher text. */
    public static byte[] SEED_CBC_Decrypt(byte[] pbszUserKey, byte[] pbszIV, byte[] message, int messageOffset, int messageLength) {
        return process(false, pbszUserKey, pbszIV, message, messageOffset, messageLength);
    }

    private static byte[] process(boolean encrypt, byte[] key, byte[] iv, byte[] message, int offset, int length) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()), new PKCS7Padding());
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(Arrays.copyOf(key, BLOCK_SIZE)), Arrays.copyOf(iv, BLOCK_SIZE)));

        byte[] out = new byte[cipher.getOutputSize(length)];
        try {
            int len = cipher.processBytes(message, offset, length, out, 0);
            len += cipher.doFinal(out, len);
            return Arrays.copyOf(out, len);
        } catch (CryptoException | DataLengthException e) {
            Log.exceptionLog(KISA_SEED_CBC.class.getName(), encrypt ? "SEED_CBC_Encrypt" : "SEED_CBC_Decrypt", e);
            return null;
        }
    }
}
