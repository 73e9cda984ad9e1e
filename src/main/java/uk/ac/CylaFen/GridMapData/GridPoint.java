package uk.ac.CylaFen.GridMapData;

import java.awt.Color;
import java.io.Serializable;

/**
 * Object holding the description elements for a grid point.
 */
public class GridPoint implements Serializable
{

// Grid point constants
public static final int CIRCLE_POINT=0;
/**
 * Shape codes are stored by setPointShape as given, with no range check.
 */
public static final int SQUARE_POINT=1;
public static final int TRIANGLE_POINT=2;
/**
 * Size codes live in pointSize, apart from pointShape, so SMALL_POINT and TRIANGLE_POINT sharing
 * the value 2 never meet in one field.
 */
public static final int SMALL_POINT=2;
public static final int MEDIUM_POINT=4;
public static final int LARGE_POINT=6;

// Carefully marked transient data members which should NOT be saved to
// a file (by convention they are also declared 'private')

private transient double screenxError;

/**
 * The screen values are transient, so a point read back from a file has all of them at 0.0 until
 * they are set again.
 */
private transient double screenxSize;

private transient double screenyError;

private transient double screenySize;

/**
 * Being transient, this comes back false after loading, whatever the initializer says.
 */
private transient boolean pointHighlight=false;

// Grid Point Members
private Color pointColour=Color.blue;

private int pointShape=SQUARE_POINT;

/**
 * setPointSize ignores a size code of 0, so a point keeps MEDIUM_POINT until a non-zero code is
 * given.
 */
private int pointSize=MEDIUM_POINT;

private String pointName="default name";

private double xPosition;

private double yPosition;

private double xError;

private double yError;

/**
 * The axis names have no default and stay null until set.
 */
private String xName;

private String yName;

/**
 * Method to get the point colour.
 * @return The selected point colour.
 */
public Color getPointColour() {return pointColour;}

/**
 * Method to get the grid point name.
 * @return The point name.
 */
public String getPointName() {return pointName;}

/**
 * Method to return the point shape.
 * @return The code for the point shape.
 */
public int getPointShape() {return pointShape;}

/**
 * Method to return the specified point size.
 * @return Number indicating the point size.
 */
public int getPointSize() {return pointSize;}

/**
 * Method to return the x error difference switched to screen co-ordinates.
 * @return The switched x-axis error.
 */
public double getScreenxError() {return screenxError;}

/**
 * Method to return the point x-axis size switched to screen co-ordinates.
 * @return The switched x-axis size.
 */
public double getScreenxSize() {return screenxSize;}

/**
 * Method to return the y error difference switched to screen co-ordinates.
 * @return The switched y-axis error.
 */
public double getScreenyError() {return screenyError;}

/**
 * Method to return the point y-axis size switched to screen co-ordinates.
 * @return The switched y-axis size.
 */
public double getScreenySize() {return screenySize;}

/**
 * Method to get the x error.
 * @return The x error.
 */
public double getxError() {return xError;}

/**
 * Method to get the x-axis name.
 * @return The x name (may be null).
 */
public String getxName() {return xName;}

/**
 * Method to get the x axis position.
 * @return The x position.
 */
public double getxPosition() {return xPosition;}

/**
 * Method to get the y error.
 * @return The y error.
 */
public double getyError() {return yError;}

/**
 * Method to get the y-axis name.
 * @return The y name (may be null).
 */
public String getyName() {return yName;}

/**
 * Method to get the y position.
 * @return The y position.
 */
public double getyPosition() {return yPosition;}

/**
 * Method to set the grid point highlight state.
 * @param highlight Indicates if the point is or is not highlighted.
 */
public void highlightPoint(boolean highlight)
{pointHighlight=highlight;}

/**
 * Method to return the highlighted state of the grid point.
 * @return True if the point is highlighted, false if not.
 */
public boolean highlighted() {return pointHighlight;}

/**
 * Method to set the colour of the grid point.
 * @param colourCode Code number for the grid point colour.
 */
public void setPointColour(int colourCode)
{
	// Only codes 1 to 5 change the colour. Any other code keeps the current colour, which is blue
	// for a new point. The tests exclude each other, so their order does not matter.
	if (colourCode==1) pointColour=Color.yellow;
	if (colourCode==2) pointColour=Color.pink;
	if (colourCode==3) pointColour=Color.magenta;
	if (colourCode==4) pointColour=Color.cyan;
	if (colourCode==5) pointColour=Color.darkGray;
}

/**
 * Method to set the name for the point.
 * @param newPointName The new name for the point.
 */
public void setPointName(String newPointName)
{pointName=newPointName;}

/**
 * Method to set the shape of the grid point.
 * @param shapeCode Code indicating the shape of the point.
 */
public void setPointShape(int shapeCode)
{pointShape=shapeCode;}

/**
 * Method to set the point size.
 * @param sizeCode Number setting the grid point size.
 */
public void setPointSize(int sizeCode)
{if (sizeCode!=0) pointSize=sizeCode;}

/**
 * Method to set the x-axis error size in screen co-ordinates.
 * @param newScreenxError The error size in screen co-ordinates.
 */
public void setScreenxError(double newScreenxError)
{screenxError=newScreenxError;}

/**
 * Method to set the x-axis size in screen co-ordinates.
 * @param newScreenxSize The x-axis size in screen co-ordinates.
 */
public void setScreenxSize(double newScreenxSize)
{screenxSize=newScreenxSize;}

/**
 * Method to set the y-axis error size in screen co-ordinates.
 * @param newScreenyError The error size in screen co-ordinates.
 */
public void setScreenyError(double newScreenyError)
{screenyError=newScreenyError;}

/**
 * Method to set the y-axis size in screen co-ordinates.
 * @param newScreenySize The y-axis size in screen co-ordinates.
 */
public void setScreenySize(double newScreenySize)
{screenySize=newScreenySize;}

/**
 * Method to set the x error size.
 * @param newxError The x error size.
 */
public void setxError(double newxError) {xError=newxError;}

/**
 * Method to set the x-axis name.
 * @param newxName The new x-axis name.
 */
public void setxName(String newxName)
{xName=newxName;}

/**
 * Method to set the x-axis grid point position.
 * @param newxPosition The x-axis grid point position. 
 */
public void setxPosition(double newxPosition)
{xPosition=newxPosition;}

/**
 * Method to set the y-axis error size.
 * @param newyError The error size.
 */
public void setyError(double newyError) {yError=newyError;}

/**
 * Method to set the y-axis name.
 * @param newyName The new y-axis name.
 */
public void setyName(String newyName)
{yName=newyName;}

/**
 * Method to set the y-axis grid point position.
 * @param newyPosition The y-axis grid point position.
 */
public void setyPosition(double newyPosition)
{yPosition=newyPosition;}

}
