/*
 * Grid of byte cells stored row-major as bytes[y][x], so every accessor takes x (column) first and
 * y (row) second. toString prints cells equal to 0 or 1 as digits and any other value as a blank.
 */
package app.qrcode.matrix;

import java.util.Arrays;

/**
 * 布尔值矩阵表示 从左到右，从上到下，用这个类表示位矩阵。
 *
 */
public final class ByteMatrix {

	public final byte[][] bytes;
	public final int width;
	public final int height;

	public ByteMatrix(int width, int height) {
		bytes = new byte[height][width];
		this.width = width;
		this.height = height;
	}

	public void clear(byte value) {
		for (byte[] aByte : bytes) {
			Arrays.fill(aByte, value);
		}
	}

	public byte get(int x, int y) {
		return bytes[y][x];
	}

	public byte[][] getMatrix() {
		return bytes;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public void set(int x, int y, int value) {
		bytes[y][x] = (byte) value;
	}

	public void setBoolean(int x, int y, boolean value) {
		bytes[y][x] = (byte) (value ? 1 : 0);
	}

	@Override
	public String toString() {
		// The initial capacity allows two characters per cell; the builder grows as needed for the
		// newline at the end of each row.
		StringBuilder result = new StringBuilder(2 * width * height + 2);
		for (int y = 0; y < height; ++y) {
			byte[] bytesY = bytes[y];
			for (int x = 0; x < width; ++x) {
				switch (bytesY[x]) {
				case 0:
					result.append(" 0");
					break;
				case 1:
					result.append(" 1");
					break;
				default:
					result.append("  ");
					break;
				}
			}
			result.append('\n');
		}
		return result.toString();
	}
}
