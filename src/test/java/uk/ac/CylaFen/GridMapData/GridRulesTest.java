/*
 * Checks how MainGrid spreads 450 pixels of a 500-pixel grid over its cells, either scaled by size
 * or split equally, and how GridCell colours a cell by its share of the highest colour number.
 * Each grid test starts from grid(), which sets the static lowest size back to 50, so one test's
 * change does not reach the next.
 */
package uk.ac.CylaFen.GridMapData;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

public class GridRulesTest {

    // x cells sized 100, none and 50; y cells 40 and 60; grid 500 pixels, axes 50
    private static MainGrid grid() {
        MainGrid grid = new MainGrid();
        double[] xSizes = {100, 0, 50};
        double[] ySizes = {40, 60};
        for (int i = 0; i < xSizes.length; i++) {
            grid.setxLabel("x" + i);
            grid.setxSize(xSizes[i]);
            grid.countX();
        }
        for (int i = 0; i < ySizes.length; i++) {
            grid.setyLabel("y" + i);
            grid.setySize(ySizes[i]);
            grid.countY();
        }
        MainGrid.setLowestSize(50);
        return grid;
    }

    @Test
    public void scaledCellsFollowTheirSizesAndTheLowestSizeStandsInForNone() {
        MainGrid grid = grid();
        grid.setUpCellSizes(false, 50, 50, new int[] {0, 0, 2, 1});
        // x: 450 pixels over 100 + 50 + 50; y: 450 pixels over 40 + 60
        assertArrayEquals(new int[] {50, 275, 388}, new int[] {grid.getCellXStart(0), grid.getCellXStart(1), grid.getCellXStart(2)});
        assertEquals(501, grid.getCellXStop(2));
        // y cell 0 gets 450 × 40 / 100 = 180 pixels, so it stops at 50 + 180 = 230.
        assertEquals(230, grid.getCellYStop(0));
        assertEquals(500, grid.getCellYStop(1));
    }

    @Test
    public void equalCellsShareTheZoomedWindow() {
        MainGrid grid = grid();
        grid.setUpCellSizes(true, 50, 50, new int[] {1, 1, 2, 1});
        // x cells 1 and 2 get 225 pixels each whatever their sizes, and y cell 1 alone gets all
        // 450.
        assertEquals(50, grid.getCellXStart(1));
        assertEquals(275, grid.getCellXStop(1));
        assertEquals(500, grid.getCellXStop(2));
        assertEquals(50, grid.getCellYStart(1));
        assertEquals(500, grid.getCellYStop(1));
    }

    @Test
    public void scaledCellsWithNoSizeAnywhereFallBackToEqualShares() {
        MainGrid grid = grid();
        MainGrid.setLowestSize(0);
        // Cell 1 is sized 0 and the lowest size is now 0 too, so there is nothing to scale by, and
        // cell 1 is expected to fill all 450 pixels.
        grid.setUpCellSizes(false, 50, 50, new int[] {1, 0, 1, 1});
        assertEquals(50, grid.getCellXStart(1));
        assertEquals(500, grid.getCellXStop(1));
    }

    @Test
    public void cellColourRunsFromBlueThroughToRedByItsShareOfTheHighest() {
        GridCell cell = new GridCell();
        GridCell.setHighestColour(4);
        cell.setColourNumber(0);
        cell.setBgColour();
        // Red rises with the number's share of 4 (2 gives 128, 1 gives 64), and blue is 255 minus
        // red in each expected colour.
        assertEquals(new Color(0, 0, 255), cell.getBgColour());
        cell.setColourNumber(2);
        cell.setBgColour();
        assertEquals(new Color(128, 254, 127), cell.getBgColour());
        cell.setColourNumber(1);
        cell.setBgColour();
        assertEquals(new Color(64, 128, 191), cell.getBgColour());
        cell.setColourNumber(4);
        cell.setBgColour();
        assertEquals(new Color(255, 0, 0), cell.getBgColour());
    }
}
