/*
 * Marshals Keylist, an unbounded sequence of strings with its own repository ID, to and from CORBA
 * streams and Any values. The wire form is a ulong count followed by each string in turn. extract
 * accepts only an Any whose TypeCode equals this alias.
 */
package CITA;

public final class KeylistHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any a, String[] that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
        a.read_value(out.create_input_stream(),type());
    }
    
    public static String[] extract(org.omg.CORBA.Any a) {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }
    
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _type = orb.create_alias_tc(id(),"Keylist",orb.create_sequence_tc(0,orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string)));
        }
        return _type;
    }
    
    public static String id() {
        return "IDL:uk.ac.CylaFen/CITA/Keylist:1.0";
    }
    
    public static String[] read(org.omg.CORBA.portable.InputStream in) {
        int _len0 = in.read_ulong();
        // A zero count yields an empty array, never null.
        String[] that = new String[_len0];
        for (int _o0 = 0;_o0 < _len0; ++_o0) {
            that[_o0] = in.read_string();
        }
        return that;
    }
    
    /**
     * Writes that.length first, so that must not be null.
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, String[] that) {
        out.write_ulong(that.length);
        for (int _i0 = 0;_i0 < that.length; ++_i0) {
            out.write_string(that[_i0]);
        }
    }
    
}
