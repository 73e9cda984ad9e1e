/*
 * Marshals the Failed exception for CORBA: it builds an exception TypeCode with one string member
 * and reads or writes the value. An exception's wire form starts with its repository ID, so write
 * emits id() before why, and read skips one string before reading why.
 */
package CITA;

public final class FailedHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any a, CITA.Failed that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
        a.read_value(out.create_input_stream(),type());
    }
    
    public static CITA.Failed extract(org.omg.CORBA.Any a) {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }
    
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            
            members[0] = new org.omg.CORBA.StructMember();
            members[0].name = "why";
            members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            
            // create_exception_tc, not create_struct_tc, so the TypeCode kind marks this as an
            // exception.
            _type = orb.create_exception_tc(id(),"Failed",members);
        }
        return _type;
    }
    
    public static String id() {
        return "IDL:uk.ac.CylaFen/CITA/Failed:1.0";
    }
    
    public static CITA.Failed read(org.omg.CORBA.portable.InputStream in) {
        CITA.Failed that = new CITA.Failed();
        // Consumes the repository ID string without comparing it to id().
        in.read_string();
        that.why = in.read_string();
        return that;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, CITA.Failed that) {
        out.write_string(id());
        out.write_string(that.why);
    }
    
}
