package uk.ac.CylaFen.GridMapData;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * Object to hold the information for a grid map.
 */
public class MainGrid extends MasterGrid implements Serializable
{


// Grid and axis titles
private String gridName;

private String xAxisTitle;

private String yAxisTitle;

// Grid cells in grid, internal
private GridCell gridCells[][];

// Grid Layout Information (screen co-ordinates)
private transient int cellXStarts[];

/**
 * The layout arrays are transient and stay null until setUpCellSizes runs, including after
 * loading, so the getCell...Start and Stop methods cannot be used before then.
 */
private transient int cellXStops[];

private transient int cellYStarts[];

private transient int cellYStops[];

/**
 * This is set by setColourPlotSquare to 90% of the smallest cell edge, rounded, so a smallest edge
 * of 100 gives 90. It only has meaning after setUpCellSizes has run.
 */
private transient int colourPlotSquare;

// Smallest grid cell square (based on cell edges)
private transient double smallestSize;

// Size for whole grid in pixels (X,Y)
private int xGridSize,yGridSize;

// Labels and sizes for grid axes
private Vector xLabels;

private Vector yLabels;

/**
 * These hold Double values, one per column or row, read by index in setUpCellSizes and in the size
 * getters.
 */
private Vector xSizes;

private Vector ySizes;

// An count initially set to -1 but increasing as cells are added
private int countX;

private int countY;

// Longest axis labels, used in setting the axis sizes
private String biggestxLabel;

/**
 * Both start as "" so that the first non-empty label added becomes the biggest.
 */
private String biggestyLabel;

// The lowest size for an axis for varying size axis mode
private static double lowestSize;

// A default size for a grid cell - note, this is the size taken along one edge of
// the cell.  The total area of the cell will therefore be (size^2)
public static final int DEFAULT_SIZE=500;

/**
 * Public constructor for a graph.
 */
public MainGrid()
{
	// bgColour is inherited from MasterGrid.
	bgColour=Color.black;
	// Set the default grid sizes (pixels)
	xGridSize=DEFAULT_SIZE;
	yGridSize=DEFAULT_SIZE;
	// Set the grid and axis names to defaults
	gridName="Grid Name";
	xAxisTitle="x-axis name";
	yAxisTitle="y-axis name";
	// Initialise vectors
	xLabels=new Vector();
	yLabels=new Vector();
	xSizes=new Vector();
	ySizes=new Vector();
	// Set cell counts initially to -1
	countX=-1;
	// Counts start at -1, so after n calls to countX() the count is n-1, the highest cell index.
	// setUpCellSizes sizes its arrays as count+1 for that reason.
	countY=-1;
	
	biggestxLabel="";
	biggestyLabel="";
}

/**
 * Method to add a new grid cell to the grid.
 * @param newGridCell The new grid cell to be added.
 * @param xPosition The x position of the new grid cell.
 * @param yPosition The y position of the new grid cell.
 */
public void addGridCell(GridCell newGridCell,int xPosition,int yPosition)
{gridCells[xPosition][yPosition]=newGridCell;}

/**
 * Method to add to the x-axis counter
 */
public void countX() {countX++;}

/**
 * Method to add to the y-axis counter
 */
public void countY() {countY++;}

/**
 * Method to return the x axis label with the most characters.  This is used
 * internally in setting the axis size.
 * @return The xLabel with the most characters. 
 */
public String getBiggestxLabel() {return biggestxLabel;}

/**
 * Method to return the y axis label with the most characters.  This is used
 * internally in setting the axis size.
 * @return The yLabel with the most characters. 
 */
public String getBiggestyLabel() {return biggestyLabel;}

/**
 * Method to get the grid cell horizontal position in screen co-ordinates.
 * @param xCell x co-ordinate for the grid cell
 * @return The start position of the grid cell in screen co-ordinates
 */
public int getCellXStart(int xCell)
{return cellXStarts[xCell];}

/**
 * Method to get the grid cell horizontal end position in screen co-ordinates.
 * @param xCell x co-ordinate for the grid cell
 * @return The end position of the grid cell in screen co-ordinates
 */
public int getCellXStop(int xCell)
{return cellXStops[xCell];}

/**
 * Method to get the grid cell vertical position in screen co-ordinates.
 * @param yCell y co-ordinate for the grid cell
 * @return The start position of the grid cell in screen co-ordinates
 */
public int getCellYStart(int yCell)
{return cellYStarts[yCell];}

/**
 * Method to get the grid cell vertical end position in screen co-ordinates.
 * @param yCell y co-ordinate for the grid cell
 * @return The end position of the grid cell in screen co-ordinates
 */
public int getCellYStop(int yCell)
{return cellYStops[yCell];}

/**
 * Method to return the size of the square required to plot a dot of the correct
 * colour.
 * @return The size of the square required.
 */
public int getColourPlotSquare()
{return colourPlotSquare;}

/**
 * Method to return the x count.
 * @return The x count.
 */
public int getCountX() {return countX;}

/**
 * Method to return the y count.
 * @return The y count.
 */
public int getCountY() {return countY;}

/**
 * Method to get a grid cell at the specified x and y position.
 * @param xPosition The x position of the requested grid cell.
 * @param yPosition The y position of the requested grid cell.
 * @return The grid cell requested.
 */
public GridCell getGridCell(int xPosition,int yPosition)
{return gridCells[xPosition][yPosition];}

/**
 * Method to return the grid name.
 * @return The grid name.
 */
public String getGridName() {return gridName;}

/**
 * Method to get the x axis title.
 * @return The x-axis title.
 */
public String getxAxisTitle() {return xAxisTitle;}

/**
 * Method to return the grid x size.
 * @return The x-axis size for the grid.
 */
public int getxGridSize() {return xGridSize;}

/**
 * Method to return a specified x-axis label.
 * @param labelNumber The incremental number for the required label.
 * @return The requested x-axis label.
 */
public String getxLabel(int labelNumber)
{return (String)xLabels.elementAt(labelNumber);}

/**
 * Method to return a specified x cell size.
 * @param cellNumber The x position of the cell requested.
 * @return The size of the requested x cell.
 */
public double getxSize(int cellNumber)
{return ((Double)xSizes.elementAt(cellNumber)).doubleValue();}

/**
 * Method to get the y axis title.
 * @return The y-axis title.
 */
public String getyAxisTitle() {return yAxisTitle;}

/**
 * Method to return the grid y size.
 * @return The y-axis size for the grid.
 */
public int getyGridSize() {return yGridSize;}

/**
 * Method to return a specified y-axis label.
 * @param labelNumber The incremental number for the required label.
 * @return The requested y-axis label.
 */
public String getyLabel(int labelNumber)
{return (String)yLabels.elementAt(labelNumber);}

/**
 * Method to return a specified y cell size.
 * @param cellNumber The y position of the cell requested.
 * @return The size of the requested y cell.
 */
public double getySize(int cellNumber)
{return ((Double)ySizes.elementAt(cellNumber)).doubleValue();}

/**
 * Method to set internally the size of a square to be used to draw the cells to
 * indicate a change in colour from the background. 
 */
public void setColourPlotSquare()
{colourPlotSquare=(int)Math.round(smallestSize*0.9);}

/**
 * Method to set the grid name.
 * @param name Name for the grid.
 */
public void setGridName(String name) {gridName=name;}

/**
 * Method to set the lowest axis size.  Note, this is a STATIC variable
 * which is set for all instances of the class.
 * @param newLowestSize The lowest size of the axis.
 */
public static void setLowestSize(double newLowestSize)
{lowestSize=newLowestSize;}

/**
 * Method to set up the cell sizes in screen co-ordinates for the grid.
 * Note, this must be carried fairly recently before the grid is displayed as it
 * depends on knowing the canvas size.
 * @param equalSized Indicates if the cell size is constant or if the cells
 * are scaled with the range of data they represent.
 * @param xAxisSize Size of x-axis labels
 * @param yAxisSize Size of y-axis labels
 * @param limits Size, in cells, of grid or selected sub-window.  The cell
 * sizes will always be set for the whole grid but only the limited range will be
 * used in display.  Order of limits is x min, y min, x max, y max.
 */
public void setUpCellSizes(boolean equalSized,int xAxisSize,int yAxisSize,
  int limits[])
{
	double xFinish[],yFinish[];

	// Set up the cell size and position arrays
	xFinish=new double[countX+1];
	// The arrays cover the whole grid, indices 0 to count, even when limits select a sub-window.
	yFinish=new double[countY+1];
	cellXStarts=new int[countX+1];
	cellYStarts=new int[countY+1];
	cellXStops=new int[countX+1];
	cellYStops=new int[countY+1];
	// smallestSize starts at 400. In variable mode any cell under 400 replaces it, and in equal
	// mode it is always overwritten.
	double totalxSize=0.0d,totalySize=0.0d;
	// Set large difference as initial check on using smallest square
	smallestSize=400;
	// Set up equal sized cells
	if (equalSized)
	{
		// Work out scaled cell size (over whole grid)
		for (int count=0;count<=countX;count++)
			xFinish[count]=
			  ((double)(xGridSize-xAxisSize))/((double)(limits[2]-limits[0]+1));
		// In equal mode every cell gets the free space divided by the number of cells inside the
		// limits. For example, xGridSize 500, xAxisSize 100 and limits 0 to 3 give 400/4 = 100 per
		// cell. Cells outside the limits get the same value.
		for (int count=0;count<=countY;count++)
			yFinish[count]=((double)(yGridSize-yAxisSize))/
			  ((double)(limits[3]-limits[1]+1));
		// Now find the smallest of x and y cells
		if (xFinish[0]<=yFinish[0])
			smallestSize=xFinish[0];
		 else
			smallestSize=yFinish[0];
	} else if (!equalSized)
	{
		// Sum up variable sized cells
		for (int count=limits[0];count<=limits[2];count++)
			if (((Double)xSizes.elementAt(count)).doubleValue()>0)
				totalxSize=totalxSize+((Double)xSizes.
					elementAt(count)).doubleValue();
			 else if (lowestSize>0)
				totalxSize=totalxSize+lowestSize;
			 else
				// No usable size, so fall back to the whole grid size
                totalxSize=xGridSize;
		// Work out scaled cell size (over whole grid)
		double xscaleFactor=(xGridSize-xAxisSize)/totalxSize;
		// In variable mode each cell inside the limits gets its size times the scale factor, so
		// the widths add up to the free space. For example, sizes 1 and 3 with 400 free give a
		// factor of 100 and widths of 100 and 300. A non-positive size uses lowestSize when that
		// is positive. xSizes must hold an entry for every index up to limits[2].
		for (int count=limits[0];count<=limits[2];count++)
		{
			if (((Double)xSizes.elementAt(count)).doubleValue()>0)
				xFinish[count]=xscaleFactor*(((Double)xSizes.
				  elementAt(count)).doubleValue());
			 else if (lowestSize>0)
				xFinish[count]=xscaleFactor*lowestSize;
			 else
				xFinish[count]=((double)(xGridSize-xAxisSize))/
				  ((double)(limits[2]-limits[0]+1));
			// One smallestSize is tracked across both axes, so the colour square fits the
			// narrowest cell in either direction.
			if (xFinish[count]<smallestSize)
				smallestSize=xFinish[count];
		}
		// Now for the y-axis
		for (int count=limits[1];count<=limits[3];count++)
			if (((Double)ySizes.elementAt(count)).doubleValue()>0)
				totalySize=totalySize+((Double)ySizes.
					elementAt(count)).doubleValue();
			else
				if (lowestSize>0)
					totalySize=totalySize+lowestSize;
				 else
					// No usable size, so fall back to the whole grid size
                  totalySize=yGridSize;
		// Work out scaled cell size (over whole grid)
		double yscaleFactor=(yGridSize-yAxisSize)/totalySize;
		// The y loop uses the same rules as x, over limits[1] to limits[3], and ySizes must reach
		// limits[3].
		for (int count=limits[1];count<=limits[3];count++)
		{
			if (((Double)ySizes.elementAt(count)).doubleValue()>0)
				yFinish[count]=yscaleFactor*(((Double)ySizes.
				  elementAt(count)).doubleValue());
			else if (lowestSize>0)
				yFinish[count]=yscaleFactor*lowestSize;
			else
				yFinish[count]=((double)(yGridSize-yAxisSize))/
				  ((double)(limits[3]-limits[1]+1));
			if (yFinish[count]<smallestSize)
				smallestSize=yFinish[count];
		}
	}
	// Now add into the arrays of starts and stops
	cellXStarts[limits[0]]=xAxisSize;
	// The first cell starts at xAxisSize, leaving room for the labels. Each later cell starts
	// where the previous one stopped, and cells outside the limits keep 0. Widths are rounded one
	// by one, so three widths of 133.33 with xAxisSize 100 stop at 233, 366 and 499, not 500.
	for (int count=limits[0];count<=limits[2];count++)
	{
		if (count>limits[0])
			cellXStarts[count]=cellXStops[count-1];
		cellXStops[count]=cellXStarts[count]+
		  (int)Math.round(xFinish[count]);
	}
	// Repeat for Y axis
	cellYStarts[limits[1]]=yAxisSize;
	for (int count=limits[1];count<=limits[3];count++)
	{
		if (count>limits[1])
			cellYStarts[count]=cellYStops[count-1];
		cellYStops[count]=cellYStarts[count]+
		  (int)Math.round(yFinish[count]);
	}
}

/**
 * Method to set grid size information and set up array of grid cells
 * @param numberOfX Number of grid cells along x axis
 * @param numberOfY Number of grid cells along y axis
 */
public void setUpContents(int numberOfX,int numberOfY)
{gridCells=new GridCell[numberOfX][numberOfY];}

/**
 * Method to set the x axis title for the grid.
 * @param title Title for the x axis.
 */
public void setxAxisTitle(String title)
{xAxisTitle=title;}

/**
 * Method to set the grid x size.
 * @param xGridSize The x-axis grid size.
 */
public void setxGridSize(int xGridSize) {this.xGridSize=xGridSize;}

/**
 * Method to add an x-axis label to the current grid.
 * @param xAxisLabel The label to add.
 */
public void setxLabel(String xAxisLabel)
{
	// A null label throws on length(). A label of equal length keeps the earlier one as biggest.
	xLabels.addElement(xAxisLabel);
	// See if it is the biggest label and store if it is
	if (xAxisLabel.length()>biggestxLabel.length())
		biggestxLabel=xAxisLabel;
}

/**
 * Method to add an x-axis cell size to the current grid.
 * @param xAxisSize The cell size to add.
 */
public void setxSize(double xAxisSize)
{xSizes.addElement(new Double(xAxisSize));}

/**
 * Method to set the y axis title for the grid.
 * @param title Title for the y axis.
 */
public void setyAxisTitle(String title)
{yAxisTitle=title;}

/**
 * Method to set the grid y size.
 * @param yGridSize The y-axis grid size.
 */
public void setyGridSize(int yGridSize) {this.yGridSize=yGridSize;}

/**
 * Method to add an y-axis label to the current grid.
 * @param yAxisLabel The label to add.
 */
public void setyLabel(String yAxisLabel)
{
	// This follows the same rules as setxLabel: null throws, and ties keep the earlier label.
	yLabels.addElement(yAxisLabel);
	// See if it is the biggest label and store if it is
	if (yAxisLabel.length()>biggestyLabel.length())
		biggestyLabel=yAxisLabel;
}

/**
 * Method to add an y-axis cell size to the current grid.
 * @param yAxisSize The cell size to add.
 */
public void setySize(double yAxisSize)
{ySizes.addElement(new Double(yAxisSize));}

/**
 * Methods to save the lowest axis size with the grid and restore it on loading.
 */
private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
{out.defaultWriteObject(); out.writeDouble(lowestSize);}

/**
 * lowestSize is static, so loading any grid replaces it for every instance. The read must follow
 * defaultReadObject to match the order used by writeObject.
 */
private void readObject(java.io.ObjectInputStream in) throws java.io.IOException,
  ClassNotFoundException
{in.defaultReadObject(); lowestSize=in.readDouble();}

}
