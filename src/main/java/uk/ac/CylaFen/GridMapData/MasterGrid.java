package uk.ac.CylaFen.GridMapData;

import java.awt.Color;
import java.io.Serializable;

/**
 * Abstract class to hold common elements for both grids and grid cells
 * (MasterGrid subclasses).
 */
public abstract class MasterGrid implements Serializable
{

// Background colour
protected Color bgColour;

/**
 * Method to get the background colour.
 * @return The background colour.
 */
public Color getBgColour()
{return bgColour;}

/**
 * Method to set the background colour.
 * @param newBgColour The new background colour.
 */
public void setBgColour(Color newBgColour)
{bgColour=newBgColour;}

}
