package uk.ac.CylaFen.CITA;

import CITA.Connection;
import CITA.ConnectionHelper;
import CITA.DBdetails;
import CITA.Database;
import CITA.NullReturn;

import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * JCTace is a Java JIIOTace applet.
 * JCTace provides a minimalistic user interface that allows the user to
 * browse data and run queries. Combines the old tace user interface with
 * a big string text window. This is suited to a quick look query, too many
 * reports will just scroll up the screen.
 */
public class JCTace extends Applet implements Runnable {

    // Class wide Debugging variable Flag
    private static final int DEBUG = 0;

    // Local variables
    private ORB orb = null;

    private Connection conn_obj = null;

    /**
     * Choice entry i+1 names db_list[i], because choice entry 0 is the placeholder.
     */
    private DBdetails[] db_list = null;

    private Database db = null;

    private String selected_db = null;

    // Graphic element variables
    private Font font = null;

    private Choice db_choice = null;

    private TextField query_box = null;

    private TextArea old_query_box = null;

    private TextArea result_box = null;

    // Synchronisation loop variables
    boolean initalised = false;

    Thread thread = null;

    /**
     * Read by workIndicator: red while true, green otherwise.
     */
    private boolean working;

    /**
    * action - overwrites the action method defined in java.awt.Component
    *
    * Processes all actions from the GUI elements. This overwrites the
    * deffult action method.
    *
    * @param event  The action event.
    * @param arg    The arguments attached to the event.
    *
    * @return       True if the action was handled.
    */
    public boolean action(Event event, Object arg)
    {
      // Signal doing somthing
      working = true;
      // The indicator turns red before any work starts, so long queries show as busy.
      workIndicator();

      // Rocker button
      if (event.target instanceof Choice)
      {
        // Get the database
        selected_db = db_choice.getSelectedItem();

        // Setup new database, if there is one
        if (selected_db != null)
        {
          // Clear history
          result_box.setText(" ");
          old_query_box.setText(" ");
          query_box.setText("");

          // The placeholder entry means no database, so queries fail until a real one is chosen.
          if (selected_db.equals("List of available databases"))
            db = null;
          else
            connectToDB();
        }

        // Signal finished doing somthing
        working = false;
        workIndicator();
        return true;
      }

      // TextField
      if (event.target instanceof TextField)
      {
        // Test string
        if ((query_box.getText() != null) && !query_box.getText().equals(""))
        {
          // Refresh result window
          result_box.setText(" ");

          // Perform the query
          try
          {
            // perform query, if there is a database
            if (db == null)
              throw new NullReturn("No database connected");
            // A missing database throws NullReturn too, so both cases end at the "Query failed"
            // message.
            String results = db.rawQuery(query_box.getText());

            // Display result
            result_box.setText(results);

          }
          catch (NullReturn nr)
          {
            System.err.println( "Error: ["+nr+"] "+nr.why);
            result_box.setText("JCTace: Query failed");
          }

          // Update old query box
          old_query_box.appendText(query_box.getText()+"\n");

          // Clear text box
          query_box.setText("");
        }

        // Signal finished doing somthing
        working = false;
        workIndicator();
        return true;
      }

      // Signal finished doing somthing
      working = false;
      workIndicator();
      // false tells AWT this event was not handled here.
      return false;
    }

    /**
    * void connectToDB connects applet the current database
    *
    * Performs the CITA refferance call. This must be done after CORBA Init
    *
    */
    private void connectToDB()
    {
      // Display database connect message
      result_box.setText("Connecting to database ("+selected_db+")\n");

      // Get the database we connect to
      int dbidx = 0;
      for (; dbidx<db_list.length; dbidx++)
      {
        // The search stops at the first entry whose name equals the choice.
        if (db_list[dbidx].name.equals(selected_db))
        {
          break;
        }
      }

      // Connect to db
      try
      {
        db = conn_obj.dbconnect(db_list[dbidx]);

        // All systems go captain
        result_box.appendText("Connected. Ready for query.\n");
      }
      catch (NullReturn nr)
      {
        result_box.appendText("Unable to connect.\n");
        System.err.println( "Error: ["+nr+"] "+nr.why);
        // Clearing db makes later queries report that no database is connected.
        db = null;
      }

      return;
    }

    /**
    * String getAppletInfo contacts ID message
    *
    * Returns the CITA teamID message and contact details
    *
    * @return String containing the appletInfo message
    */
    public   String getAppletInfo()
    {
      return "uk.ac.CylaFen.CITA.JCTace.\n"+
        "Version: 26/07/1999.\n"+
        "Written by: Jordan Placeholder.\n"+
        "Uses:\n"+
        "CITA (see http://cita-server.example/)\n";
    }

    /**
    * String[][] getParameterInfo specifies the parameter information
    *
    * Returns an Array of strings describing the parameters understood by this
    * applet.
    *
    * @return String[][] containing parameter description
    */
    public String[][] getParameterInfo()
    {
      // ior_url is read by init_corba to find the server's IOR.
      String[][] info =
      {
        { "ior_url", "File URL", "URL to find the IOR"}
      };

      return info;
    }

    /**
    * void init Initialises the applet
    *
    * Performs the applet refferance call. Presetups the user interface
    *
    */
    public void init()
    {
      // Setup Font
      font = new Font("SansSerif", Font.PLAIN, 10);
      setFont(font);

      // Create Database Select Button
      db_choice = new Choice();
      // This placeholder takes choice index 0, and database names are added after it.
      db_choice.addItem("List of available databases");
      add(new Label("Database:"));
      add(db_choice);

      // Main Box for query result
      result_box = new TextArea(24, 80);
      result_box.setEditable(false);
      result_box.setFont(new Font("Monospaced", Font.PLAIN, 10));
      add(result_box);

      // Old query history for query run
      old_query_box = new TextArea(4, 60);
      old_query_box.setEditable(false);
      add(old_query_box);
      // Label for history
      add(new Label("History"));

      // Query entry bar
      query_box = new TextField(60);
      add(query_box);
      add(new Label("Query"));

      // Report JVM info
      String debug =
        "java.vendor "+java.lang.System.getProperty("java.vendor")+"\n"+
        "java.version "+java.lang.System.getProperty("java.version")+"\n";

      // Replaces any earlier text, so the CORBA messages that follow are appended to the JVM
      // details.
      result_box.setText(debug);
    }

    /**
    * void init_corba Initialises the CORBA section of the applet
    *
    * Performs the CORBA initialisation code and attempts to contact the remote
    * host. This must be done before accessing the CITA system.
    */
    private void init_corba()
    {
      result_box.appendText("Connecting to CITA server.\n");

      working = true;
      workIndicator();

      try
      {
        // Init CORBA ORB
        orb = ORB.init(this, new Properties());

        String iorString = null;
        URL file = null;

        // Read IOR from URL
        String ior_url = getParameter("ior_url");

        file = new URL(ior_url);

        BufferedReader in = new BufferedReader(
                              new InputStreamReader(file.openStream()));
        // Only the first line of the resource is used as the IOR string.
        iorString = in.readLine();
        in.close();

        // Contact CITA boss
        conn_obj = null;
        conn_obj = ConnectionHelper.narrow(orb.string_to_object(iorString));

        // Fetch database information
        db_list  = conn_obj.getDBlist();

        // Add the names to choice list
        for (int idx=0; idx<db_list.length; idx++)
        {
          db_choice.addItem(db_list[idx].name);
        }

        // This is set before connecting to a database, so a failed database connect still counts
        // as reaching the server.
        initalised = true;
        selected_db = db_list[0].name;
        // Index 1 is db_list[0], because of the placeholder at 0; this keeps the choice in step
        // with selected_db.
        db_choice.select(1);

        connectToDB();
      }
      catch(MalformedURLException e)
      {
        // Failures are only printed; initalised stays false, so the message below is shown.
        System.err.println(e.toString());
      }
      catch(IOException e)
      {
        System.err.println(e.toString());
      }
      catch(NullReturn nr)
      {
        System.err.println( "Error: ["+nr+"] "+nr.why);
      }

      if (!initalised)
        result_box.appendText("Unable to connect to CITA server.\n");

      working = false;
      workIndicator();

      return;
    }

    /**
    * void paint refreshes the applet window
    *
    * Performs the applet refferance call.
    */
    public void paint(Graphics g)
    {
      // Do all the indicator work
      workIndicator();
    }

    /**
    * void run finishes off init
    *
    * Performs the applet refferance call.
    */
    public void run()
    {
      // Do all the corba setup stuff
      init_corba();
    }

    /**
    * void start starts the thread loop
    *
    * Performs the applet thread call.
    */
    public void start()
    {
      // CORBA setup runs on its own thread, and only once, so a second start() neither blocks nor
      // reconnects.
      if (!initalised && thread == null)
      {
        thread = new Thread(this);
        thread.start();
      }
    }

    /**
    * void workIndicator flashes up the work done indicator
    *
    * Changes a graphic to indicate what activity the applet is doing.
    * Does an attention grabbing red for working, and a soft green for
    * doing nothing.
    */
    private void workIndicator()
    {
      // Draw a simple work indicator
      Graphics g = getGraphics();

      if (working)
      {
        g.setColor(Color.red);
      }
      else
      {
        g.setColor(Color.green);
      }

      // only in top left corner
      g.fillOval(1,1,15,15);
      // The Graphics came from getGraphics, so it is released here after each draw.
      g.dispose();

      return;
    }
}
