/*
 * Rebuilds binary data from string arrays in which each char holds either one byte or one 7-bit
 * unit. unpackBytes checks the first char for a marker. A marker of 0 means raw bytes, which are
 * copied straight out after the marker is dropped. Otherwise an optional 0xFFFF marker is dropped,
 * and the chars are treated as 7-bit units, shifted back into range and packed into bytes.
 */
package unnamed;

public abstract class ProtoStrings {

    static {
        String property;
        try {
            property = System.getProperty("kotlin.jvm.serialization.use8to7");
        } catch (SecurityException e) {
            property = null;
        }
        "true".equals(property);
    }

    public static byte[] unpackBytes(String[] strings) {
        // An empty array or an empty first string skips marker handling and goes straight to 7-bit
        // decoding.
        if (strings.length > 0 && !strings[0].isEmpty()) {
            char charAt = strings[0].charAt(0);
            if (charAt == 0) {
                // The array is cloned before its first element is trimmed, so the caller's array
                // is not changed.
                String[] strArr = (String[]) strings.clone();
                strArr[0] = strArr[0].substring(1);
                int i = 0;
                for (String str : strArr) {
                    i += str.length();
                }
                byte[] bArr = new byte[i];
                int i2 = 0;
                for (String str2 : strArr) {
                    int length = str2.length();
                    int i3 = i2;
                    int i4 = 0;
                    while (i4 < length) {
                        bArr[i3] = (byte) str2.charAt(i4);
                        i4++;
                        i3++;
                    }
                    i2 = i3;
                }
                return bArr;
            }
            if (charAt == 65535) {
                strings = (String[]) strings.clone();
                strings[0] = strings[0].substring(1);
            }
        }
        int i4 = 0;
        for (String str3 : strings) {
            i4 += str3.length();
        }
        byte[] bArr = new byte[i4];
        int i5 = 0;
        for (String stringResult : strings) {
            int length = stringResult.length();
            int i3 = i5;
            int i6 = 0;
            while (i6 < length) {
                bArr[i3] = (byte) stringResult.charAt(i6);
                i6++;
                i3++;
            }
            i5 = i3;
        }
        int i6 = 0;
        while (i6 < i4) {
            // Adding 127 and keeping the low 7 bits subtracts 1 modulo 128: a stored 1 becomes 0,
            // and a stored 0 becomes 127.
            bArr[i6] = (byte) ((bArr[i6] + Byte.MAX_VALUE) & 127);
            i6++;
        }
        // Every 8 stored 7-bit units carry 7 bytes of payload
        int i7 = (i4 * 7) / 8;
        byte[] result = new byte[i7];
        int length2 = 0;
        int i8 = 0;
        // The shift s runs from 0 to 6. Output byte k is unit j shifted right by s, plus the low
        // s+1 bits of unit j+1 placed above them. At s = 6, unit j+1 is used up, so j advances by
        // two and s resets. The first byte is unit 0 with bit 0 of unit 1 as its top bit.
        for (int i9 = 0; i9 < i7; i9++) {
            int i10 = bArr[length2] & 255;
            int i11 = (1 << (i8 + 1)) - 1;
            result[i9] = (byte) ((i10 >>> i8) + ((bArr[length2 + 1] & i11) << (7 - i8)));
            int i12 = i8 + 1;
            if (i8 == 6) {
                i8 = 0;
                length2 += 2;
            } else {
                length2++;
                i8 = i12;
            }
        }
        return result;
    }
}
