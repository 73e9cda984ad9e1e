/*
 * Remote CORBA interface to one database. It covers queries by name, object fetches returned as
 * Leaf arrays, table queries returning TableCell grids, and image requests. list, fetch and
 * fetchAnObject declare Failed; name and count declare nothing; all the others declare NullReturn.
 */
package CITA;

public interface Database extends org.omg.CORBA.Object {
    
    public String name();
    
    public String[] list(String query, String databaseName)
    throws CITA.Failed;
    
    public short count(String query, String databaseName);
    
    public CITA.Leaf[][] fetch(String query, String dbname)
    throws CITA.Failed;
    
    /**
     * Returns one object as a flat Leaf array; the example wraps it in a DataTree and moves a
     * cursor with right and down.
     */
    public CITA.Leaf[] fetchAnObject(String query, String dbname)
    throws CITA.Failed;
    
    public CITA.TableCell[] tlquery(String sqlString)
    throws CITA.NullReturn;
    
    public String[] classes()
    throws CITA.NullReturn;
    
    public String rawQuery(String sqlString)
    throws CITA.NullReturn;
    
    public String fetchGif(String query, String dbname)
    throws CITA.NullReturn;
    
    public String clickGif(String query, String dbname, short[][] clicks)
    throws CITA.NullReturn;
    
    public CITA.TableCell[][] cGetTable(String table)
    throws CITA.NullReturn;
    
    public CITA.TableCell[][] pGetTable(String primarykey, String[] tableList)
    throws CITA.NullReturn;
    
    public CITA.TableCell[][] getAqlTable(String AQLquery)
    throws CITA.NullReturn;
    
}
