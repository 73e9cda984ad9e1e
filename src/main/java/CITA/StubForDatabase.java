/*
 * Acts as the client-side proxy for the remote Database interface, using the CORBA Dynamic
 * Invocation Interface. Each method builds a Request named after the remote operation, registers
 * any user exception it may raise, adds the in-arguments in parameter order and sets the return
 * typecode. It then invokes synchronously and either decodes the returned Any with a helper class
 * or converts the reported exception. The methods share no state beyond the object reference
 * inherited from ObjectImpl, so they can be called in any order.
 */
package CITA;

public class StubForDatabase extends org.omg.CORBA.portable.ObjectImpl implements Database {
    
    /**
     * Holds the single repository id that _ids returns, naming the interface this proxy stands
     * for; the array itself is handed out, not a copy.
     */
    static final String[] _ob_ids_ =
    {"IDL:uk.ac.CylaFen/CITA/Database:1.0"};
    
    public String[] _ids() {
        return _ob_ids_;
    }
    
    /**
     * An attribute read is sent as the operation "_get_name". No user exception is registered, so
     * any exception reported back is cast to a system exception and rethrown.
     */
    public String name() {
        org.omg.CORBA.Request request = _request("_get_name");
        request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        request.invoke();
        // A DII invoke reports remote failures through env().exception() rather than by throwing,
        // so this check must come before return_value is read.
        java.lang.Exception exception = request.env().exception();
        if (exception != null)
            throw (org.omg.CORBA.SystemException) exception;
        return request.return_value().extract_string();
    }
    
    /**
     * The server reads in-arguments by position, so query must be added before databaseName.
     * Registering FailedHelper.type() lets the ORB deliver a server-side Failed as an
     * UnknownUserException wrapping it in an Any.
     */
    public String[] list(String query, String databaseName)
    throws CITA.Failed {
        org.omg.CORBA.Request request = _request("list");
        request.exceptions().add(CITA.FailedHelper.type());
        request.add_in_arg().insert_string(query);
        request.add_in_arg().insert_string(databaseName);
        request.set_return_type(CITA.KeylistHelper.type());
        request.invoke();
        java.lang.Exception exception = request.env().exception();
        // Every method that declares a user exception maps errors this way. An
        // UnknownUserException is unwrapped and its Failed is rethrown. Any other exception fails
        // the cast with ClassCastException and is rethrown as the system exception it is. A
        // BAD_OPERATION from extract, which helpers raise when the Any's typecode differs (as
        // TableCellHelper.extract does), becomes UNKNOWN.
        if (exception != null) {
            CITA.Failed _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) exception;
                _exc = (CITA.Failed) CITA.FailedHelper.extract(_userEx.except);
            } catch (ClassCastException e) {
                throw (org.omg.CORBA.SystemException) exception;
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        // The Keylist typecode set above makes the result decode as a String array.
        return CITA.KeylistHelper.extract(request.return_value());
    }
    
    /**
     * The result is a CORBA short, 16 bits wide. No user exception is declared, so failures
     * surface only as system exceptions.
     */
    public short count(String query, String databaseName) {
        org.omg.CORBA.Request request = _request("count");
        request.add_in_arg().insert_string(query);
        request.add_in_arg().insert_string(databaseName);
        request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_short));
        request.invoke();
        java.lang.Exception exception = request.env().exception();
        if (exception != null)
            throw (org.omg.CORBA.SystemException) exception;
        return request.return_value().extract_short();
    }
    
    /**
     * Follows the same steps as list, but the TreeList result is decoded into a two-level Leaf
     * array.
     */
    public CITA.Leaf[][] fetch(String query, String dbname)
    throws CITA.Failed {
        org.omg.CORBA.Request r = _request("fetch");
        r.exceptions().add(CITA.FailedHelper.type());
        r.add_in_arg().insert_string(query);
        r.add_in_arg().insert_string(dbname);
        r.set_return_type(CITA.TreeListHelper.type());
        r.invoke();
        java.lang.Exception e = r.env().exception();
        if (e != null) {
            CITA.Failed _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) e;
                _exc = (CITA.Failed) CITA.FailedHelper.extract(_userEx.except);
            } catch (ClassCastException _ex) {
                throw (org.omg.CORBA.SystemException) e;
            } catch (org.omg.CORBA.BAD_OPERATION _ex) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        return CITA.TreeListHelper.extract(r.return_value());
    }
    
    /**
     * Like fetch, but a single Tree is decoded into one Leaf array.
     */
    public CITA.Leaf[] fetchAnObject(String query, String dbname)
    throws CITA.Failed {
        org.omg.CORBA.Request r = _request("fetchAnObject");
        r.exceptions().add(CITA.FailedHelper.type());
        r.add_in_arg().insert_string(query);
        r.add_in_arg().insert_string(dbname);
        r.set_return_type(CITA.TreeHelper.type());
        r.invoke();
        java.lang.Exception e = r.env().exception();
        if (e != null) {
            CITA.Failed _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) e;
                _exc = (CITA.Failed) CITA.FailedHelper.extract(_userEx.except);
            } catch (ClassCastException _ex) {
                throw (org.omg.CORBA.SystemException) e;
            } catch (org.omg.CORBA.BAD_OPERATION _ex) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        return CITA.TreeHelper.extract(r.return_value());
    }
    
    /**
     * Takes one SQL string and reports failure as NullReturn instead of Failed. Each returned
     * TableCell carries a value string and a type string.
     */
    public CITA.TableCell[] tlquery(String sqlString)
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("tlquery");
        request.exceptions().add(CITA.NullReturnHelper.type());
        request.add_in_arg().insert_string(sqlString);
        request.set_return_type(CITA.TypedKeylistHelper.type());
        request.invoke();
        java.lang.Exception exception = request.env().exception();
        // Uses the same unwrapping as in list, but the expected user exception is NullReturn.
        if (exception != null) {
            CITA.NullReturn _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) exception;
                _exc = (CITA.NullReturn) CITA.NullReturnHelper.extract(_userEx.except);
            } catch (ClassCastException e) {
                throw (org.omg.CORBA.SystemException) exception;
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        return CITA.TypedKeylistHelper.extract(request.return_value());
    }
    
    /**
     * Sends no in-arguments; only the return typecode and the NullReturn exception are set up
     * before invoking.
     */
    public String[] classes()
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("classes");
        request.exceptions().add(CITA.NullReturnHelper.type());
        request.set_return_type(CITA.KeylistHelper.type());
        request.invoke();
        java.lang.Exception exception = request.env().exception();
        if (exception != null) {
            CITA.NullReturn _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) exception;
                _exc = (CITA.NullReturn) CITA.NullReturnHelper.extract(_userEx.except);
            } catch (ClassCastException e) {
                throw (org.omg.CORBA.SystemException) exception;
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        return CITA.KeylistHelper.extract(request.return_value());
    }
    
    /**
     * Passes the SQL string through and returns the server's single string result unchanged.
     */
    public String rawQuery(String sqlString)
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("rawQuery");
        request.exceptions().add(CITA.NullReturnHelper.type());
        request.add_in_arg().insert_string(sqlString);
        request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        request.invoke();
        java.lang.Exception exception = request.env().exception();
        if (exception != null) {
            CITA.NullReturn _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) exception;
                _exc = (CITA.NullReturn) CITA.NullReturnHelper.extract(_userEx.except);
            } catch (ClassCastException e) {
                throw (org.omg.CORBA.SystemException) exception;
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        return request.return_value().extract_string();
    }
    
    /**
     * Sends the query and database name in that order and receives the result as one string.
     */
    public String fetchGif(String query, String dbname)
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("fetchGif");
        request.exceptions().add(CITA.NullReturnHelper.type());
        request.add_in_arg().insert_string(query);
        request.add_in_arg().insert_string(dbname);
        request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        request.invoke();
        java.lang.Exception exception = request.env().exception();
        if (exception != null) {
            CITA.NullReturn _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) exception;
                _exc = (CITA.NullReturn) CITA.NullReturnHelper.extract(_userEx.except);
            } catch (ClassCastException e) {
                throw (org.omg.CORBA.SystemException) exception;
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        return request.return_value().extract_string();
    }
    
    /**
     * The clicks array is marshalled by MouseClicksHelper as the third in-argument, after the two
     * strings, matching the operation's parameter order.
     */
    public String clickGif(String query, String dbname, short[][] clicks)
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("clickGif");
        request.exceptions().add(CITA.NullReturnHelper.type());
        request.add_in_arg().insert_string(query);
        request.add_in_arg().insert_string(dbname);
        CITA.MouseClicksHelper.insert(request.add_in_arg(), clicks);
        request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        request.invoke();
        java.lang.Exception exception = request.env().exception();
        if (exception != null) {
            CITA.NullReturn _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) exception;
                _exc = (CITA.NullReturn) CITA.NullReturnHelper.extract(_userEx.except);
            } catch (ClassCastException e) {
                throw (org.omg.CORBA.SystemException) exception;
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        return request.return_value().extract_string();
    }
    
    /**
     * Sends one table name; the Table result is decoded as rows of TableCell.
     */
    public CITA.TableCell[][] cGetTable(String table)
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("cGetTable");
        request.exceptions().add(CITA.NullReturnHelper.type());
        request.add_in_arg().insert_string(table);
        request.set_return_type(CITA.TableHelper.type());
        request.invoke();
        java.lang.Exception exception = request.env().exception();
        if (exception != null) {
            CITA.NullReturn _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) exception;
                _exc = (CITA.NullReturn) CITA.NullReturnHelper.extract(_userEx.except);
            } catch (ClassCastException e) {
                throw (org.omg.CORBA.SystemException) exception;
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        return CITA.TableHelper.extract(request.return_value());
    }
    
    /**
     * The primary key goes first, then tableList marshalled as a Keylist; the result decodes as a
     * TableCell grid.
     */
    public CITA.TableCell[][] pGetTable(String primarykey, String[] tableList)
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("pGetTable");
        request.exceptions().add(CITA.NullReturnHelper.type());
        request.add_in_arg().insert_string(primarykey);
        CITA.KeylistHelper.insert(request.add_in_arg(), tableList);
        request.set_return_type(CITA.TableHelper.type());
        request.invoke();
        java.lang.Exception exception = request.env().exception();
        if (exception != null) {
            CITA.NullReturn _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) exception;
                _exc = (CITA.NullReturn) CITA.NullReturnHelper.extract(_userEx.except);
            } catch (ClassCastException e) {
                throw (org.omg.CORBA.SystemException) exception;
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        return CITA.TableHelper.extract(request.return_value());
    }
    
    /**
     * Sends the query text as the only argument and decodes the reply with the same Table helper
     * as cGetTable.
     */
    public CITA.TableCell[][] getAqlTable(String AQLquery)
    throws CITA.NullReturn {
        org.omg.CORBA.Request request = _request("getAqlTable");
        request.exceptions().add(CITA.NullReturnHelper.type());
        request.add_in_arg().insert_string(AQLquery);
        request.set_return_type(CITA.TableHelper.type());
        request.invoke();
        java.lang.Exception exception = request.env().exception();
        if (exception != null) {
            CITA.NullReturn _exc;
            try {
                org.omg.CORBA.UnknownUserException _userEx = (org.omg.CORBA.UnknownUserException) exception;
                _exc = (CITA.NullReturn) CITA.NullReturnHelper.extract(_userEx.except);
            } catch (ClassCastException e) {
                throw (org.omg.CORBA.SystemException) exception;
            } catch (org.omg.CORBA.BAD_OPERATION e) {
                throw new org.omg.CORBA.UNKNOWN();
            }
            throw _exc;
        }
        return CITA.TableHelper.extract(request.return_value());
    }
    
}
