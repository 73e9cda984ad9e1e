/*
 * Converts a generic CORBA object reference into a Connection: null stays null, an existing
 * Connection is returned as is, and anything else is wrapped in a stub.
 */
package CITA;

public final class ConnectionHelper {
    public static String id() {
        return "IDL:uk.ac.CylaFen/CITA/Connection:1.0";
    }
    
    public static CITA.Connection narrow(org.omg.CORBA.Object that) {
        if (that == null)
            return null;
        if (that instanceof CITA.Connection)
            return (CITA.Connection) that;
        // _is_a checks the Connection repository ID; an object that does not support it raises
        // BAD_PARAM.
        if (!that._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        CITA.StubForConnection stub = new CITA.StubForConnection();
        // The stub shares the original reference's delegate, so its calls reach the same remote
        // object.
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) that)._get_delegate());
        return stub;
    }
    
}
