/*
 * Scores a masked QR matrix; a lower total means a better mask. computePenalty adds up run
 * penalties across rows and down columns, a 2×2 block penalty, a finder-like pattern penalty and a
 * dark/light balance penalty, treating cells equal to 1 as dark. isMaskMatch gives the condition
 * for each of the eight mask patterns, and isRowClear and isColumnClear serve only the finder
 * check.
 */
package app.qrcode.matrix;

public final class MaskPenalty {

	public static int computePenalty(ByteMatrix byteMatrix) {
		int penalty = 0;
		penalty += computeRunPenalty(byteMatrix, true);
		penalty += computeRunPenalty(byteMatrix, false);
		penalty += computeBlockPenalty(byteMatrix);
		penalty += computeFinderPenalty(byteMatrix);
		penalty += computeBalancePenalty(byteMatrix);
		return penalty;
	}

	/**
	 * Scans each row (horizontal) or each column for runs of equal cells; a run of length n ≥ 5
	 * adds 3 + (n − 5), so a run of 7 costs 5.
	 */
	public static int computeRunPenalty(ByteMatrix byteMatrix, boolean isHorizontal) {
		int penalty = 0;
		int iLimit = isHorizontal ? byteMatrix.getHeight() : byteMatrix.getWidth();
		int jLimit = isHorizontal ? byteMatrix.getWidth() : byteMatrix.getHeight();
		byte[][] array = byteMatrix.getMatrix();
		for (int i = 0; i < iLimit; ++i) {
			// -1 equals no 0/1 cell, so the first cell of each line always opens a new run.
			byte prevBit = -1;
			int runLength = 0;
			for (int j = 0; j < jLimit; ++j) {
				byte bit = isHorizontal ? array[i][j] : array[j][i];
				if (bit == prevBit) {
					runLength++;
				} else {
					if (runLength >= 5) {
						penalty += 3 + (runLength - 5);
					}
					prevBit = bit;
					runLength = 1;
				}
			}
			// Closes the run that reaches the end of the line, which the inner loop never flushes.
			if (runLength >= 5) {
				penalty += 3 + (runLength - 5);
			}
		}
		return penalty;
	}

	/**
	 * Counts every 2×2 window whose four cells are equal; windows overlap, so a solid 3×3 square
	 * counts four times and costs 12.
	 */
	public static int computeBlockPenalty(ByteMatrix byteMatrix) {
		int penalty = 0;
		byte[][] array = byteMatrix.getMatrix();
		int width = byteMatrix.getWidth();
		int height = byteMatrix.getHeight();
		for (int y = 0; y < height - 1; ++y) {
			for (int x = 0; x < width - 1; ++x) {
				byte value = array[y][x];
				if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
					penalty++;
				}
			}
		}
		return 3 * penalty;
	}

	/**
	 * Looks for 1011101 starting at each cell, both across and down, with four clear cells before
	 * or after it. Ranges that pass the edge are clipped, so the border counts as clear. Each
	 * match costs 40.
	 */
	public static int computeFinderPenalty(ByteMatrix byteMatrix) {
		int penalty = 0;
		byte[][] array = byteMatrix.getMatrix();
		int width = byteMatrix.getWidth();
		int height = byteMatrix.getHeight();
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				byte[] arrayY = array[y];

				if (x + 6 < width &&
						arrayY[x] == 1 && arrayY[x + 1] == 0 && arrayY[x + 2] == 1 &&
					arrayY[x + 3] == 1 && arrayY[x + 4] == 1 && arrayY[x + 5] == 0 &&
					arrayY[x + 6] == 1 &&
					(isRowClear(arrayY, x - 4, x) || isRowClear(arrayY, x + 7, x + 11))) {
					penalty++;
				}

				if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 &&
					array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 &&
					array[y + 6][x] == 1 &&
					(isColumnClear(array, x, y - 4, y) || isColumnClear(array, x, y + 7, y + 11))) {
					penalty++;
				}
			}
		}


		return penalty * 40;
	}

	/**
	 * Adds 10 for each whole 5% step by which the dark share differs from half. Example: 441 cells
	 * with 270 dark gives |540 − 441| = 99, then 990 / 441 = 2, for a penalty of 20.
	 */
	public static int computeBalancePenalty(ByteMatrix byteMatrix) {
		int numDark = 0;
		byte[][] array = byteMatrix.getMatrix();
		int width = byteMatrix.getWidth();
		int height = byteMatrix.getHeight();
		for (int y = 0; y < height; ++y) {
			byte[] arrayY = array[y];
			for (int x = 0; x < width; ++x) {
				if (arrayY[x] == 1) {
					++numDark;
				}
			}
		}
		int bits = byteMatrix.getHeight() * byteMatrix.getWidth();
		int percentDark = numDark * 2 - bits;
		percentDark = Math.abs(percentDark) * 10 / bits * 10;
		return percentDark;
	}

	/**
	 * Tests mask pattern 0–7 at coordinates (j, i); any other mask value throws
	 * IllegalArgumentException.
	 */
	public static boolean isMaskMatch(int mask, int j, int i) {
		switch (mask) {
				case 0:
					return ((i + j) & 0x1) == 0;

				case 1:
					return (i & 0x1) == 0;

				case 2:
					return j % 3 == 0;

				case 3:
					return (i + j) % 3 == 0;

				case 4:
					return ((i / 2 + j / 3) & 0x1) == 0;

				case 5:
					return (i * j & 0x1) + i * j % 3 == 0;

				case 6:
					return (((i * j & 0x1) + i * j % 3) & 0x1) == 0;

				case 7:
					return ((i * j % 3 + ((i + j) & 0x1)) & 0x1) == 0;

				default:
					throw new IllegalArgumentException("Invalid mask pattern: " + mask);
		}
	}

	/**
	 * Helper method for {@link #computeFinderPenalty(ByteMatrix)}
	 */
	public static boolean isRowClear(byte[] row, int from, int to) {
		from = Math.max(from, 0);
		to = Math.min(to, row.length);
		for (int i = from; i < to; ++i) {
			if (row[i] == 1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Helper method for {@link #computeFinderPenalty(ByteMatrix)}
	 */
	public static boolean isColumnClear(byte[][] array, int column, int from, int to) {
		from = Math.max(from, 0);
		to = Math.min(to, array.length);
		for (int i = from; i < to; ++i) {
			if (array[i][column] == 1) {
				return false;
			}
		}
		return true;
	}

}
