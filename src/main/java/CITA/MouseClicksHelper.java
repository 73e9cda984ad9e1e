/*
 * Writes MouseClicks, a sequence of short sequences, which the clickGif call's clicks array
 * matches in shape. It offers only insert and write, with no read or extract.
 */
package CITA;

public final class MouseClicksHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any a, short[][] that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
        a.read_value(out.create_input_stream(),type());
    }
    
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _type = orb.create_alias_tc(id(),"MouseClicks",orb.create_sequence_tc(0,orb.create_sequence_tc(0,orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_short))));
        }
        return _type;
    }
    
    public static String id() {
        return "IDL:uk.ac.CylaFen/CITA/MouseClicks:1.0";
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, short[][] that) {
        out.write_ulong(that.length);
        for (int _i0 = 0;_i0 < that.length; ++_i0) {
            // Each row gets its own ulong length before its shorts, so rows may differ in length:
            // {{3,4},{5}} goes out as 2, 2, 3, 4, 1, 5.
            out.write_ulong(that[_i0].length);
            out.write_short_array(that[_i0],0,that[_i0].length);
        }
    }
    
}
