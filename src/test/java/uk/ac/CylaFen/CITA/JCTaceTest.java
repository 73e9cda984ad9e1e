package uk.ac.CylaFen.CITA;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.net.URL;

import org.junit.Test;

public class JCTaceTest {

    private TextArea result, history;

    private TextField query;

    private Choice databases;

    private JCTace applet;

    /**
     * ask stands in for pressing Enter: the field holds the query, and the action event carries
     * the same text.
     */
    private void ask(String text) {
        query.setText(text);
        applet.action(new Event(query, Event.ACTION_EVENT, text), text);
    }

    @Test
    public void queriesGoToTheChosenDatabase() throws Exception {
        final String iorUrl = CitaStandIn.start();
        applet = new JCTace();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            // Only the ior_url parameter is answered; every other lookup gets null.
            public String getParameter(String name) { return name.equals("ior_url") ? iorUrl : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        Frame frame = new Frame("JCTace");
        frame.add(applet);
        frame.setSize(760, 620);
        applet.init();
        frame.setVisible(true);
        // Waits up to 100 × 50 ms for the frame to show before calling start, and goes on after 5
        // s even if it hasn't.
        for (int i = 0; i < 100 && !applet.isShowing(); i++)
            Thread.sleep(50);
        applet.start();
        // start connects on applet.thread, and joining it for at most 30 s lets initalised be
        // checked after the connection has been made.
        applet.thread.join(30000);
        assertTrue(applet.initalised);

        for (Component c : applet.getComponents()) {
            // The first TextArea found is taken as the results and the second as the history, so
            // this depends on the order in which the components were added.
            if (c instanceof TextArea)
                if (result == null)
                    result = (TextArea) c;
                else
                    history = (TextArea) c;
            if (c instanceof TextField)
                query = (TextField) c;
            if (c instanceof Choice)
                databases = (Choice) c;
        }
        assertEquals("brassica", databases.getSelectedItem());
        // The choice holds three entries while the server reports two databases; a query after
        // picking index 0 fails below.
        assertEquals(3, databases.getItemCount());

        ask("find Locus At2*");
        assertEquals("At2_nga168\nAt2_m246\n", result.getText());
        ask("show Locus At1_m235");
        assertTrue(result.getText().startsWith("At1_m235   Map              At1   Position   10.0"));
        // A query the server can't answer shows the fixed failure text, but it still goes into the
        // history.
        ask("tell me");
        assertEquals("JCTace: Query failed", result.getText());
        assertTrue(history.getText().endsWith("find Locus At2*\nshow Locus At1_m235\ntell me\n"));

        // Choosing a database is also an action event; it reconnects, and the result text ends
        // with the ready message.
        databases.select("arabidopsis");
        applet.action(new Event(databases, Event.ACTION_EVENT, "arabidopsis"), "arabidopsis");
        assertTrue(result.getText().endsWith("Connected. Ready for query.\n"));
        ask("find Locus *");
        assertEquals("nga168\nnga8\n", result.getText());

        databases.select(0);
        applet.action(new Event(databases, Event.ACTION_EVENT, databases.getItem(0)), databases.getItem(0));
        ask("find Locus *");
        // A query made after choosing the first entry fails.
        assertEquals("JCTace: Query failed", result.getText());
        frame.dispose();
    }
}
