// Part of the CITA server stand-in (see Server): one database, held in memory.
// FOLDER/objects.ace holds its objects as ACeDB shows them: a line a path, cells
// split by tabs, each cell to the right of the one before and leading tabs giving
// the column of the first; a cell "type name" is a value, a one-word cell a tag,
// and a line in column 0 starts a new object (class and name). Each FOLDER/T.tab
// is table T: tab-separated column names, then their types, then the rows.
package CITAServer;

import CITA.DBdetails;
import CITA.Failed;
import CITA.FailedHelper;
import CITA.KeylistHelper;
import CITA.Leaf;
import CITA.NullReturn;
import CITA.NullReturnHelper;
import CITA.TableCell;
import CITA.TableHelper;
import CITA.TreeHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.PortableServer.POA;

import uk.ac.CylaFen.CITA.DataTree;

class DatabaseServant extends org.omg.PortableServer.DynamicImplementation {

    private static final String[] ids = {CITA.DatabaseHelper.id()};

    DBdetails details;

    org.omg.CORBA.Object reference;

    private ORB orb;

    private File folder;

    private Vector<Leaf[]> objects = new Vector<Leaf[]>();

    private Vector<String> classes = new Vector<String>();

    DatabaseServant(ORB orb, DBdetails details, File folder) throws IOException {
        this.orb = orb;
        this.details = details;
        this.folder = folder;
        BufferedReader in = new BufferedReader(new FileReader(new File(folder, "objects.ace")));
        Vector<Leaf> tree = null;
        int[] last = new int[64];
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().length() == 0 || line.startsWith("#"))
                continue;
            String[] cells = line.split("\t");
            int col = 0;
            while (cells[col].length() == 0)
                col++;
            if (col == 0) {
                add(tree);
                tree = new Vector<Leaf>();
            } else {
                tree.get(last[col]).down = (short) tree.size();
            }
            for (int c = col; c < cells.length; c++) {
                if (c > col)
                    tree.get(last[c - 1]).right = (short) tree.size();
                last[c] = tree.size();
                String[] words = cells[c].split(" ", 2);
                Leaf leaf = new Leaf();
                leaf.type = words.length == 1 ? "tag" : words[0];
                leaf.name = words[words.length - 1];
                tree.add(leaf);
            }
        }
        add(tree);
        in.close();
    }

    private void add(Vector<Leaf> tree) {
        if (tree == null)
            return;
        objects.add(tree.toArray(new Leaf[tree.size()]));
        if (!classes.contains(tree.get(0).type))
            classes.add(tree.get(0).type);
    }

    /** The objects of a class whose names match a pattern of * and ?. */
    private Vector<Leaf[]> find(String className, String pattern) {
        String regex = "\\Q" + pattern.replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q") + "\\E";
        Vector<Leaf[]> found = new Vector<Leaf[]>();
        for (Leaf[] tree : objects)
            if (tree[0].type.equals(className) && tree[0].name.matches(regex))
                found.add(tree);
        return found;
    }

    private String[] names(Vector<Leaf[]> trees) {
        String[] names = new String[trees.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = trees.get(i)[0].name;
        return names;
    }

    /** Rows of table.column whose column holds one of the keys. */
    private TableCell[][] table(String tableColumn, String[] keys) throws NullReturn {
        String[] parts = tableColumn.split("\\.");
        File file = new File(folder, parts[0] + ".tab");
        if (parts.length != 2 || !file.isFile())
            throw new NullReturn("No table " + tableColumn);
        Vector<TableCell[]> rows = new Vector<TableCell[]>();
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            int column = Arrays.asList(in.readLine().split("\t")).indexOf(parts[1]);
            String[] types = in.readLine().split("\t");
            if (column < 0) {
                in.close();
                throw new NullReturn("No column " + tableColumn);
            }
            for (String line; (line = in.readLine()) != null; ) {
                String[] values = line.split("\t");
                if (Arrays.asList(keys).contains(values[column])) {
                    TableCell[] row = new TableCell[values.length];
                    for (int i = 0; i < row.length; i++)
                        row[i] = new TableCell(values[i], types[i]);
                    rows.add(row);
                }
            }
            in.close();
        } catch (IOException e) {
            throw new NullReturn(e.toString());
        }
        return rows.toArray(new TableCell[rows.size()][]);
    }

    /** Answers a tace-style query: find CLASS PATTERN or show CLASS PATTERN. */
    private String query(String command) throws NullReturn {
        String[] words = command.trim().split("\\s+");
        if (words.length != 3 || !classes.contains(words[1])
            || !(words[0].equals("find") || words[0].equals("show")))
            throw new NullReturn("Unknown query: " + command);
        String answer = "";
        for (Leaf[] tree : find(words[1], words[2]))
            answer += words[0].equals("find") ? tree[0].name + "\n" : new DataTree(tree).asString() + "\n";
        return answer;
    }

    public String[] _all_interfaces(POA poa, byte[] oid) {
        return ids;
    }

    public void invoke(ServerRequest request) {
        String op = request.operation();
        if (!Arrays.asList("classes", "count", "list", "fetchAnObject", "pGetTable", "rawQuery").contains(op))
            throw new BAD_OPERATION(op);
        NVList args = orb.create_list(0);
        TypeCode string = orb.get_primitive_tc(TCKind.tk_string);
        Any first = op.equals("classes") ? null : Server.in(orb, args, string);
        Any second = op.equals("pGetTable") ? Server.in(orb, args, KeylistHelper.type())
            : (op.equals("list") || op.equals("count") || op.equals("fetchAnObject")) ? Server.in(orb, args, string) : null;
        request.arguments(args);

        Any result = orb.create_any();
        try {
            if (op.equals("classes")) {
                if (classes.isEmpty())
                    throw new NullReturn("No classes");
                KeylistHelper.insert(result, classes.toArray(new String[classes.size()]));
            } else if (op.equals("count")) {
                result.insert_short((short) find(first.extract_string(), second.extract_string()).size());
            } else if (op.equals("list")) {
                String className = first.extract_string();
                if (!classes.contains(className))
                    throw new Failed("No class " + className);
                KeylistHelper.insert(result, names(find(className, second.extract_string())));
            } else if (op.equals("fetchAnObject")) {
                Vector<Leaf[]> found = find(first.extract_string(), second.extract_string());
                if (found.isEmpty())
                    throw new Failed("No object " + first.extract_string() + " " + second.extract_string());
                TreeHelper.insert(result, found.get(0));
            } else if (op.equals("pGetTable")) {
                TableHelper.insert(result, table(first.extract_string(), KeylistHelper.extract(second)));
            } else {
                result.insert_string(query(first.extract_string()));
            }
            request.set_result(result);
        } catch (Failed e) {
            FailedHelper.insert(result, e);
            request.set_exception(result);
        } catch (NullReturn e) {
            NullReturnHelper.insert(result, e);
            request.set_exception(result);
        }
    }
}
