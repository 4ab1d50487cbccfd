package kr.neolab.sdk.util;

/**
 * Stand-in for the NeoLAB pen SDK's advertising-data helpers (the SDK is not served by any
 * registry). The stand-in pens advertise in their manufacturer-specific data (AD type 0xFF):
 * company code (2 bytes, little-endian), the pen's classic (SPP) address (6 bytes), colour code
 * (1 byte), product code (1 byte). A scan record without such data gives null / -1.
 */
public class UuidUtil {

    private static final int AD_TYPE_MANUFACTURER = 0xFF;
    private static final int DATA_LENGTH = 10;

    public static String changeAddressFromLeToSpp(byte[] scanRecord) {
        byte[] data = manufacturerData(scanRecord);
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 2; i < 8; i++) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static int getCompanyCodeFromUUID(byte[] scanRecord) {
        byte[] data = manufacturerData(scanRecord);
        return data == null ? -1 : (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
    }

    public static int getColorCodeFromUUID(byte[] scanRecord) {
        byte[] data = manufacturerData(scanRecord);
        return data == null ? -1 : data[8] & 0xFF;
    }

    public static int getProductCodeFromUUID(byte[] scanRecord) {
        byte[] data = manufacturerData(scanRecord);
        return data == null ? -1 : data[9] & 0xFF;
    }

    /** Walks the [length][type][data] structures of the record; null when no pen data is found. */
    private static byte[] manufacturerData(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == AD_TYPE_MANUFACTURER && length - 1 >= DATA_LENGTH) {
                byte[] data = new byte[DATA_LENGTH];
                System.arraycopy(scanRecord, i + 2, data, 0, DATA_LENGTH);
                return data;
            }
            i += length + 1;
        }
        return null;
    }
}
