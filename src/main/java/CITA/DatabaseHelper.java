/*
 * Marshals Database object references through CORBA streams and Any values, and narrows generic
 * references to Database. read takes an object reference from the stream and narrows it, so a
 * remote reference comes back as a StubForDatabase sharing the original delegate. write sends the
 * reference itself.
 */
package CITA;

public final class DatabaseHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any a, CITA.Database that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
        a.read_value(out.create_input_stream(),type());
    }
    
    public static CITA.Database extract(org.omg.CORBA.Any a) {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }
    
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // An interface TypeCode holds only the repository ID and the name, with no members.
            _type = orb.create_interface_tc(id(),"Database");
        }
        return _type;
    }
    
    public static String id() {
        return "IDL:uk.ac.CylaFen/CITA/Database:1.0";
    }
    
    public static CITA.Database read(org.omg.CORBA.portable.InputStream in) {
        // A null reference on the stream narrows to null.
        return narrow(in.read_Object());
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, CITA.Database that) {
        out.write_Object(that);
    }
    
    public static CITA.Database narrow(org.omg.CORBA.Object that) {
        if (that == null)
            return null;
        if (that instanceof CITA.Database)
            return (CITA.Database) that;
        // _is_a checks the Database repository ID; a mismatch raises BAD_PARAM rather than
        // returning a stub of the wrong type.
        if (!that._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        CITA.StubForDatabase stub = new CITA.StubForDatabase();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) that)._get_delegate());
        return stub;
    }
    
}
