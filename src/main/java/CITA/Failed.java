/*
 * User exception declared by the Database query calls, carrying a reason string.
 */
package CITA;

public final class Failed extends org.omg.CORBA.UserException {
    
    public String why;
    
    public Failed() {
    }
    
    public Failed(String __why) {
        why = __why;
    }
}
