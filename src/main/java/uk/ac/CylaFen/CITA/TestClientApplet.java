/*
 * Applet startup that opens a TestClient window, passing the applet itself.
 */
package uk.ac.CylaFen.CITA;

import java.applet.Applet;

public class TestClientApplet extends Applet
{

  public void init() {

    new TestClient(this).setVisible(true);
  }

}
