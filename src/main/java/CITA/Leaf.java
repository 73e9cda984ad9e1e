package CITA;

/**
 * One element of a fetched object: a name string and a type string plus two short values, right
 * and down.
 */
public final class Leaf {
    
    public String name;
    public String type;
    public short right;
    public short down;
    
    public Leaf() {
    }
    
    public Leaf(String __name, String __type, short __right, short __down) {
        name = __name;
        type = __type;
        right = __right;
        down = __down;
    }
}
