package uk.ac.CylaFen.CITA;

import CITA.Leaf;
import CITA.TableCell;

import java.util.Stack;

/**
 * DataTree is a Java class that converts a simplified CORBA data stream into
 * an object structure that can be manipulated within the Java environment.
 *
 * CORBA passes data back using a Left Child/Right Sibling data structure.
 * This structure is hard to use in Java so this class converts the CORBA 
 * passed data into something easier to use and places it within an object.
 */


public class DataTree {


  // Class wide Debugging variable flag
  private static final int DEBUG = 0;

  // Name of object
  private String object_name = null;

  // Type of object (schema class)
  private String object_class = null;

  // Data tree
  private Leaf data_tree[] = null;

  // Cursor used for traversing tree
  private int cursor = 0;


  /**
  * DataTree - default constructor
  *
  * Instantise the object. Default is that no tree exists and the cursor
  * points nowhere. A tree must be added before any of the object methods
  * are used.
  *
  */

  public DataTree() {

    // Every field is reset, so a tree must come through the array constructor before any cursor or
    // table method is used.
    object_name = null;
    object_class = null;
    data_tree = null;
    cursor = 0;
  }


  /**
  * DataTree - constructor
  *
  * Instantise the object. Add a constructed Left Child/Right Sibling
  * data tree to it as well.
  *
  * @param   tree    The data tree (see Leaf class)
  *
  * @see CITA.Leaf
  */

  public DataTree(Leaf tree[])
  {

    // Clear cursor
    cursor = 0;

    // Check the tree has data
    if ((tree == null) || (tree.length == 0))
    {
      // An empty or null array leaves this object like the default constructor, with no tree and
      // no name or class.
      System.err.println("Error: Null or empty tree passed.");
      return;
    }

    // Get tree size
    int size = tree.length;

    data_tree = new Leaf[size];

    for (int i=0; i<size; i++)
    {
      // Each leaf is rebuilt from its fields, so later edits to the caller's array do not reach
      // this tree.
      data_tree[i] = new Leaf(tree[i].name, tree[i].type, tree[i].right, tree[i].down);
    }

    // Also add object name and type for future reference
    object_name  = data_tree[0].name;
    // The root leaf, index 0, carries the object's own name and schema class.
    object_class = data_tree[0].type;

    return;
  }


  /**
  * asASCIItable - Returns the tree data as tab separated tab alignment
  *
  * This method will dump out the data as a tab separated ASCII table of
  * values. Tabs are guaranteed at the end of lines as well so that files
  * could be cut and pasted in to spreadsheets.
  *
  * @return String containing tree data in ASCII table form.
  *
  * @see DataTree#getAsArray
  * @see DataTree#asString
  */

  public String asASCIItable()
  {

    // Build the tree into array
    TableCell array[][] = getAsArray();

    // Get the array dimensions
    int rows = array.length;
    // getAsArray always returns at least one row, and every row has the same length, so row 0
    // gives the column count for the whole table.
    int cols = array[0].length;

    // Build the asString()
    String stringform = "";

    for (int i=0; i<rows; i++)
    {
      for (int j=0; j<cols; j++)
      {
        stringform += array[i][j].dataItem;
        stringform += "\t";
      }

      stringform += "\n";
    }

    return stringform;
  }


  /**
  * asString - Returns the tree data as a string for nice displays.
  *
  * This method attempts to best guess the alignment of data for nice
  * display in a terminal window. It will coerce the data into rows and
  * columns and add padding between values. Columns wider than 20
  * characters only get a fixed padding of 3 spaces.
  *
  * This method does not guarantee tidy alignment.
  *
  * This method can be used to dummp raw data tree information into a
  * file.
  *
  * @return String containing tree data
  *
  * @see DataTree#getAsArray
  * @see DataTree#asASCIItable
  */

  public String asString()
  {

    // Build the tree into array
    TableCell array[][] = getAsArray();

    // Get the array dimensions
    int rows = array.length;
    int cols = array[0].length;

    // Touch all the values to find out widths
    int widths[] = new int[cols];

    // Loop through all columns
    for (int col=0; col<cols; col++)
    {
      // Test all columns sizes
      for (int i=0; i<rows; i++)
      {
             // Each width is the longest value in that column, and padding below is measured
             // against it.
             if (array[i][col].dataItem.length() > widths[col])
               widths[col] = array[i][col].dataItem.length();
      }
    }

    // Build the asString(), adding 3 space seperators if possible
    String stringform = "";

    for (int i=0; i<rows; i++)
    {
      int padsize = 0;

      for (int j=0; j<cols; j++)
      {
        String value = array[i][j].dataItem;

        // With width 5 and value "ab", padsize is 8 - 2 = 6, so the column takes 8 characters.
        // Columns wider than 20 get only 3 spaces, and their alignment is lost.
        if (widths[j] > 20)
          padsize = 3;
        else
          padsize = (widths[j]+3) - value.length();

        for (int k=0; k<padsize; k++)
          value += " ";

        stringform += value;
      }

      stringform += "\n";
    }

    return stringform;
  }


  /**
  * down - Moves cursor down one element
  *
  * Move the cursor down the Left Child/Right Sibling structure.
  *
  * @return True if able to move or False could not move
  */

  public boolean down() {

    // A link of 0 means no child; the root is at 0 and is never anyone's child.
    if (data_tree[cursor].down > 0) {
      cursor = data_tree[cursor].down;
      return true;
    }

    return false;

  }

  /**
  * getAsArray - Find tree size and write the tree into a array
  *
  * This function will pack the tree into an array of cells. It does a crude
  * search of the tree to find spaces between values.
  *
  * @return    2D array of tree information
  */

  public TableCell[][] getAsArray()
  {

    // Size of data
    int size = data_tree.length;

    // Maximum table rows and columns
    int max_rows=0;
    int max_cols=0;

    // array will record store data locations
    TableCell pre[][] = new TableCell[size][size];

    // Each entry is {leaf index, column} for a leaf that has a child. Children wait until the
    // current sibling run ends, and the most recently seen parent is taken first.
    Stack<int[]> stack = new Stack<int[]>();

    int row      = 0;
    int col      = 0;

    // Search the tree until we can search no more
    int write_ptr = 0;

    // Leaves 0 A(right 1, down 2), 1 B, 2 C give A at [0][0], B at [0][1], then C at [1][0]. The
    // table is then 2 by 2, with an empty cell at [1][1].
    while (write_ptr < size)
    {
      // Write the item to it's new place
      pre[row][col] = new TableCell(data_tree[write_ptr].name, data_tree[write_ptr].type);

      // Remember where we were if we could go down
      if (data_tree[write_ptr].down > 0)
      {
          // A child goes one row lower, in its parent's column.
          stack.push(new int[]{write_ptr, col});
      }

      // Has this sibling a link
      if (data_tree[write_ptr].right == 0)
      {
        // Try popping another down
        if (stack.size() > 0 )
        {
          int arr[] = stack.pop();
          write_ptr = arr[0];
          col = arr[1];

          // Next row
          row++;
          // The leaf written next is the popped parent's first child, at the parent's column on
          // the new row.
          write_ptr = data_tree[write_ptr].down;
        }
        else
        {
          // Move along
          write_ptr++;
        }
      }
      else
      {
        // Yes move along
        write_ptr = data_tree[write_ptr].right;
        // Following a sibling always moves one column right, and max_cols keeps the highest column
        // index seen.
        col++;

        // Is this a numberof columns record
        if (col > max_cols)
          max_cols = col;
      }
    }

    // We still have the number of rows to find
    max_rows = row + 1;
    // max_cols and row hold zero-based indexes, so one is added to each to turn them into counts.
    max_cols++;

    // Build a table, this time with a regular shape
    TableCell arr[][] = new TableCell[max_rows][max_cols];

    for (int i=0; i<max_rows; i++)
    {
      for (int j=0; j<max_cols; j++)
      {
        // Unfilled cells become empty strings, so every cell is non-null for asString and
        // asASCIItable.
        if (pre[i][j] == null)
          arr[i][j] = new TableCell("", "");
        else
          arr[i][j] = new TableCell(pre[i][j].dataItem, pre[i][j].dataType);
      }
    }

    return arr;

  }


  /**
  * getCursor - returns current cursor location
  *
  * Returns the current cursor location.
  *
  * @return Integer with current cursor location
  */

  public int getCursor()
  {
    return cursor;
  }


  /**
  * getData - returns value at current cursor location
  *
  * Returns the contents of the text at the current cursor location.
  *
  * @return String containing text at current cursor location
  */

  public String getData()
  {
    return data_tree[cursor].name;
  }


  /**
  * getDataTree - Returns the raw tree information
  *
  * Used to debug or look low at the raw tree. Returns a copy of the tree
  * information.
  *
  * @return  The raw Left Child/Right Sibling data within this object
  *
  * @see CITA.Leaf
  */

  public Leaf[] getDataTree() {

    int size = data_tree.length;

    Leaf[] tree = new Leaf[size];

    for (int i=0; i<size; i++)
    {
      // This returns a copy, so changes the caller makes to it do not move or alter this tree.
      tree[i] = new Leaf(data_tree[i].name, data_tree[i].type, data_tree[i].right, data_tree[i].down);
    }

    return tree;
  }


  /**
  * getType -returns type of selected leaf of the Left Child/Right Sibling
  * structure.
  *
  * Returns the report type at the current location.
  *
  * @return String containing information about the report type
  *
  * @see CITA.Leaf
  */

  public String getType()
  {
    return data_tree[cursor].type;
  }


  /**
  * gotoTag - Places cursor at a matching tag.
  *
  * Moves the cursor to the last leaf of type "tag" whose name matches the
  * searched for tag. A match at the root is not counted.
  *
  * @param tag   Search string made to find a tag
  *
  * @return Boolean, True if sucess or False if fail
  */

  public boolean gotoTag(String tag) {

    // 0 stands for "not found", which is why a match at the root is never reported.
    int new_position = 0;

    // Scan data for match
    for (int i=0; i<data_tree.length; i++)
    {
      // The loop never stops early, so the last matching leaf in array order wins.
      if ( (data_tree[i].type.equals("tag")) &&
           (data_tree[i].name.equals(tag)) )
        new_position=i;
    }

    // Did we find a tag
    if (new_position != 0) {
      cursor = new_position;
      return true;
    }

    // Not found
    return false;
  }


  /**
  * name returns the name of the data contained in this object
  *
  * Returns the name of the object, usually the unique name that the
  * application requested.
  *
  * @return  String
  */

  public String objName() {
    return object_name;
  }


  /**
  * type return the type of the object as catigorised in the schema
  *
  * Returns the type of object. This will be the schema class, usually the
  * type of object that the application requested.
  *
  * @return String
  */

  public String objType() {
    return object_class;
  }


  /**
  * right - Skips right one element
  *
  * Move the cursor to the right one element
  *
  * @return Boolean. True if moved or False if could not
  */

  public boolean right() {

    // As in down(), a link of 0 means there is no sibling.
    if (data_tree[cursor].right > 0)
    {
      cursor = data_tree[cursor].right;
      return true;
    }

    return false;

  }


  /**
  * root - Moves cursor back to the root
  *
  * The cursor is resat to the root of the tree so the user can start
  * walking around again.
  *
  * @return Boolean returns true if works (for now!!)
  */

  public boolean root() {

    cursor = 0;

    // cursor was just set to 0, so this always returns true.
    if (cursor == 0)
      return true;

    return false;

  }


  /**
  * setCursor - Sets the cursor to a raw ordinnal position.
  *
  * Attempts to move the cursor. Not advised unless it is known that the
  * cursor stays in the tree. Use one of the other function calls to move
  * the cursor when walking the tree.
  *
  * @param newpos   The new location to try.
  *
  * @return Boolean returns true if the position is inside the tree
  */

  public boolean setCursor(int newpos) {
    // Position 0 is rejected here; root() is the way back to the root.
    if (newpos > 0 && newpos < data_tree.length)
    {
      cursor = newpos;
      return true;
    }

    return false;

  }

}
