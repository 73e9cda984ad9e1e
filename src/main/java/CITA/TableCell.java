/*
 * Pairs a data value with a string naming its type; after the no-argument constructor both fields
 * are null.
 */
package CITA;

public final class TableCell {
    
    public String dataItem;
    public String dataType;
    
    public TableCell() {
    }
    
    public TableCell(String __dataItem, String __dataType) {
        dataItem = __dataItem;
        dataType = __dataType;
    }
}
