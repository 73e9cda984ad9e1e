/*
 * Checks DataTree on a hand-built object of eight leaves: the table and text layouts it derives,
 * and the cursor moves right, down, gotoTag, setCursor and root. Leaf links are array indexes, and
 * 0 stands for no link.
 */
package uk.ac.CylaFen.CITA;

import static org.junit.Assert.*;

import CITA.Leaf;
import CITA.TableCell;

import org.junit.Test;

public class DataTreeTest {

    // Locus L1: Map M1 12.5, Pairwise, Homology_group H1 and H2 below it
    private static DataTree tree() {
        String[][] nodes = {{"L1", "Locus"}, {"Map", "tag"}, {"M1", "Map"}, {"12.5", "float"},
            {"Pairwise", "tag"}, {"Homology_group", "tag"}, {"H1", "Homology_group"}, {"H2", "Homology_group"}};
        // right leads to the next cell in a row and down to the cell below it. L1→Map→M1→12.5 is
        // row one, Map's down is Pairwise (4), Pairwise's down is Homology_group (5), its right is
        // H1 (6), and H1's down is H2 (7).
        short[] right = {1, 2, 3, 0, 0, 6, 0, 0};
        short[] down = {0, 4, 0, 0, 5, 0, 7, 0};
        Leaf[] leaves = new Leaf[nodes.length];
        for (int i = 0; i < nodes.length; i++)
            leaves[i] = new Leaf(nodes[i][0], nodes[i][1], right[i], down[i]);
        return new DataTree(leaves);
    }

    @Test
    public void tableAndTextFollowTheTree() {
        DataTree tree = tree();
        // The table has four rows of four columns, and cells that no leaf reaches hold empty
        // strings, as at the start of H2's row.
        TableCell[][] table = tree.getAsArray();
        assertEquals(4, table.length);
        assertEquals(4, table[0].length);
        assertEquals("12.5", table[0][3].dataItem);
        assertEquals("float", table[0][3].dataType);
        assertEquals("Pairwise", table[1][1].dataItem);
        assertEquals("H2", table[3][2].dataItem);
        assertEquals("", table[3][0].dataItem);
        assertEquals("L1\tMap\tM1\t12.5\t\n\tPairwise\t\t\t\n\tHomology_group\tH1\t\t\n\t\tH2\t\t\n",
            tree.asASCIItable());
        // asString pads each column to a fixed width; the lookbehind split keeps the newline on
        // each line.
        assertEquals("L1   Map              M1   12.5   \n", tree.asString().split("(?<=\n)")[0]);
        assertEquals("                      H2          \n", tree.asString().split("(?<=\n)")[3]);
        // An empty leaf array names no object, so objName gives null.
        assertNull(new DataTree(new Leaf[0]).objName());
    }

    @Test
    public void cursorWalksTheTree() {
        DataTree tree = tree();
        // L1 has no down link. The walk goes right to Map, down twice to Homology_group, right to
        // H1 and down to H2, where both moves fail.
        assertFalse(tree.down());
        assertTrue(tree.right());
        assertTrue(tree.down());
        assertTrue(tree.down());
        assertTrue(tree.right());
        assertEquals("H1", tree.getData());
        assertTrue(tree.down());
        assertEquals("H2", tree.getData());
        assertFalse(tree.down());
        assertFalse(tree.right());

        assertTrue(tree.gotoTag("Homology_group"));
        assertEquals(5, tree.getCursor());
        assertEquals("tag", tree.getType());
        // gotoTag matches only tags, so "Locus", which is a type, isn't found, and the failed call
        // leaves the cursor at 5.
        assertFalse(tree.gotoTag("Locus"));
        assertEquals(5, tree.getCursor());

        // 8 is past the last leaf and is refused; 0 is refused too, and root is the call that
        // returns to L1.
        assertFalse(tree.setCursor(8));
        assertFalse(tree.setCursor(0));
        assertTrue(tree.setCursor(3));
        assertEquals("12.5", tree.getData());
        assertTrue(tree.root());
        assertEquals("L1", tree.getData());
    }
}
