package com.valbetro.common.util.KISA_SEED;

import android.util.Base64;

import com.valbetro.android.common.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 * 패 키 지 : com.valbetro.common.util.KISA_SEED
 * 파 일 명 : SeedUtil.java
 * 내    용 : Seed 암호화 유틸
 * </pre>
 */

public class SeedUtil {

    static final String TAG = "SeedUtil";
    static String charset = StandardCharsets.UTF_16LE.name(); //(유니코드)
    public static final int TYPE_SERVICE = 0;
    public static final int TYPE_SOLUTION = 1;
    /**
     * seedKey
     */
    private final static byte[] pbUserKeyByService = {
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
    };


    /**
     * seedIv
     */
    private final static byte[] bszIVByService = {
            0x26, (byte) 0x8D, 0x66, (byte) 0xA7, 0x35, (byte) 0xA8, 0x1A, (byte) 0x81,
            0x6F, (byte) 0xBA, (byte) 0xD9, (byte) 0xFA, 0x36, 0x16, 0x25, 0x01
    };

    /**
     * 솔루션용 seedKey (IV로도 사용)
     */
    private final static byte[] KeyBySolution = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /* ------------------------------------------------------------------------------
	 * 사	설	명 : String형태의 데이터를 암호화하여 byte[]형태로 리턴(Service 사용 KEY)
	 * 매	개	변	수 : String 원본
	 * 리	턴	값 : byte[] 리턴
	 * 특	기	사	항	 : Seed128 알고리즘을 이용하여 String 원본을 암호화 한다.(CBC Mode)
	 -------------------------------------------------------------------------------*/
    public static byte[] encryptString(String str) {
        try {
		/*
		   상단에 선언된 변수 byte[] 데이터를 사용해 Encode로 리턴한다.
		 */
            return encrypt(str.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            Log.exceptionLog(SeedUtil.class.getName(), "encryptString", e);
            return null;
        }
    }


    /* ------------------------------------------------------------------------------
	 * 사	설	명 : byte[]형태의 데이터를 암호화하여 byte[]형태로 리턴(Service 사용 KEY)
	 * 매	개	변	수 : byte[] 원본
	 * 리	턴	값 : byte[] 리턴
	 * 특	기	사	항	 : Seed128 알고리즘을 이용하여 byte[] 원본을 암호화 한다.(CBC Mode)
	 -------------------------------------------------------------------------------*/
    public static byte[] encrypt(byte[] ori) {
        /*
		   상단에 선언된 변수 byte[] 데이터를 사용해 Encode로 리턴한다.
		 */
        return KISA_SEED_CBC.SEED_CBC_Encrypt(pbUserKeyByService, bszIVByService, ori, 0, ori.length);
    }

    /* ------------------------------------------------------------------------------
	 * 사	설	명 : byte[]형태로 받은 데이터를 복호화한 후 String으로 리턴(Service 사용 KEY)
	 * 매	개	변	수 : byte[] 암호문
	 * 리	턴	값 : String 리턴
	 * 특	기	사	항	 : Seed128 알고리즘을 이용하여 byte[] 원본을 복호화하여 String으로 리턴한다.(CBC Mode)
	 -------------------------------------------------------------------------------*/
    public static String decryptString(byte[] enc) {
        byte[] arr = decrypt(enc);
        try {
            return new String(arr, charset);
        } catch (UnsupportedEncodingException e) {
            Log.exceptionLog(SeedUtil.class.getName(), "decryptString", e);
            return "";
        }
    }


    /* ------------------------------------------------------------------------------
     * 사	설	명 : byte[]형태로 받은 데이터를 복호화한 후 byte[]으로 리턴(Service 사용 KEY)
     * 매	개	변	수 : byte[] 암호문
	 * 리	턴	값 : byte[] 리턴
	 * 특	기	사	항	 : Seed128 알고리즘을 이용하여 byte[] 원본을 복호화하여 byte[]로 리턴한다.(CBC Mode)
	 -------------------------------------------------------------------------------*/
    public static byte[] decrypt(byte[] enc) {
        return KISA_SEED_CBC.SEED_CBC_Decrypt(pbUserKeyByService, bszIVByService, enc, 0, enc.length);
    }

    /** ------------------------------------------------------------------------------
     * 함 수 명 		:  getFormatStringFromBytes
     * 입력파라미터 :
     * [1] byte[] bytes		:   byte[] 객체
     * 리 턴 값 		: String		:   String으로 변환된 객체
     * -------------------------------------------------------------------------------
     * 설 명 		: byte[] 객체를 ","로 구분된 16진수 String으로 변환한다.
     * ------------------------------------------------------------------------------- */
    public static String getFormatStringFromBytes(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                sb.append(String.format("%02X", bytes[i]));
                if (i != bytes.length - 1)
                    sb.append(",");
            }

            return sb.toString();

        } catch (NullPointerException e) {
            Log.exceptionLog(SeedUtil.class.getName(), "getFormatStringFromBytes", e);
            return null;
        }
    }
    /**
     * ------------------------------------------------------------------------------
     * 함 수 명 		:  getBytesFromFormatString
     * 입력파라미터 :
     * [1] String decStr		:   String 객체
     * 리 턴 값 	:   byte[] 값
     * -------------------------------------------------------------------------------
     * 설 명 			: getFormatStringFromBytes 의 리턴 값을 이용해 byte[]로 형 변환한다.
     * ------------------------------------------------------------------------------
     */
    public static byte[] getBytesFromFormatString(String decStr) {
            /*
              1. getFormatStringFromBytes 에서 만들어낸 ","로 구분짓는 스트링을 개별 Byte로 돌린다.
             */

        try {
            String[] str = decStr.split(",", -1);
            byte[] bytesResult = new byte[str.length];

            for (int i = 0; i < str.length; i++) {
                bytesResult[i] = (byte) Integer.parseInt(str[i], 16);
            }

            return bytesResult;

        } catch (NumberFormatException e) {
            Log.exceptionLog(SeedUtil.class.getName(), "getBytesFromFormatString", e);
            return null;
        }
    }

    /**
     * String 데이터를 솔루션용 KEY로 암호화하여 Base64(URL safe, 줄바꿈 없음) 문자열로 출력한다.
     *
     * @param origin 원본 데이터
     * @return Base64 문자열, 인코딩 실패 시 원본
     */
    public static String encryptBySolution(String origin) {
        try {
            byte[] ori = origin.getBytes(StandardCharsets.UTF_8.name());
            byte[] enc = KISA_SEED_CBC.SEED_CBC_Encrypt(KeyBySolution, KeyBySolution, ori, 0, ori.length);
            return new String(Base64.encode(enc, Base64.NO_WRAP | Base64.URL_SAFE));
        } catch (UnsupportedEncodingException e) {
            return origin;
        }
    }

    public static String encryptByService(String origin) {
        byte[] encBytes = encryptString(origin);

        Log.d(TAG, "데이터 만들기");
        if (encBytes == null) {
            Log.e(TAG, "encrypt error");
            return origin;
        }


        String encFormatString = SeedUtil.getFormatStringFromBytes(encBytes);
        Log.d(TAG, "encBytes : " + encFormatString);

        return encFormatString;
    }

    public static String decryptByService(String stringToDecrypt) {
        Log.d(TAG, "trying to decrypt : " + stringToDecrypt);
        if (StringUtils.isNotEmpty(stringToDecrypt) && stringToDecrypt.contains(",")) {
            byte[] encBytes = getEncBytes(stringToDecrypt);
            if (encBytes != null) {
                String decBytesByString = decryptBytes(encBytes);
                if (decBytesByString != null) {
                    return decBytesByString;
                }
            }
        }
        return stringToDecrypt;
    }

    public static String encryptBySHA256(String input) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(input.getBytes());
        return String.format("%064x", new BigInteger(1, digest.digest()));
    }

    public static String encryptBySHA512(String input) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(input.getBytes());
        return String.format("%0128x", new BigInteger(1, digest.digest()));
    }
    private static byte[] getEncBytes(String formattedString) {
        Log.d(TAG, "1.스킴에서 받은 데이터(\"|\"로 split 한 뒤)를 암호문 bytes 로 변환");
        Log.d(TAG, "formattedString : " + formattedString);
        byte[] recvEncBytes = SeedUtil.getBytesFromFormatString(formattedString);
        Log.d(TAG, "recvEncBytes : " + (recvEncBytes != null ? new String(recvEncBytes) : null));


        return recvEncBytes;
    }

    private static String decryptBytes(byte[] recvEncBytes) {
        Log.d(TAG, "2. 암호화된 데이터 획득, 복호화 시작");
        String decryptedString = decryptString(recvEncBytes);
        Log.d(TAG, "encBytes : " + (SeedUtil.getFormatStringFromBytes(recvEncBytes)));

        return decryptedString;

    }
}
