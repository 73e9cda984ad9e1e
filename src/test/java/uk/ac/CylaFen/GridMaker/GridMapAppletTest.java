package uk.ac.CylaFen.GridMaker;

import static org.junit.Assert.*;

import java.awt.Frame;

import org.junit.Test;

public class GridMapAppletTest {

    @Test
    public void appletOpensTheGridMapFrameWithWhatItMayDo() {
        new GridMapApplet().init();
        GridMapFrame frame = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof GridMapFrame && f.isShowing())
                frame = (GridMapFrame) f;
        // with no security manager the applet may read, connect and print
        assertTrue(frame.fromfile.isEnabled());
        assertTrue(frame.openGrid.isEnabled());
        assertTrue(frame.database.isEnabled());
        assertTrue(frame.url.isEnabled());
        assertFalse(frame.saveGrid.isEnabled());
        assertFalse(frame.gridPrint.isEnabled());
        assertFalse(frame.zoomButton.isEnabled());

        frame.fileExit_actionPerformed();  // an applet's frame closes, the host goes on
        assertFalse(frame.isDisplayable());
    }
}
