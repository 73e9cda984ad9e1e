package uk.ac.CylaFen.CITA;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * TestClientWinAdapt 
 *
 * This object is the extension of the ability of the main class to respond to
 * window events and quit when asked to by the operating system.
 */
class TestClientWinAdapt extends WindowAdapter {

  // Class wide Debugging variable Flag
  private static final int DEBUG = 0;

  private Frame dispframe;

  /**
  * TestClientWinAdapt parameterised constructor for TestClientWinAdapt
  *
  * Keeps a reference to the display frame.
  *
  * @param fr This object should be the local display frame.
  *           It is the object used to display to user and is used for
  *           Window events.
  */

  public TestClientWinAdapt(Frame fr) {
    dispframe = fr;
  }


  /**
  * windowClosing overwriting the WindowAdapter which is overwriting the Java interface
  *
  * Quits the JVM when the window is closed.
  *
  * @param event The Window Event that this method should process.
  */

  public void windowClosing(WindowEvent event)
  {
    // Quit JVM nicly
    System.exit(0);
  }
}
