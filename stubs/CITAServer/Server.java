// Stand-in for the CITA server, which can't be had. A small CORBA server of its
// own: it serves the Connection object and one Database object for each database
// named in DATA_FOLDER/databases.txt, with DSI servants, and writes the
// Connection's IOR to IOR_FILE for the clients to read.
// Usage: java -cp target/gridmap.jar CITAServer.Server DATA_FOLDER IOR_FILE
package CITAServer;

import CITA.DBdetails;
import CITA.DBdetailsHelper;
import CITA.DBlistHelper;
import CITA.DatabaseHelper;
import CITA.NullReturn;
import CITA.NullReturnHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class Server extends org.omg.PortableServer.DynamicImplementation {

    private static final String[] ids = {CITA.ConnectionHelper.id()};

    private ORB orb;

    private Vector<DatabaseServant> databases = new Vector<DatabaseServant>();

    public static void main(String[] args) throws Exception {
        ORB orb = ORB.init(new String[0], null);
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();

        Server server = new Server(orb, poa, new File(args[0]));
        PrintWriter out = new PrintWriter(new FileWriter(args[1]));
        out.println(orb.object_to_string(poa.servant_to_reference(server)));
        out.close();
        System.out.println("CITA server stand-in: " + server.databases.size() + " databases, IOR in " + args[1]);
        orb.run();
    }

    public Server(ORB orb, POA poa, File folder) throws Exception {
        this.orb = orb;
        BufferedReader in = new BufferedReader(new FileReader(new File(folder, "databases.txt")));
        for (String line; (line = in.readLine()) != null; ) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 3 && !line.startsWith("#")) {
                DBdetails details = new DBdetails(fields[0], fields[1], Integer.parseInt(fields[2]));
                DatabaseServant database = new DatabaseServant(orb, details, new File(folder, fields[0]));
                database.reference = poa.servant_to_reference(database);
                databases.add(database);
            }
        }
        in.close();
    }

    /** Adds an in argument of the given type to a request's argument list. */
    static Any in(ORB orb, NVList args, TypeCode type) {
        Any a = orb.create_any();
        a.type(type);
        args.add_value("", a, ARG_IN.value);
        return a;
    }

    public String[] _all_interfaces(POA poa, byte[] oid) {
        return ids;
    }

    public void invoke(ServerRequest request) {
        String op = request.operation();
        NVList args = orb.create_list(0);
        TypeCode string = orb.get_primitive_tc(TCKind.tk_string);
        Any details = op.equals("dbconnect") ? in(orb, args, DBdetailsHelper.type()) : null;
        Any hostname = op.equals("connect") ? in(orb, args, string) : null;
        Any port = op.equals("connect") ? in(orb, args, orb.get_primitive_tc(TCKind.tk_long)) : null;
        request.arguments(args);

        Any result = orb.create_any();
        try {
            if (op.equals("getDBlist")) {
                if (databases.isEmpty())
                    throw new NullReturn("No databases served");
                DBdetails[] list = new DBdetails[databases.size()];
                for (int i = 0; i < list.length; i++)
                    list[i] = databases.get(i).details;
                DBlistHelper.insert(result, list);
            } else if (details != null) {
                String name = DBdetailsHelper.extract(details).name;
                result.insert_Object(find(name, null, 0, "No database named " + name), DatabaseHelper.type());
            } else if (hostname != null) {
                String host = hostname.extract_string();
                int number = port.extract_long();
                result.insert_Object(find(null, host, number, "No database at " + host + ":" + number), DatabaseHelper.type());
            } else {
                throw new BAD_OPERATION(op);
            }
            request.set_result(result);
        } catch (NullReturn e) {
            NullReturnHelper.insert(result, e);
            request.set_exception(result);
        }
    }

    /** The database with that name, or else with that hostname and port. */
    private org.omg.CORBA.Object find(String name, String hostname, int port, String why)
    throws NullReturn {
        for (DatabaseServant database : databases) {
            DBdetails d = database.details;
            if (name != null ? d.name.equals(name) : (d.hostname.equals(hostname) && d.port == port))
                return database.reference;
        }
        throw new NullReturn(why);
    }
}
