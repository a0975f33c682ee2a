/*
 * Checks the run, 2x2 block, finder and balance penalties of a QR-style matrix, their total, and
 * the eight mask conditions, using small matrices written as strings of 0 and 1.
 */
package app.qrcode.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MaskPenaltyTest {

    /** A matrix from rows of '0' and '1'. */
    private static ByteMatrix matrix(String... rows) {
        // Width comes from the first row, so every row has to be the same length.
        ByteMatrix matrix = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                matrix.set(x, y, rows[y].charAt(x) - '0');
            }
        }
        return matrix;
    }

    private static ByteMatrix column(String cells) {
        // Splitting on the empty string gives one cell per row, a matrix one cell wide.
        return matrix(cells.split(""));
    }

    @Test
    public void runPenaltyCountsRunsOfFiveOrMore() {
        // 18 is 8 for the runs (3 for five 1s, 3 + 2 for seven 0s) plus 10 for the balance at 5
        // ones in 12 cells; a single row holds no block or finder pattern.
        assertEquals(18, MaskPenalty.computePenalty(matrix("111110000000")));
        assertEquals(0, MaskPenalty.computeRunPenalty(matrix("111101111"), true));
        // The flag picks the direction: false scans columns and finds the 8, true scans rows,
        // where every run in a one-wide matrix is one cell long.
        assertEquals(8, MaskPenalty.computeRunPenalty(column("111110000000"), false));
        assertEquals(0, MaskPenalty.computeRunPenalty(column("111110000000"), true));
    }

    @Test
    public void blockFinderAndBalancePenalties() {
        // Only the top-left 2x2 square is all one value, scoring 3.
        assertEquals(3, MaskPenalty.computeBlockPenalty(matrix("110", "110", "001")));
        // The 1011101 pattern at index 4 has four 0s on both sides yet scores 40 once; the column
        // copy gives the same, so both directions are scanned.
        assertEquals(40, MaskPenalty.computeFinderPenalty(matrix("000010111010000")));
        assertEquals(40, MaskPenalty.computeFinderPenalty(column("000010111010000")));
        // The same pattern here has 1000 before it and a single cell after, so no four 0s border
        // it.
        assertEquals(0, MaskPenalty.computeFinderPenalty(matrix("100010111011")));
        // Four 1s of 4 cells score 100, three of 4 score 50 and an even split 0.
        assertEquals(100, MaskPenalty.computeBalancePenalty(matrix("11", "11")));
        assertEquals(50, MaskPenalty.computeBalancePenalty(matrix("11", "10")));
        assertEquals(0, MaskPenalty.computeBalancePenalty(matrix("10", "01")));
    }

    @Test
    public void maskPatterns() {
        // The cases fit the standard mask conditions with y as the row: mask 0 needs x + y even,
        // mask 1 needs y even, mask 3 needs (x + y) mod 3 = 0, and mask 6 needs (xy mod 2) + (xy
        // mod 3) even, which at (1, 2) is 0 + 2.
        assertTrue(MaskPenalty.isMaskMatch(0, 1, 1));
        assertFalse(MaskPenalty.isMaskMatch(0, 1, 0));
        assertTrue(MaskPenalty.isMaskMatch(1, 1, 2));
        assertFalse(MaskPenalty.isMaskMatch(1, 2, 1));
        assertTrue(MaskPenalty.isMaskMatch(2, 3, 1));
        assertFalse(MaskPenalty.isMaskMatch(2, 1, 3));
        assertTrue(MaskPenalty.isMaskMatch(3, 1, 2));
        assertFalse(MaskPenalty.isMaskMatch(4, 3, 0));
        assertTrue(MaskPenalty.isMaskMatch(4, 0, 4));
        assertTrue(MaskPenalty.isMaskMatch(5, 2, 3));
        assertFalse(MaskPenalty.isMaskMatch(5, 1, 1));
        assertTrue(MaskPenalty.isMaskMatch(6, 1, 2));
        assertFalse(MaskPenalty.isMaskMatch(6, 1, 5));
        assertTrue(MaskPenalty.isMaskMatch(7, 0, 0));
        assertFalse(MaskPenalty.isMaskMatch(7, 1, 1));
        // Mask numbers run from 0 to 7; 8 is rejected.
        assertThrows(IllegalArgumentException.class, () -> MaskPenalty.isMaskMatch(8, 0, 0));
    }
}
