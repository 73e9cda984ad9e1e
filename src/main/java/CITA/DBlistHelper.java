/*
 * Marshals DBlist, an unbounded sequence of DBdetails aliased under its own repository ID, which
 * StubForConnection uses as the getDBlist return type. The wire form is a ulong count followed by
 * each element in turn through DBdetailsHelper, so read and write must stay symmetric.
 */
package CITA;

public final class DBlistHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any a, CITA.DBdetails[] that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
        a.read_value(out.create_input_stream(),type());
    }
    
    public static CITA.DBdetails[] extract(org.omg.CORBA.Any a) {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }
    
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // Bound 0 makes the sequence unbounded; the alias wraps it so the repository ID and
            // the name DBlist travel with the type.
            _type = orb.create_alias_tc(id(),"DBlist",orb.create_sequence_tc(0,CITA.DBdetailsHelper.type()));
        }
        return _type;
    }
    
    public static String id() {
        return "IDL:uk.ac.CylaFen/CITA/DBlist:1.0";
    }
    
    public static CITA.DBdetails[] read(org.omg.CORBA.portable.InputStream in) {
        // The count becomes the array length; a zero count yields an empty array, not null.
        int _len0 = in.read_ulong();
        CITA.DBdetails[] that = new CITA.DBdetails[_len0];
        for (int _o0 = 0;_o0 < _len0; ++_o0) {
            that[_o0] = CITA.DBdetailsHelper.read(in);
        }
        return that;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, CITA.DBdetails[] that) {
        out.write_ulong(that.length);
        for (int _i0 = 0;_i0 < that.length; ++_i0) {
            CITA.DBdetailsHelper.write(out,that[_i0]);
        }
    }
    
}
