/*
 * Tests the GridMaker jobs on the example grid file. It covers reading from a path and from a file
 * URL, refusing files that are not grids, and a gzipped serialised save that opens again with its
 * colours. Each plot type is painted through the print path into a 700×700 image, whose pixels are
 * then checked. Clicks and zoom are driven through GridMap, using coordinates taken from each
 * cell's start and stop as setUpGrid laid them out.
 */
package uk.ac.CylaFen.GridMaker;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uk.ac.CylaFen.GridMapData.GridCell;
import uk.ac.CylaFen.GridMapData.GridPoint;
import uk.ac.CylaFen.GridMapData.MainGrid;

public class GridMapJobsTest {

    static final String EXAMPLE = "examples/brassica.grd";

    /**
     * Colours are compared as 24-bit RGB, so every pixel read below is masked with 0xffffff to
     * drop the alpha byte.
     */
    static final int BLACK = 0x000000, GREEN = 0x00ff00, RED = 0xff0000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * read asserts isData after makeGrid, so a file that doesn't parse as grid data fails the test
     * here.
     */
    static MainGrid read(String name) {
        FileReader reader = new FileReader();
        MainGrid grid = reader.makeGrid(name);
        assertTrue(reader.isData());
        return grid;
    }

    /** Paints the grid as the print job does and returns the page. */
    static BufferedImage print(GridMap gridMap) {
        // A TYPE_INT_RGB image starts all black, which is why the title check below looks for any
        // pixel that isn't black.
        BufferedImage page = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        gridMap.setPrintStatus(true);
        gridMap.print(page.getGraphics());
        return page;
    }

    /**
     * Samples the pixel at the middle of cell (x, y) using integer division; a start of 100 and a
     * stop of 151 give 125.
     */
    static int centre(BufferedImage page, MainGrid grid, int x, int y) {
        return page.getRGB((grid.getCellXStart(x) + grid.getCellXStop(x)) / 2,
            (grid.getCellYStart(y) + grid.getCellYStop(y)) / 2) & 0xffffff;
    }

    static File write(File file, String text) throws Exception {
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
        return file;
    }

    @Test
    public void fromFileAndFromUrlReadTheGrid() {
        MainGrid grid = read(EXAMPLE);
        assertEquals("Brassica napus against Arabidopsis thaliana", grid.getGridName());
        assertEquals("B_napus", grid.getxAxisTitle());
        assertEquals("A_thaliana", grid.getyAxisTitle());
        // getCountX is 2 while x labels reach index 2, so counts are last indexes: three x maps
        // and two y maps, which is why loops below run to <= the count.
        assertEquals(2, grid.getCountX());
        assertEquals("N3", grid.getxLabel(2));
        assertEquals("At2", grid.getyLabel(1));
        assertEquals(120.0, grid.getySize(0), 0);
        assertEquals(2, grid.getGridCell(0, 0).numberOfPoints());
        assertEquals(0, grid.getGridCell(2, 0).numberOfPoints());
        GridPoint point = grid.getGridCell(1, 0).getGridPoint(0);
        assertEquals("HG3", point.getPointName());
        assertEquals("N2_pN101", point.getxName());
        assertEquals(80.0, point.getyPosition(), 0);
        assertEquals(1.2, point.getyError(), 0);
        assertEquals(GridPoint.TRIANGLE_POINT, point.getPointShape());
        // The first point in cell (1, 0) is a triangle and the first in (0, 0) a circle, both
        // shapes read from the file.
        assertEquals(GridPoint.CIRCLE_POINT, grid.getGridCell(0, 0).getGridPoint(0).getPointShape());

        // A file: URI goes through the same makeGrid and gives the same grid.
        MainGrid fromUrl = read(new File(EXAMPLE).toURI().toString());
        assertEquals(grid.getGridName(), fromUrl.getGridName());
        assertEquals(2, fromUrl.getGridCell(1, 1).numberOfPoints());
    }

    @Test
    public void fileReaderRefusesWhatIsNotAGrid() throws Exception {
        FileReader reader = new FileReader();
        // A missing file gives null instead of an exception.
        assertNull(reader.makeGrid(folder.getRoot() + "/missing.grd"));

        reader = new FileReader();
        // A file without grid section headers is read, but isData reports false.
        reader.makeGrid(write(folder.newFile("notes.txt"), "Some notes\nmore\n").getPath());
        assertFalse(reader.isData());

        // The three files below share a title and data header, and for each of them makeGrid
        // returns null. The first has a size that is not a number, the second a map row of two
        // fields, and the third a data point row of eight fields after two map rows.
        String head = "//***GRID TITLE***\nT\n//***GRID DATA***\n";
        assertNull(new FileReader().makeGrid(write(folder.newFile("a.grd"), head + "N1|0|many\n//***END\n").getPath()));
        assertNull(new FileReader().makeGrid(write(folder.newFile("b.grd"), head + "N1|0\n//***END\n").getPath()));
        assertNull(new FileReader().makeGrid(write(folder.newFile("c.grd"),
            head + "N1|0|10\nAt1|1|10\n//***END\n//***DATA POINTS***\nP|N1|a|1.0|0.1|At1|b|2.0\n//***END\n").getPath()));
    }

    @Test
    public void savedGridOpensAgainWithItsColours() throws Exception {
        MainGrid grid = read(EXAMPLE);
        File saved = folder.newFile("brassica.gmap");
        // The save is Java serialisation inside gzip, and opening it wraps the streams in the same
        // order.
        ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(saved)));
        out.writeObject(grid);
        out.close();

        // The highest colour is static in GridCell, so it is reset as a new run would have it; the
        // colours checked below must then come from the opened grid.
        GridCell.setHighestColour(0);  // as in a new run
        ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new FileInputStream(saved)));
        MainGrid opened = (MainGrid) in.readObject();
        in.close();
        assertEquals("At1", opened.getyLabel(0));
        assertEquals("HG4", opened.getGridCell(0, 1).getGridPoint(0).getPointName());

        GridMap gridMap = new GridMap();
        gridMap.setUpGrid(opened, GridMap.PLOT_COLOUR);
        BufferedImage page = print(gridMap);
        // Pixels just inside the corners of cells (0, 0) and (2, 0) must be red and blue under the
        // colour plot.
        assertEquals(RED, page.getRGB(opened.getCellXStart(0) + 2, opened.getCellYStart(0) + 2) & 0xffffff);
        assertEquals(0x0000ff, page.getRGB(opened.getCellXStart(2) + 2, opened.getCellYStart(0) + 2) & 0xffffff);
    }

    @Test
    public void binaryAndNameMatchPlotsColourTheirCellsAndThePrintCarriesTheTitle() {
        MainGrid grid = read(EXAMPLE);
        GridMap gridMap = new GridMap();
        // With a threshold of 2, cells (0, 0) and (1, 1), which hold two points each, turn green,
        // while (1, 0) stays black.
        gridMap.setBinaryThreshold(2);
        gridMap.setUpGrid(grid, GridMap.PLOT_BINARY);
        BufferedImage page = print(gridMap);
        assertEquals(GREEN, centre(page, grid, 0, 0));
        assertEquals(GREEN, centre(page, grid, 1, 1));
        assertEquals(BLACK, centre(page, grid, 1, 0));

        // Scans 60 × 25 pixels from the grid's left edge, just below the last row, for any pixel
        // that isn't black; the printed title must supply one.
        boolean title = false;
        for (int x = grid.getCellXStart(0); x < grid.getCellXStart(0) + 60; x++)
            for (int y = grid.getCellYStop(1); y < grid.getCellYStop(1) + 25; y++)
                title |= (page.getRGB(x, y) & 0xffffff) != BLACK;
        assertTrue(title);

        // Under the name-match plot, repainted from the same grid, cell (0, 0) is black.
        gridMap.setPlotType(GridMap.PLOT_NAME_MATCH);
        assertEquals(BLACK, centre(print(gridMap), grid, 0, 0));
    }

    @Test
    public void scaledAndRandomPlotsPlacePointsInTheirCells() {
        MainGrid grid = read(EXAMPLE);
        GridMap gridMap = new GridMap();
        // With error bars on, setUpGrid also works out each point's screen error.
        gridMap.setErrorBarsOn(true);
        gridMap.setUpGrid(grid, GridMap.PLOT_SCALED);
        GridPoint point = grid.getGridCell(0, 0).getGridPoint(0);  // 12.5 of 100 on x, 10 of 120 on y
        double width = grid.getCellXStop(0) - grid.getCellXStart(0);
        // Scaled x is the cell start plus position over map size times 80% of the cell width. 12.5
        // / 100 is 0.125, so in a 100-pixel cell the point sits 10 pixels in, and the 1.5 error
        // scales the same way to 1.2 pixels.
        assertEquals(grid.getCellXStart(0) + 0.125 * 0.8 * width, point.getScreenxSize(), 1e-9);
        assertEquals(1.5 / 100 * 0.8 * width, point.getScreenxError(), 1e-9);

        // Random placement can put a point anywhere in its cell, bounds included, and every point
        // of every cell is checked.
        gridMap.setPlotType(GridMap.PLOT_RANDOM);
        for (int x = 0; x <= grid.getCountX(); x++)
            for (int y = 0; y <= grid.getCountY(); y++)
                for (int p = 0; p < grid.getGridCell(x, y).numberOfPoints(); p++) {
                    point = grid.getGridCell(x, y).getGridPoint(p);
                    assertTrue(point.getScreenxSize() >= grid.getCellXStart(x));
                    assertTrue(point.getScreenxSize() <= grid.getCellXStop(x));
                    assertTrue(point.getScreenySize() >= grid.getCellYStart(y));
                    assertTrue(point.getScreenySize() <= grid.getCellYStop(y));
                }
    }

    @Test
    public void zoomAndClicksPickCellsColumnsAndRows() {
        MainGrid grid = read(EXAMPLE);
        GridMap gridMap = new GridMap();
        gridMap.setUpGrid(grid, GridMap.PLOT_RANDOM);
        int[] x = new int[3], y = new int[2];
        for (int i = 0; i < 3; i++)
            x[i] = (grid.getCellXStart(i) + grid.getCellXStop(i)) / 2;
        for (int i = 0; i < 2; i++)
            y[i] = (grid.getCellYStart(i) + grid.getCellYStop(i)) / 2;

        // A click inside a cell highlights only that cell.
        gridMap.checkMouseClick(x[2], y[1]);
        assertTrue(grid.getGridCell(2, 1).highlighted());
        // A click 5 pixels above the first row hits the column label, highlights the whole column
        // and clears the earlier cell; a click left of the first column picks the row in the same
        // way.
        gridMap.checkMouseClick(x[1], grid.getCellYStart(0) - 5);  // column label
        assertFalse(grid.getGridCell(2, 1).highlighted());
        assertTrue(grid.getGridCell(1, 0).highlighted());
        assertTrue(grid.getGridCell(1, 1).highlighted());
        gridMap.checkMouseClick(grid.getCellXStart(0) - 5, y[0]);  // row label
        assertFalse(grid.getGridCell(1, 1).highlighted());
        assertTrue(grid.getGridCell(2, 0).highlighted());

        // flipToggle swaps the axes for clicks, so the click given as (y[1], x[0]) lands on cell
        // (0, 1); the second flip restores the normal order.
        gridMap.flipToggle();
        gridMap.checkMouseClick(y[1], x[0]);
        assertTrue(grid.getGridCell(0, 1).highlighted());
        gridMap.flipToggle();

        int axis = grid.getCellXStart(0);
        // zoomStart before zoom is ignored, and the coordinates stay the full grid {0, 0, 2, 1},
        // that is, the first and last column and row.
        gridMap.zoomStart(x[1], y[0]);  // not zooming yet
        assertArrayEquals(new int[] {0, 0, 2, 1}, gridMap.getZoomCoords());
        gridMap.zoom();
        // Dragging from cell (2, 1) back to (1, 0) gives {1, 0, 2, 1}, so the corners are ordered,
        // and column 1 now starts where column 0 did.
        gridMap.zoomStart(x[2], y[1]);
        gridMap.zoomStop(x[1], y[0]);
        assertArrayEquals(new int[] {1, 0, 2, 1}, gridMap.getZoomCoords());
        assertEquals(axis, grid.getCellXStart(1));  // the zoomed cells fill the grid
        gridMap.restoreZoom();
        assertArrayEquals(new int[] {0, 0, 2, 1}, gridMap.getZoomCoords());
        gridMap.zoom();
        gridMap.zoomStart(x[2], y[1]);
        // Releasing 5 pixels past the last column's stop leaves the zoom unchanged.
        gridMap.zoomStop(grid.getCellXStop(2) + 5, y[0]);  // released outside: no zoom
        assertArrayEquals(new int[] {0, 0, 2, 1}, gridMap.getZoomCoords());
    }
}
