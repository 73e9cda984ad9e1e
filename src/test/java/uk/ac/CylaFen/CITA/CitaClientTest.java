package uk.ac.CylaFen.CITA;

import static org.junit.Assert.*;

import CITA.Connection;
import CITA.ConnectionHelper;
import CITA.DBdetails;
import CITA.Database;
import CITA.Failed;
import CITA.Leaf;
import CITA.NullReturn;
import CITA.TableCell;

import java.awt.Component;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;

public class CitaClientTest {

    private static String iorUrl;

    private static Connection connection;

    @BeforeClass
    public static void connect() throws Exception {
        // start launches the server at most once per JVM, so other test classes reach the same
        // server through the same IOR file.
        iorUrl = CitaStandIn.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(new URL(iorUrl).openStream()));
        ORB orb = ORB.init(new String[0], null);
        // The first line of the IOR file is the stringified object reference, which narrow turns
        // into the Connection interface.
        connection = ConnectionHelper.narrow(orb.string_to_object(in.readLine()));
        in.close();
    }

    @Test
    public void clientCallsGetTheServersAnswers() throws Exception {
        DBdetails[] databases = connection.getDBlist();
        // The server reports two databases. Index 0 is used for the class and object checks below,
        // and the host and port of index 1 are reused by the direct connect call at the end.
        assertEquals(2, databases.length);
        assertEquals("arabidopsis", databases[1].name);
        assertEquals("localhost", databases[1].hostname);
        assertEquals(23101, databases[1].port);

        Database db = connection.dbconnect(databases[0]);
        assertEquals(Arrays.asList("Map_set", "Map", "Locus", "Homology_group", "Paper"), Arrays.asList(db.classes()));
        // Counts follow the name pattern: "*" gives all ten loci here, and the narrower pattern
        // gives two.
        assertEquals(10, db.count("Locus", "*"));
        assertEquals(2, db.count("Locus", "N?_pW1*"));
        assertEquals(Arrays.asList("aa1997_lagercrantz", "aa1998_sharpe"), Arrays.asList(db.list("Paper", "aa*")));

        Leaf[] locus = db.fetchAnObject("Locus", "At2_m246");
        // DataTree lays the flat leaf array out as rows. At2_m246 gives four rows, with its 50.0
        // position, of type float, in the fifth column of the first row.
        DataTree tree = new DataTree(locus);
        assertEquals("Locus", tree.objType());
        TableCell[][] rows = tree.getAsArray();
        assertEquals(4, rows.length);
        assertEquals("50.0", rows[0][4].dataItem);
        assertEquals("float", rows[0][4].dataType);
        assertEquals("HG5", rows[3][2].dataItem);

        // rawQuery answers as text, with one object name per line and each line ending in a
        // newline.
        assertEquals("At2_nga168\nAt2_m246\n", db.rawQuery("find Locus At2*"));
        assertTrue(db.rawQuery("show Map_set A_thaliana").startsWith("A_thaliana   Map   At1   120   \n"));

        // One row comes back per requested name. Each cell carries both a value and its type, such
        // as the map N1 for the first marker.
        TableCell[][] table = db.pGetTable("map.point", new String[] {"N1_N-fo-61-9", "N2_pW150"});
        assertEquals(2, table.length);
        assertEquals("N1", table[0][1].dataItem);
        assertEquals("Map", table[0][1].dataType);
        assertEquals("22.0", table[1][2].dataItem);

        // Connecting by host and port reaches the second database directly, and it lists three
        // classes instead of five.
        Database other = connection.connect("localhost", 23101);
        assertEquals(Arrays.asList("Locus", "Map", "Paper"), Arrays.asList(other.classes()));
    }

    @Test
    public void serverErrorsReachTheCallerWithTheirWhy() throws Exception {
        // Each call below asks for something that is absent. list and fetchAnObject fail with
        // Failed, while rawQuery, pGetTable and both connection lookups fail with NullReturn.
        Database db = connection.dbconnect(connection.getDBlist()[0]);
        try {
            db.list("Gene", "*");
            // fail is reached only if the call returns normally.
            fail();
        } catch (Failed e) {
            assertEquals("No class Gene", e.why);
        }
        try {
            db.fetchAnObject("Locus", "zz");
            fail();
        } catch (Failed e) {
            assertEquals("No object Locus zz", e.why);
        }
        try {
            db.rawQuery("list Locus");
            fail();
        } catch (NullReturn e) {
            assertEquals("Unknown query: list Locus", e.why);
        }
        try {
            db.pGetTable("map.gene", new String[] {"x"});
            fail();
        } catch (NullReturn e) {
            assertEquals("No column map.gene", e.why);
        }
        try {
            // The lookup goes by name, so an unknown name fails even though a host and port are
            // given.
            connection.dbconnect(new DBdetails("wheat", "localhost", 23100));
            fail();
        } catch (NullReturn e) {
            assertEquals("No database named wheat", e.why);
        }
        try {
            connection.connect("localhost", 1);
            fail();
        } catch (NullReturn e) {
            assertEquals("No database at localhost:1", e.why);
        }
    }

    @Test
    public void testClientRunsItsTests() {
        // The URL field and the output area are found by walking the window's components; the last
        // TextField and the last TextArea seen are the ones kept.
        TestClient client = new TestClient(new String[0]);
        TextField url = null;
        TextArea display = null;
        for (Component c : client.getComponents()) {
            if (c instanceof TextField)
                url = (TextField) c;
            if (c instanceof TextArea)
                display = (TextArea) c;
        }
        // A location that doesn't exist comes first, and the run must report that it can't read it
        // instead of throwing.
        url.setText(iorUrl + ".missing");
        // Firing the action on the field hands the new location to the client before performTests
        // runs.
        client.actionPerformed(new ActionEvent(url, ActionEvent.ACTION_PERFORMED, ""));
        client.performTests();
        assertTrue(display.getText().contains("Can't read from"));

        url.setText(iorUrl);
        client.actionPerformed(new ActionEvent(url, ActionEvent.ACTION_PERFORMED, ""));
        client.performTests();
        String text = display.getText();
        assertTrue(text.contains("Database 1: arabidopsis Host: localhost Port: 23101\n"));
        assertTrue(text.contains("Connecting to database: brassica\n"));
        assertTrue(text.contains("Class 4: \tPaper \t3 objects\n"));
        assertTrue(text.contains("1: aa1998_sharpe\n"));
        assertTrue(text.contains("N1_N-fo-61-9\tN1\t12.5\t\n"));
        // The run against the real location must leave no error marker in the output.
        assertFalse(text.contains("*** Error"));
        // dispose releases the window so the test run doesn't keep it open.
        client.dispose();
    }
}
