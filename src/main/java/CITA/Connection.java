/*
 * CORBA interface for listing the server's databases and getting a remote Database; every call
 * declares NullReturn.
 */
package CITA;

public interface Connection extends org.omg.CORBA.Object {
    
    public CITA.DBdetails[] getDBlist()
    throws CITA.NullReturn;
    
    public CITA.Database dbconnect(CITA.DBdetails details)
    throws CITA.NullReturn;
    
    public CITA.Database connect(String hostname, int port)
    throws CITA.NullReturn;
    
}
