/*
 * Marshals DBdetails structs to and from CORBA streams and Any values, and builds their TypeCode
 * once. read and write handle the fields in the same order (name, hostname, port), which is also
 * the order of the TypeCode members. insert writes the struct to a scratch stream and reads it
 * back into the Any under this TypeCode. extract checks the TypeCode before reading.
 */
package CITA;

public final class DBdetailsHelper {
    /**
     * Built lazily by the first type() call and reused on later calls.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any a, CITA.DBdetails that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
        a.read_value(out.create_input_stream(),type());
    }
    
    public static CITA.DBdetails extract(org.omg.CORBA.Any a) {
        // An Any holding any other type is rejected with BAD_OPERATION rather than having its
        // bytes misread as DBdetails.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }
    
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[3];
            
            members[0] = new org.omg.CORBA.StructMember();
            members[0].name = "name";
            members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            
            members[1] = new org.omg.CORBA.StructMember();
            members[1].name = "hostname";
            members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            
            members[2] = new org.omg.CORBA.StructMember();
            members[2].name = "port";
            // tk_long is the 32-bit CORBA integer, which matches the Java int port.
            members[2].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
            
            _type = orb.create_struct_tc(id(),"DBdetails",members);
        }
        return _type;
    }
    
    public static String id() {
        return "IDL:uk.ac.CylaFen/CITA/DBdetails:1.0";
    }
    
    /**
     * Field order must mirror write and the TypeCode; swapping the two string reads would silently
     * exchange name and hostname.
     */
    public static CITA.DBdetails read(org.omg.CORBA.portable.InputStream in) {
        CITA.DBdetails that = new CITA.DBdetails();
        that.name = in.read_string();
        that.hostname = in.read_string();
        that.port = in.read_long();
        return that;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, CITA.DBdetails that) {
        out.write_string(that.name);
        out.write_string(that.hostname);
        out.write_long(that.port);
    }
    
}
