/*
 * Command-line entry point that builds a TestClient from the arguments, attaches a window
 * listener, then shows it.
 */
package uk.ac.CylaFen.CITA;

public class TestClientApplic
{

  public static void main(String[] args) {
    TestClient client = new TestClient(args);
    client.addWindowListener(new TestClientWinAdapt(client));
    client.setVisible(true);
  }
}
