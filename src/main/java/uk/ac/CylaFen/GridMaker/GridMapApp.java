/*
 * Standalone entry point that opens a GridMapFrame built from the command-line arguments, with a
 * window listener attached.
 */
package uk.ac.CylaFen.GridMaker;

public class GridMapApp {

	public static void main(String[] args) {
		GridMapFrame frame = new GridMapFrame(args);
		frame.addWindowListener(new GridMapApp_windowAdapter());
		frame.setVisible(true);
	}
}
