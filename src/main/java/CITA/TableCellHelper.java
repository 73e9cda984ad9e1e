/*
 * Marshals TableCell to and from CORBA streams and Any values. write and read carry dataItem then
 * dataType as two strings. insert and extract wrap that encoding in an Any tagged with the struct
 * typecode, which type() builds once and caches.
 */
package CITA;

public final class TableCellHelper {
    /**
     * Stays null until the first call to type(), which then stores the typecode for reuse.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any a, CITA.TableCell that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
        // The value is written to a scratch stream and read back into the Any with the struct
        // typecode, so the Any holds both the data and its type.
        a.read_value(out.create_input_stream(),type());
    }
    
    public static CITA.TableCell extract(org.omg.CORBA.Any a) {
        // An Any carrying any other typecode is rejected with BAD_OPERATION before any bytes are
        // read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }
    
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
            
            members[0] = new org.omg.CORBA.StructMember();
            members[0].name = "dataItem";
            members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            
            members[1] = new org.omg.CORBA.StructMember();
            members[1].name = "dataType";
            members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            
            _type = orb.create_struct_tc(id(),"TableCell",members);
        }
        return _type;
    }
    
    public static String id() {
        return "IDL:uk.ac.CylaFen/CITA/TableCell:1.0";
    }
    
    /**
     * Fields must be read in the same order write emits them, dataItem then dataType, or their
     * values would swap.
     */
    public static CITA.TableCell read(org.omg.CORBA.portable.InputStream in) {
        CITA.TableCell that = new CITA.TableCell();
        that.dataItem = in.read_string();
        that.dataType = in.read_string();
        return that;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, CITA.TableCell that) {
        out.write_string(that.dataItem);
        out.write_string(that.dataType);
    }
    
}
