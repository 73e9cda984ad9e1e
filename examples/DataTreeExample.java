// DataTreeExample - fetches one object from the CITA server and shows it
// with DataTree. Start the server (see README.md) first.

import CITA.Connection;
import CITA.ConnectionHelper;
import CITA.Database;
import uk.ac.CylaFen.CITA.DataTree;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Properties;

import org.omg.CORBA.ORB;

public class DataTreeExample {

  public static void main(String args[]) throws Exception
  {
    // The ORB and the Connection, as TestClient gets them
    ORB orb = ORB.init(args, new Properties());
    URL file = new URL("file:target/cita_srv.txt");
    BufferedReader in = new BufferedReader(new InputStreamReader(file.openStream()));
    Connection conn = ConnectionHelper.narrow(orb.string_to_object(in.readLine()));

    // brassica, the first database of the list
    Database db = conn.dbconnect(conn.getDBlist()[0]);
    DataTree tree = new DataTree(db.fetchAnObject("Locus", "At2_m246"));
    System.out.print(tree.asString());

    // Walk the tree with the cursor
    tree.right();
    System.out.println("right: " + tree.getData());
    tree.down();
    System.out.println("down: " + tree.getData());
    tree.gotoTag("Homology_group");
    tree.right();
    System.out.println("Homology_group: " + tree.getData());
    tree.down();
    System.out.println("down: " + tree.getData());
  }
}
