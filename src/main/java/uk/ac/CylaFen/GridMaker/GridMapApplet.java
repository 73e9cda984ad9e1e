/*
 * Applet whose init opens a separate GridMapFrame window, passing the applet itself to the frame.
 */
package uk.ac.CylaFen.GridMaker;

import java.applet.Applet;

public class GridMapApplet extends Applet {

	public void init() {
		new GridMapFrame(this).setVisible(true);
	}
}
