package uk.ac.CylaFen.CITA;

public class TestClientApplic
{

  public static void main(String[] args) {
    new TestClient(args).setVisible(true);
  }
}
