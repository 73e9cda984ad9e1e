/*
 * Plain struct naming one database together with the host and port that serve it.
 */
package CITA;

public final class DBdetails {
    
    public String name;
    public String hostname;
    public int port;
    
    public DBdetails() {
    }
    
    public DBdetails(String __name, String __hostname, int __port) {
        name = __name;
        hostname = __hostname;
        port = __port;
    }
}
