/*
 * Ends the whole JVM with status 0 when a watched window starts closing.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LinkageReader_windowAdapter extends WindowAdapter {

    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }

}
