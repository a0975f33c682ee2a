/*
 * Holds one block's data bytes with its error-correction bytes, keeping the given arrays without
 * copying them.
 */
package app.qrcode.matrix;

/**
 * 代表QR码里数据和纠错位
 */
public final class BlockPair {

	public final byte[] dataBytes;
	public final byte[] errorCorrectionBytes;

	public BlockPair(byte[] data, byte[] errorCorrection) {
		dataBytes = data;
		errorCorrectionBytes = errorCorrection;
	}

	public byte[] getData() {
		return dataBytes;
	}

	public byte[] getErrorCorrection() {
		return errorCorrectionBytes;
	}
}
