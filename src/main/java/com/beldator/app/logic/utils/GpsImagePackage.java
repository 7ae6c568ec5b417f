/*
 * Builds a packet of one length byte, then the UTF-8 text, then the payload. For "ab" and 3
 * payload bytes it returns 6 bytes: 2, 'a', 'b', then the payload. Only the low 8 bits of the
 * length are kept, so 300 becomes 44.
 */
package com.beldator.app.logic.utils;

import java.io.UnsupportedEncodingException;

public class GpsImagePackage {
	public static byte[] getPacket(String ldt, byte[] b) {
		try {
			byte[] bty = ldt.getBytes("UTF-8");

			int plen = bty.length + b.length;
			System.out.println(b.length + "    " + bty.length);
			byte[] p = new byte[plen + 1];
			System.arraycopy(InttoByteArray(bty.length,1), 0, p, 0, 1);

			System.arraycopy(bty, 0, p, 1, bty.length);
			System.arraycopy(b, 0, p, bty.length + 1, b.length);
			return p;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] InttoByteArray(int iSource, int iArrayLen) {
		byte[] bLocalArr = new byte[iArrayLen];
		// Little-endian: byte i holds bits 8i to 8i+7, and at most 4 bytes are filled.
		for (int i = 0; (i < 4) && (i < iArrayLen); i++) {
			bLocalArr[i] = (byte) (iSource >> 8 * i & 0xFF);
		}
		return bLocalArr;
	}

	// 低位在前
	public static int BytestoInt(byte[] b) {
		int mask = 0xff;
		int temp = 0;
		int res = 0;
		for (int i = 0; i < b.length; i++) {
			temp = b[i] & mask;
			res += temp << 8 * i;
		}
		return res;
	}
}
