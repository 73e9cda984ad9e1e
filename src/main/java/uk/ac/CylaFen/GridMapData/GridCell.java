package uk.ac.CylaFen.GridMapData;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * Class to keep track of the components of each grid cell.  See
 * {@link MainGrid} for the grid which holds the cells.
 */
public class GridCell extends MasterGrid implements Serializable
{

// Grid cell transient data
private transient boolean cellHighlight;

private Vector gridPoints = new Vector();

private double colourNumber;

// static value indicating highest colour used for a grid
private static double highestColour;

/**
 * Public constructor
 */
public GridCell ()
{
	bgColour=Color.blue;
	cellHighlight=false;
}

/**
 * Method to add a grid point.
 * @param newPoint The new grid point to add.
 */
public void addGridPoint(GridPoint newPoint)
{gridPoints.addElement(newPoint);}

/**
 * Method to get a specific grid point.
 * @param pointIndex The index for the grid point to return.
 * @return The grid point requested.
 */
public GridPoint getGridPoint(int pointIndex)
{return (GridPoint)gridPoints.elementAt(pointIndex);}

/**
 * Method to return the static value indicating the highest colour to be used.
 * @return The highest colour value used for a grid.
 */
public double getHighestColour() {return highestColour;}

/**
 * Method to set the highlight state for a grid cell.
 * @param highlight Indicates whether or not the cell is highlighted.
 */
public void highlightCell(boolean highlight)
{cellHighlight=highlight;}

/**
 * Method to return the highlighted state of the grid cell.
 * @return True if the cell is highlighted, false if not.
 */
public boolean highlighted() {return cellHighlight;}

/**
 * Method used to return the number of grid points in this cell.
 * @return The number of grid points in this cell.
 */
public int numberOfPoints() {return gridPoints.size();}

/**
 * Method to set the grid cell background colour, using the colour indicator
 * number and the highest colour value for this grid.
 */
public void setBgColour()
{
	int red,green;

	// Set the red value
	red=(int)Math.round((colourNumber/highestColour)*255);
	// Now set the green level
	if (red<=127.5)
		green=(int)Math.round(red*2);
	 else
		green=(int)Math.round((255-red)*2);

	// Finally, set the colour
	bgColour=new Color(red,green,255-red);
}

/**
 * Method to set the colour indicator number for this grid cell.
 * @param newColourNumber The new colour indicator number.
 */
public void setColourNumber(double newColourNumber)
{colourNumber=newColourNumber;}

/**
 * Method (designed to be used with great care) to set the value used as
 * an indicator of the highest colour number.
 * @param newHighestColour The highest value to be associated with the
 * highest colour in the grid.
 */
public static void setHighestColour(double newHighestColour)
{highestColour=newHighestColour;}

/**
 * Methods to save the highest colour with each cell and restore it on loading.
 */
private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
{out.defaultWriteObject(); out.writeDouble(highestColour);}

private void readObject(java.io.ObjectInputStream in) throws java.io.IOException,
  ClassNotFoundException
{in.defaultReadObject(); highestColour=in.readDouble();}

}
