package uk.ac.CylaFen.CITA;

import CITA.Connection;
import CITA.ConnectionHelper;
import CITA.DBdetails;
import CITA.Database;
import CITA.Failed;
import CITA.NullReturn;
import CITA.TableCell;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * TestClient is the test harness for the CITA calls. The idea is to
 * provide a simple interface to test the different server calls. This
 * also tests the connectivity made by the CITA system when making the ORB
 * refferenced call.
 *
 * The user interface for this object is something very bad but will suffice
 * for a testing interface. It can be started from a web browser or
 * standalone on the command line. It only displays a text report.
 */


public class TestClient extends Frame implements ActionListener
{

    // Class wide Debugging variable Flag
    private static final int DEBUG = 0;

    // Variables
    private TextArea test_display = null;

    private String ior_url="http://cita-server.example/development/CITA/IOR/cita_csrv.txt";

    private TextField ior_url_box = null;

    private Button go_button = null;
    private Button clear_button = null;
    private Button exit_button = null;

    private ORB orb = null;


    /**
    * TestClient standard constructor for testclient
    *
    * Simply builds the user interface. No ORB is created, so the tests
    * cannot be run from an instance made this way.
    *
    */

    public TestClient() {
      // Call the layout part of the builder.
      buildInterface();
    }


    /**
    * TestClient applet constructor for testclient
    *
    * This is the constructor for running the Client out of an applet.
    *
    * @param app_usr   This is the applet parent of this class.
    */

    public TestClient(Applet app_usr) {
      // Call the layout part of the builder.
      buildInterface();

      if (app_usr != null)
        orb = ORB.init(app_usr, new Properties());
    }


    /**
    * TestClient paramnetrised constructor for testclient
    *
    * Builds the user interface and passes the paramnetrised list to the
    * ORB initialisation.
    *
    * @param param_tab   List of paramnetrised values handed to the ORB.
    */

    public TestClient(String[] param_tab) {
      // Call the layout part of the builder.
      buildInterface();

      // Create ORB
      if (param_tab != null)
        orb = ORB.init(param_tab, new Properties());

    }

    /**
    * actionPerformed - What we do with button presses
    *
    * This method will handel basic button actions and the URL text field.
    *
    */
    public void actionPerformed( ActionEvent evt )
    {
      // Do we need to run test
      if ( evt.getSource() == go_button )
        performTests();

      // Run the clear screen over the applet to erase text
      else if ( evt.getSource() == clear_button )
      {
        test_display.setText("");
      }

      // All taks finished. Exit the testclient system
      else if ( evt.getSource() == exit_button )
        System.exit(0);

      // Grab new text
      else if (evt.getSource() == ior_url_box)
      {
        ior_url = ior_url_box.getText();
      }
    }

    /**
    * buildInterface - builds the user interface
    *
    * Create frame and attach objects to display. Builds the visual display
    * with a scrolling text area for messages, the control buttons and a
    * field for the IOR URL.
    *
    * Used internally and called by the constuctors.
    */
    public void buildInterface()
    {
      // Set the layout manager
      this.setLayout(new BorderLayout());

      // Set the title of the frame
      this.setTitle("CITA Test Client");

      // Create message display frame
      test_display = new TextArea(10, 65);
      test_display.setEditable(false);
      this.add("Center", test_display);

      // Add some buttons, for fun
      Container bp = new Panel();
      go_button = new Button("Run Test");
      go_button.addActionListener(this);
      bp.add(go_button);

      clear_button = new Button("Clear");
      clear_button.addActionListener(this);
      bp.add(clear_button);

      exit_button = new Button("Exit");
      exit_button.addActionListener(this);
      bp.add(exit_button);

      this.add(bp, "South");

      // Create a text field to get URL for IOR
      ior_url_box = new TextField(ior_url, 60);      
      ior_url_box.addActionListener(this);
      this.add(ior_url_box, "North");

      // Report JVM info
      test_display.append("java.vendor "+java.lang.System.getProperty("java.vendor")+"\n");
      test_display.append("java.version "+java.lang.System.getProperty("java.version")+"\n");
    
      this.setSize(600, 300);
    }


    /**
    * performTests - does all the grunt work for testclient
    *
    * Performs the tests. They tend to be all chained together as they pass 
    * data between the different calls.
    *
    * Called when the "Run Test" button is pressed.
    */
    public void performTests()
    {
      // Check we have an ORB
      if (orb == null)
      {
        test_display.append("*** Error: Invalid ORB reference ***\n");
        return;
      }

      // Read IOR file
      Connection cita_conn = null;
      String iorString = null;

      try 
      {
        test_display.append("IOR URL: "+ior_url+"\n");

        URL file = new URL(ior_url);
        BufferedReader in = new BufferedReader(
                                new InputStreamReader(file.openStream()));
        iorString = in.readLine();
        in.close();
        file = null;
      }
      catch( IOException e)
      {
        test_display.append("Can't read from '"+e.getMessage()+"'\n");
        e.printStackTrace();
        return;
      }

      // Open Connection
      try
      {
        cita_conn = ConnectionHelper.narrow(orb.string_to_object(iorString));
      }
      catch (SystemException e)
      {
        test_display.append("*** Error: "+e.toString()+" ***\n");
        e.printStackTrace();
        return;
      }

      // Get list of databases available
      test_display.append("Test: Connection.getDBlist()\n");

      DBdetails dbdeats[] = null;
      try {
        dbdeats = cita_conn.getDBlist();
      }
      catch (NullReturn nr)
      {
        test_display.append("*** Error: ["+nr.toString()+"] "+nr.why+" ***\n");
        nr.printStackTrace();
        return;
      }
      catch (SystemException e)
      {
        test_display.append("*** Error: "+e.toString()+" ***\n");
        e.printStackTrace();
        return;
      }

      // Print out the names and details
      for (int i=0; i<dbdeats.length; i++)
      {
        test_display.append("Database "+i+": ");
        test_display.append(dbdeats[i].name + " ");
        test_display.append("Host: "+dbdeats[i].hostname + " ");
        test_display.append("Port: "+dbdeats[i].port +"\n");
      }

      // Connect to a database, just pick the first in the array
      Database db = null;
      int db_pos = 0;
      try {
        test_display.append("\nTest: Connection.connect()\n");
        test_display.append("Connecting to database: ");
        test_display.append(dbdeats[db_pos].name+"\n");

        db = cita_conn.dbconnect(dbdeats[db_pos]);
      }
      catch (NullReturn nr)
      {
        test_display.append("*** Error: ["+nr.toString()+"] "+nr.why+" ***\n");
        nr.printStackTrace();
        return;
      }
      catch (SystemException e)
      {
        test_display.append("*** Error: "+e.toString()+" ***\n");
        e.printStackTrace();
        return;
      }

      // List the classes with their object counts
      try {
        test_display.append("\nTest: Database.classes(), Database.count()\n");
        String[] classlist = db.classes();
        test_display.append("Class list\n");

        for (int i=0; i<classlist.length; i++)
        {
          test_display.append("Class "+i+": \t");
          test_display.append(classlist[i]+" \t");
          test_display.append(db.count(classlist[i], "*")+" objects\n");
        }
      }
      catch (NullReturn nr)
      {
        test_display.append("*** Error: ["+nr.toString()+"] "+nr.why+" ***\n");
        nr.printStackTrace();
        return;
      }
      catch (SystemException e)
      {
        test_display.append("*** Error: "+e.toString()+" ***\n");
        e.printStackTrace();
        return;
      }

      try {
        test_display.append("\nTest: Database.list()\n");
        test_display.append("List Paper objects starting with 'aa'\n");
        String objlist[] = db.list("Paper", "aa*");
        for (int i=0; i<objlist.length; i++)
          test_display.append(i+": "+objlist[i]+"\n");
      }
      catch (Failed failed)
      {
        test_display.append("*** Error: ["+failed.toString()+"] "+failed.why+" ***");
        failed.printStackTrace();
      }
      catch (SystemException e)
      {
        test_display.append("*** Error: "+e.toString()+" ***\n");
        e.printStackTrace();
        return;
      }

      try {
        test_display.append("\nTest: Database.pGetTable()\n");
        String objlist[] = new String[1];
        objlist[0] = "N1_N-fo-61-9";

        TableCell tab[][] = db.pGetTable("map.point", objlist);
        for (int i=0; i<tab.length; i++)
        {
          for (int j=0; j<tab[i].length; j++)
          {
            test_display.append(tab[i][j].dataItem+"\t");
          }
          test_display.append("\n");
        }
      }
      catch (NullReturn nr)
      {
        test_display.append("*** Error: ["+nr.toString()+"] "+nr.why+" ***\n");
        nr.printStackTrace();
      }
      catch (SystemException e)
      {
        test_display.append("*** Error: "+e.toString()+" ***\n");
        e.printStackTrace();
        return;
      }

      cita_conn = null;
      db = null;
    }

}
