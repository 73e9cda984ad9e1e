/*
 * Builds the Leaf struct TypeCode and reads or writes Leaf values on CORBA streams; unlike most
 * helpers here it has no Any insert or extract. The field order (name, type, right, down) is
 * shared by the TypeCode members, read and write, and must stay the same in all three.
 */
package CITA;

public final class LeafHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[4];
            
            members[0] = new org.omg.CORBA.StructMember();
            members[0].name = "name";
            members[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            
            members[1] = new org.omg.CORBA.StructMember();
            members[1].name = "type";
            members[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            
            members[2] = new org.omg.CORBA.StructMember();
            members[2].name = "right";
            // tk_short is the 16-bit CORBA integer, matching the Java short fields.
            members[2].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
            
            members[3] = new org.omg.CORBA.StructMember();
            members[3].name = "down";
            members[3].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
            
            _type = orb.create_struct_tc(id(),"Leaf",members);
        }
        return _type;
    }
    
    public static String id() {
        return "IDL:uk.ac.CylaFen/CITA/Leaf:1.0";
    }
    
    public static CITA.Leaf read(org.omg.CORBA.portable.InputStream in) {
        CITA.Leaf that = new CITA.Leaf();
        that.name = in.read_string();
        that.type = in.read_string();
        // read_short returns a Java short, so it goes straight into the field with no cast.
        that.right = in.read_short();
        that.down = in.read_short();
        return that;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, CITA.Leaf that) {
        out.write_string(that.name);
        out.write_string(that.type);
        out.write_short(that.right);
        out.write_short(that.down);
    }
    
}
