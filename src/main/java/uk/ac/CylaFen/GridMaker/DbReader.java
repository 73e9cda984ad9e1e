/*
 * Reads a stringified CORBA object reference from a URL, narrows it to a connection, selects a
 * named database from the service's list and fetches mapping objects from it. Each constructor
 * runs initialise; connect must succeed before any fetch method, because those use the database
 * field it sets.
 */
package uk.ac.CylaFen.GridMaker;

import CITA.Leaf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Properties;

public class DbReader{

	private org.omg.CORBA.ORB orb;
	private CITA.Connection connection;
	private CITA.DBdetails[] databaseList;
	/**
	 * Names cached by getDatabaseList and returned unchanged on later calls.
	 */
	private String[] databaseNamesList;
	private CITA.Database database;
	private String[] args;
	private java.applet.Applet parentApplet;
	private Properties systemProperties;
	private boolean initialised;
	private boolean runFromApplet;

	/**
	 * Class names passed as the first argument of fetchAnObject and list.
	 */
	public static String LOCUS = "Locus";
	public static String HOMOLOGY_GROUP = "Homology_group";
	public static String FUZZY = "Fuzzy";
	public static String PAIRWISE = "Pairwise";
	public static String INT = "int";
	public static String TAG = "tag";
	public static String MAP_SET = "Map_set";
	public static String MAP = "Map";
	public static String POSITION = "Position";
	public static String ERROR = "Error";

	public DbReader(java.applet.Applet parentApplet) {
		this.parentApplet = parentApplet;
		runFromApplet = true;
		initialise();
	}

	public DbReader(String[] args){
		this.args = args;
		runFromApplet = false;
		initialise();
	}

	/**
	 * Takes the first list entry whose name equals the argument and connects to its host and port.
	 * An unmatched name throws and leaves any earlier database in place.
	 */
	public void connect(String database) throws Exception {
		int count = 0;

      	CITA.Database db;
		databaseList = connection.getDBlist();
		boolean found = false;

		for(int i = 0; i < databaseList.length; i++){
			if(databaseList[i].name.equals(database)){
				found = true;
				count = i;
				break;
			}
		}

		if(!found){
			throw new Exception("Error - didn't find database");
		} else {
			db = connection.connect(databaseList[count].hostname, databaseList[count].port);
		}
		this.database = db;
	}

	/**
	 * If the service reports a null or empty list, the cache stays null, so null is returned and
	 * the service is asked again on the next call.
	 */
	public String[] getDatabaseList() throws Exception {
		if(databaseNamesList == null){

			databaseList = connection.getDBlist();
			if(databaseList != null){
				if(databaseList.length > 0){
					databaseNamesList = new String[databaseList.length];
					for(int i = 0; i < databaseList.length; i++){
						databaseNamesList[i] = databaseList[i].name;
					}
				} else {
					databaseList = null;
				}
			}
		}
		return databaseNamesList;
	}

	public Leaf[] getHomologyGroup(String name) throws Exception {
		return database.fetchAnObject(HOMOLOGY_GROUP, name);
	}

	public Leaf[] getLocus(String name) throws Exception {
		return database.fetchAnObject(LOCUS, name);
	}

	public Leaf[] getMap(String name) throws Exception {
		return database.fetchAnObject(MAP, name);
	}

	public String[] getMapSets() throws Exception {
		return database.list(MAP_SET, "*");
	}

	public Leaf[] getSelectedMapSet(String mapsetName) throws Exception{
		return database.fetchAnObject(MAP_SET, mapsetName);
	}

	/**
	 * Uses only the first line of the resource at the ior_url property, or a built-in default, as
	 * the reference. Any Throwable is caught and printed and initialised set false, so the
	 * constructors never throw.
	 */
	private void initialise() {
		try{
			java.net.URL url = new java.net.URL(System.getProperty("ior_url", "http://ior-server.example/bioinformatics/IOR/cita_srv.txt"));
			BufferedReader in;
			in = new BufferedReader(new InputStreamReader(url.openStream()));

			String ior = in.readLine();
			in.close();

			if(runFromApplet){
				orb = org.omg.CORBA.ORB.init(parentApplet, new java.util.Properties());
			} else {
				// Outside an applet, the ORB implementation classes are written into the JVM-wide
				// system properties, so they stay set for the rest of the process.
				systemProperties = System.getProperties();
				systemProperties.put("org.omg.CORBA.ORBClass", "com.ooc.CORBA.ORB");
				systemProperties.put("org.omg.CORBA.ORBSingletonClass", "com.ooc.CORBA.ORBSingleton");
				System.setProperties (systemProperties);

				orb = org.omg.CORBA.ORB.init(args, systemProperties);
			}

			connection = CITA.ConnectionHelper.narrow(orb.string_to_object(ior));
			if(connection != null){
				initialised = true;
			} else {
				initialised = false;
			}
		} catch(Throwable e){
			initialised = false;
			e.printStackTrace();
		}
	}
}
