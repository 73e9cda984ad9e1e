package uk.ac.CylaFen.GridMaker;

import static org.junit.Assert.*;

import CITA.Leaf;

import java.awt.Choice;
import java.awt.Component;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import uk.ac.CylaFen.CITA.CitaStandIn;
import uk.ac.CylaFen.GridMapData.GridCell;
import uk.ac.CylaFen.GridMapData.GridPoint;
import uk.ac.CylaFen.GridMapData.MainGrid;

public class DatabaseImportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The IOR location is set as the ior_url system property before any reader or frame is
        // built, since neither is given a location here.
        System.setProperty("ior_url", CitaStandIn.start());
    }

    @Test
    public void dbReaderReadsMapSetsMapsAndLoci() throws Exception {
        DbReader reader = new DbReader(new String[0]);
        assertEquals(Arrays.asList("brassica", "arabidopsis"), Arrays.asList(reader.getDatabaseList()));
        try {
            // An unknown database name is reported as an Exception with a fixed message.
            reader.connect("wheat");
            fail();
        } catch (Exception e) {
            assertEquals("Error - didn't find database", e.getMessage());
        }
        reader.connect("brassica");
        assertEquals(Arrays.asList("B_napus", "A_thaliana"), Arrays.asList(reader.getMapSets()));
        Leaf[] mapSet = reader.getSelectedMapSet("A_thaliana");
        // Leaves are addressed by index: index 4 holds the map At2 and index 5 holds a leaf of
        // type INT.
        assertEquals(6, mapSet.length);
        assertEquals("At2", mapSet[4].name);
        assertEquals(DbReader.INT, mapSet[5].type);
        Leaf[] map = reader.getMap("At1");
        // Follows the down links from leaf 2 twice, to the row two below it, which holds
        // At1_g2395.
        assertEquals("At1_g2395", map[map[map[2].down].down].name);
        Leaf[] locus = reader.getLocus("N1_N-fo-61-9");
        assertEquals(DbReader.POSITION, locus[3].name);
        assertEquals("12.5", locus[4].name);
        // The down link of leaf 1 lands on the PAIRWISE tag.
        assertEquals(DbReader.PAIRWISE, locus[locus[1].down].name);
        assertEquals("At1_m235", reader.getHomologyGroup("HG1")[3].name);
    }

    /**
     * Polls every 100 ms, for up to 30 s, for a showing ParameterDialog other than after, so the
     * first dialog is not mistaken for the second while it is still on screen; it throws
     * AssertionError if none appears.
     */
    private static ParameterDialog dialog(ParameterDialog after) throws Exception {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof ParameterDialog && w != after && w.isShowing())
                    return (ParameterDialog) w;
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog");
    }

    private static String names(GridCell cell) {
        String names = "";
        for (int i = 0; i < cell.numberOfPoints(); i++)
            names += cell.getGridPoint(i).getPointName() + " ";
        return names;
    }

    @Test
    public void fromDatabaseDrawsTheHomologiesBetweenTwoMapSets() throws Exception {
        final GridMapFrame frame = new GridMapFrame(new String[0]);
        // The import runs on its own thread because it waits on the dialogs that this thread
        // answers.
        Thread job = new Thread() {
            public void run() {
                frame.database_actionPerformed();
            }
        };
        job.start();
        ParameterDialog species = dialog(null);
        // Selecting index 0 in each List picks the species, and OK is fired as an action event
        // from the dialog's okayButton.
        for (Component c : species.getComponents())
            if (c instanceof List)
                ((List) c).select(0);
        species.actionPerformed(new ActionEvent(species.okayButton, ActionEvent.ACTION_PERFORMED, "OK"));
        ParameterDialog axes = dialog(species);
        Choice[] choices = new Choice[2];
        int n = 0;
        for (Component c : axes.getComponents()) {
            // The two Choices are collected in component order. The second is set to A_thaliana
            // and becomes the y axis, while the first keeps B_napus for x.
            if (c instanceof Choice)
                choices[n++] = (Choice) c;
            if (c instanceof TextField)
                ((TextField) c).setText("Napus and thaliana");
        }
        choices[1].select("A_thaliana");
        axes.actionPerformed(new ActionEvent(axes.okayButton, ActionEvent.ACTION_PERFORMED, "OK"));
        // Waits at most a minute for the import to finish before the grid is checked.
        job.join(60000);

        assertEquals("Napus and thaliana", frame.getTitle());
        // mainGrid is private, so it is read through reflection.
        Field field = GridMapFrame.class.getDeclaredField("mainGrid");
        field.setAccessible(true);
        MainGrid grid = (MainGrid) field.get(frame);
        assertEquals("B_napus", grid.getxAxisTitle());
        assertEquals("N3", grid.getxLabel(2));
        assertEquals("At2", grid.getyLabel(1));
        assertEquals(90.0, grid.getySize(1), 0);
        // Cell (x, y) holds one point for each homology group that links a map of x to a map of y,
        // listed in order; cell (2, 0) holds none.
        assertEquals("HG1 HG4 ", names(grid.getGridCell(0, 0)));
        assertEquals("HG4 ", names(grid.getGridCell(0, 1)));
        assertEquals("HG3 ", names(grid.getGridCell(1, 0)));
        assertEquals("HG2 ", names(grid.getGridCell(1, 1)));
        assertEquals("", names(grid.getGridCell(2, 0)));
        assertEquals("HG5 ", names(grid.getGridCell(2, 1)));
        // HG2's point pairs N2_pW150 at 22.0 on x with At2_m246 at 50.0 on y, the same values the
        // client test reads from the server.
        GridPoint point = grid.getGridCell(1, 1).getGridPoint(0);
        assertEquals("N2_pW150", point.getxName());
        assertEquals("At2_m246", point.getyName());
        assertEquals(22.0, point.getxPosition(), 0);
        assertEquals(50.0, point.getyPosition(), 0);
        assertEquals(1.0, point.getyError(), 0);
        point = grid.getGridCell(1, 0).getGridPoint(0);  // HG3 pairs N2_pN101 with At1_g2395, then N3_pO88
        assertEquals("At1_g2395", point.getyName());
        assertEquals(80.0, point.getyPosition(), 0);
        frame.dispose();
    }
}
