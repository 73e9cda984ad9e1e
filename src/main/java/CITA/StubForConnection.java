/*
 * Client stub that turns each Connection call into a CORBA dynamic invocation Request. Each method
 * registers the NullReturn TypeCode, marshals its arguments, sets the return TypeCode and invokes.
 * It then passes any reported exception to checkNullReturn before a helper extracts the result.
 * Registering NullReturn before invoke lets the ORB report that exception as an
 * UnknownUserException whose Any can be decoded.
 */
package CITA;

public class StubForConnection extends org.omg.CORBA.portable.ObjectImpl implements Connection {
    
    /**
     * Repository IDs returned by _ids(); the single entry equals ConnectionHelper.id().
     */
    static final String[] _ob_ids_ =
    {"IDL:uk.ac.CylaFen/CITA/Connection:1.0"};
    
    public String[] _ids() {
        return _ob_ids_;
    }
    
    public CITA.DBdetails[] getDBlist()
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("getDBlist");
        request.exceptions().add(CITA.NullReturnHelper.type());
        request.set_return_type(CITA.DBlistHelper.type());
        request.invoke();
        checkNullReturn(request.env().exception());
        // Only reached when checkNullReturn found no exception, so the return Any holds a DBlist.
        return CITA.DBlistHelper.extract(request.return_value());
    }
    
    public CITA.Database dbconnect(CITA.DBdetails details)
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("dbconnect");
        request.exceptions().add(CITA.NullReturnHelper.type());
        CITA.DBdetailsHelper.insert(request.add_in_arg(), details);
        request.set_return_type(CITA.DatabaseHelper.type());
        request.invoke();
        checkNullReturn(request.env().exception());
        return CITA.DatabaseHelper.extract(request.return_value());
    }
    
    public CITA.Database connect(String hostname, int port)
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("connect");
        request.exceptions().add(CITA.NullReturnHelper.type());
        // The arguments are added in signature order, hostname as a CORBA string and then port as
        // a CORBA long.
        request.add_in_arg().insert_string(hostname);
        request.add_in_arg().insert_long(port);
        request.set_return_type(CITA.DatabaseHelper.type());
        request.invoke();
        checkNullReturn(request.env().exception());
        return CITA.DatabaseHelper.extract(request.return_value());
    }
    
    private void checkNullReturn(java.lang.Exception exception)
    throws CITA.NullReturn {
        if (exception != null) {
            CITA.NullReturn _exc;
            try {
                // A user exception arrives wrapped in UnknownUserException; any other exception
                // fails this cast and is rethrown below as the system exception it is.
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) exception;
                _exc = (CITA.NullReturn) CITA.NullReturnHelper.extract(_userEx.except);
            } catch (ClassCastException e) {
                throw (org.omg.CORBA.SystemException) exception;
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            // Thrown only after a NullReturn was decoded, so the caller sees the declared checked
            // exception.
            throw _exc;
        }
    }
    
}
