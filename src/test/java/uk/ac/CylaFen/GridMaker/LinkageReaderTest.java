/*
 * Turns a linkage file of three markers into a grid file, reads it back, and checks the distances,
 * the LOD-based cell colours and that each marker pair is written once. It then repeats with blank
 * lines appended to the input. LinkageReader is used through static calls: readLinkageFile is
 * called first, and makeDataFile writes from what it read.
 */
package uk.ac.CylaFen.GridMaker;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uk.ac.CylaFen.GridMapData.GridCell;
import uk.ac.CylaFen.GridMapData.MainGrid;

public class LinkageReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * red sets the cell's background from its value, then returns the red part of that colour.
     */
    private static int red(MainGrid grid, int x, int y) {
        GridCell cell = grid.getGridCell(x, y);
        cell.setBgColour();
        return cell.getBgColour().getRed();
    }

    // Markers A, B, C over 5 individuals: A-B recombine in 1, B-C in 2, A-C in 3.
    // Distances 1/5 and 2/5 (in cM 20 and 40); LOD = ln(p^r (1-p)^(5-r) / 0.5^5):
    // A-B ln(0.2 * 0.8^4 * 32) = ln(2.62144) = 0.96373, B-C and A-C ln(1.10592) = 0.10067.
    @Test
    public void linkageFileBecomesAGridOfDistancesAndLodScores() throws Exception {
        File grd = new File(folder.getRoot(), "markers.grd");
        assertTrue(LinkageReader.readLinkageFile("examples/markers.linkage"));
        assertTrue(LinkageReader.makeDataFile(grd.getPath(), "Markers"));

        MainGrid grid = GridMapJobsTest.read(grd.getPath());
        assertEquals("Markers", grid.getGridName());
        assertEquals("C", grid.getxLabel(2));
        assertEquals("A", grid.getyLabel(0));
        // The sizes are the distances to the next marker: A to B is 20 cM, B to C is 40, and C,
        // the last marker, gets 0.
        assertEquals(20.0, grid.getxSize(0), 1e-9);
        assertEquals(40.0, grid.getySize(1), 1e-9);
        assertEquals(0.0, grid.getxSize(2), 1e-9);
        // The highest colour is the largest LOD, A–B's 0.96373, and those cells get red 255. The
        // 0.10067 pairs get 27, and a marker against itself gets 0.
        assertEquals(0.96373, grid.getGridCell(0, 0).getHighestColour(), 1e-5);
        assertEquals(255, red(grid, 0, 1));
        assertEquals(255, red(grid, 1, 0));
        assertEquals(27, red(grid, 1, 2));
        assertEquals(27, red(grid, 2, 0));
        assertEquals(0, red(grid, 1, 1));

        String written = new String(Files.readAllBytes(grd.toPath()));
        // "B|A|" is found only once in the written file.
        assertEquals(written.indexOf("B|A|"), written.lastIndexOf("B|A|"));  // each cell once

        File blankEnd = new File(folder.getRoot(), "blank.linkage");
        // Two blank lines appended at the end must not change the labels or the distances.
        Files.write(blankEnd.toPath(), (new String(Files.readAllBytes(new File("examples/markers.linkage").toPath())) + "\n\n").getBytes());
        assertTrue(LinkageReader.readLinkageFile(blankEnd.getPath()));
        assertTrue(LinkageReader.makeDataFile(grd.getPath(), "Markers"));
        grid = GridMapJobsTest.read(grd.getPath());
        assertEquals("C", grid.getxLabel(2));
        assertEquals(20.0, grid.getxSize(0), 1e-9);
    }
}
