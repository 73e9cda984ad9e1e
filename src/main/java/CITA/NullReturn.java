/*
 * User exception declared by every Connection call and many Database calls, carrying a reason
 * string.
 */
package CITA;

public final class NullReturn extends org.omg.CORBA.UserException {
    
    public String why;
    
    public NullReturn() {
    }
    
    public NullReturn(String __why) {
        why = __why;
    }
}
