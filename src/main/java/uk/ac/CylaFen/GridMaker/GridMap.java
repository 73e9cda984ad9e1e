package uk.ac.CylaFen.GridMaker;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Random;

import uk.ac.CylaFen.GridMapData.GridCell;
import uk.ac.CylaFen.GridMapData.GridPoint;
import uk.ac.CylaFen.GridMapData.MainGrid;

public class GridMap extends Canvas
{

 //plot type
  public static final int PLOT_RANDOM = 0;
  public static final int PLOT_SCALED = 1;
  public static final int PLOT_BINARY = 2;
  public static final int PLOT_NUMBER = 3;
  public static final int PLOT_NAME_MATCH = 4;
  public static final int PLOT_COLOUR = 5;

 //dim for entire canvas, internal to class
  public Dimension imageSize;

 //boolean for flipping grid
  private boolean flipped;

 //boolean for grid lines
  private boolean gridLinesOn;

 //boolean for error bars
  private boolean errorBarsOn;

 //boolean for equal cell sizes
  private boolean cellsSameSize;

 //boolean for how labels plotted
  private boolean showLabelsAsNumbers;

 //boolean for points
  private boolean pointsOn;

 //boolean for zooming
  private boolean zooming;

 //boolean for printing
  private boolean print;

 //status of plotType
  private int plotType;

 //binary threshold
  private int binaryThreshold;

 //colours
  private Color gridLineColour;
  private Color highlightColour;
  private Color binaryColour;

 //text font for labels etc
  private Font textFont;

 //the actual data
  private MainGrid mainGrid;
  private GridCell gridCell;
  private GridPoint gridPoint;

 //used internally to store info  
  private FontMetrics fontMetrics;
  private int offsetForX, offsetForY;
  private int xcell, ycell;
  private boolean row, column;

 //stores coordinates of start and end of zoom {x1, y1, x2, y2}
  private int[] zoomCoords;

 //cell where the zoom was started, kept until the zoom is finished
  private int zoomx1, zoomy1;

 //used for random points
  private Random random;

//CONSTRUCTOR
  public GridMap()
  {
   //initialise
    zoomCoords = new int[4];

   //default values
    binaryThreshold = 1;

  }//end constructor

//METHODS FOR APPLETS INTERFACE

 //turn on/off cell size option
  public void cellSizeToggle()
  {
    // Cell bounds depend on this option, so the layout is recalculated.
    if(cellsSameSize)
      cellsSameSize=false;
    else
      cellsSameSize=true;

   //recalculate grid
    reCalculateGrid();
  }
  
 //check mouse click
  public void checkMouseClick(int xMouse, int yMouse)
  {
   //turn row/column data into correct orientation
    if(flipped)
    {
      // Drawing swaps x and y when flipped, so mouse coordinates are swapped back into grid space
      // before any cell test. Clicks right of or below the last visible cell are ignored and cause
      // no repaint.
      int temp;
      temp = xMouse;
      xMouse = yMouse;
      yMouse = temp;
    }

   //check that mouse click is inside map
    if(xMouse < mainGrid.getCellXStop(zoomCoords[2]) &&
       yMouse < mainGrid.getCellYStop(zoomCoords[3]))
    {

     //turn off row/column/cell highlights
      if(row)
      {
        // This clears the previous highlight using xcell, ycell and the row/column flags left by
        // the last click, so it must run before those values are overwritten below. Loops run to
        // getCountX inclusive because the counts are last indices.
        for(int a=0; a<=mainGrid.getCountX(); a++)
        {
          gridCell=mainGrid.getGridCell(a, ycell);
          gridCell.highlightCell(false);
          row=false;
        }
      }
      else if(column)
      {
        for(int b=0; b<=mainGrid.getCountY(); b++)
        {
          gridCell=mainGrid.getGridCell(xcell, b);
          gridCell.highlightCell(false);
          column=false;
        }
      }
      else
      {
        gridCell=mainGrid.getGridCell(xcell, ycell);
        gridCell.highlightCell(false);
        if(pointsOn)
        {
          for(int c=0; c<gridCell.numberOfPoints(); c++)
          {
            gridPoint=gridCell.getGridPoint(c);
            gridPoint.highlightPoint(false);
          }
        }
      }


     //check on column highlight
      if(xMouse > mainGrid.getCellXStart(zoomCoords[0]) &&
         xMouse < mainGrid.getCellXStop(zoomCoords[2]))
      {

       //which column
        for(int i=zoomCoords[0]; i<=zoomCoords[2]; i++)
        {
          // Bounds are inclusive, so a click on an edge shared by two cells picks the later one.
          // If no cell matches, xcell keeps its value from the last click.
          if(xMouse>=mainGrid.getCellXStart(i) &&
             xMouse<=mainGrid.getCellXStop(i))
            xcell=i;
        }
       //make sure we are on a column label
        if(yMouse < mainGrid.getCellYStart(zoomCoords[1]))
        {
          // Only a click above the first visible row, in the label area, selects the whole column.
          for(int x=0; x<=mainGrid.getCountY(); x++)
          {
             gridCell=mainGrid.getGridCell(xcell, x);
             gridCell.highlightCell(true);
             column=true;
          }
        }
      }

     //check on row highlight
      if(yMouse >= mainGrid.getCellYStart(zoomCoords[1]) &&
         yMouse <= mainGrid.getCellYStop(zoomCoords[3]))
      {

       //which row
        for(int i=zoomCoords[1]; i<=zoomCoords[3]; i++)
        {
          if(yMouse>=mainGrid.getCellYStart(i) &&
             yMouse<=mainGrid.getCellYStop(i))
            ycell=i;
        }
       //make sure we are on a row label
         if(xMouse < mainGrid.getCellXStart(zoomCoords[0]))
         {
           for(int x=0; x<=mainGrid.getCountX(); x++)
           {
             gridCell=mainGrid.getGridCell(x, ycell);
             gridCell.highlightCell(true);
             row=true;
           }
         }
      }

     //if cell highlight
      if(!row && !column)
      {
        gridCell=mainGrid.getGridCell(xcell, ycell);
        gridCell.highlightCell(true);

       //if points on
        if(pointsOn)
        {
          for(int x=0; x<gridCell.numberOfPoints(); x++)
          {
            gridPoint=gridCell.getGridPoint(x);
            // This tests the click against the point's bounding square, using the same rounding as
            // when the point is drawn.
            if(xMouse>=(int) Math.round(gridPoint.getScreenxSize())
                && xMouse<=gridPoint.getPointSize()+
                (int)Math.round(gridPoint.getScreenxSize()) &&
                yMouse>=(int) Math.round(gridPoint.getScreenySize())
                && yMouse<=gridPoint.getPointSize()+
                (int)Math.round(gridPoint.getScreenySize()))
            {
              gridPoint.highlightPoint(true);
            }

          }
        }

      }

      // Only clicks inside the map trigger a repaint.
      repaint();
    }
 
  }//end checkMouseClick

 //turn on/off error bars option
  public void errorBarToggle()
  {
    if(errorBarsOn)
      errorBarsOn=false;
    else
      errorBarsOn=true;
    // Screen error sizes are computed in reCalculateGrid, so it must run after the toggle.
    reCalculateGrid();
  }

 //flip grid
  public void flipToggle()
  {
    if(flipped)
      flipped=false;
    else
      flipped=true;

    // Flipping is applied only while drawing, so the layout is unchanged and a repaint is enough.
    repaint();
  }

//accessors

 //get binary colour
  public Color getBinaryColour()
  {
    return binaryColour;
  }

 //get binary threshold
  public int getBinaryThreshold()
  {
    return binaryThreshold;
  }

 //get grid line colour
  public Color getGridLineColour()
  {
    return gridLineColour;
  }

 //get grid map size
  public Dimension getGridMapSize()
  {
    // This is the grid size without the 50 px margin added to the canvas.
    return new Dimension(mainGrid.getxGridSize(), mainGrid.getyGridSize());
  }

 //get higlight colour
  public Color getHighlightColour()
  {
    return highlightColour;
  }

 //get plot type
  public int getPlotType()
  {
    return plotType;
  }

 //get text font
  public Font getTextFont()
  {
    return textFont;
  }

 //get zoom coordinates
  public int[] getZoomCoords()
  {
    // This returns the live array, so changes made by the caller alter the zoom used here.
    return zoomCoords;
  }

//other methods

 //turn on/off grid linesoption
  public void gridLineToggle()
  {
    if(gridLinesOn)
      gridLinesOn=false;
    else
      gridLinesOn=true;
    // Grid lines only affect drawing, so no recalculation is needed.
    repaint();
  }

 //is cell sizes equal?
  public boolean isCellSizesEqual()
  {
    return cellsSameSize;
  }

 //are error bars on?
  public boolean isErrorBarsOn()
  {
    return errorBarsOn;
  }

 //is grid flipped?
  public boolean isFlipped()
  {
    return flipped;
  }

 //are grid lines on?
  public boolean isGridLinesOn()
  {
    return gridLinesOn;
  }

 //are points on?
  public boolean isPointsOn()
  {
    return pointsOn;
  }

 //paint method
 public void paint(Graphics g)
 {
   //internal objects
    String label;
    char[] labelChar;
    int height, labelPos;
    Graphics g2;
    Image img=null;

    int prob, pointShape;
    int tempx, tempy, xsize, ysize, cellsizex, cellsizey;
    int xError, yError;
    int[] xplot = new int[3];
    int[] yplot = new int[3];

  //setup temp image to draw on
    Dimension imageSize=this.imageSize;
    // Flipped drawing swaps x and y, so the image dimensions are swapped too.
    if(flipped)
      imageSize=new Dimension(imageSize.height, imageSize.width);

    //draw the graphics components into the graphics
    //setup image
    if(!print)
    {
      //image
      img=createImage(imageSize.width+100, imageSize.height+100);
      // Now, acquire the graphics object for the image;
      // any drawing to this object will appear in the image.
      g2 = img.getGraphics();
    }
    else
    {
      // When printing, drawing goes straight onto the caller's Graphics. Otherwise it goes into an
      // off-screen image with a 100 px margin, which is copied to the screen at the end.
      g2=g;
    } 
   
 //paint background of graphics image
    g2.setColor(mainGrid.getBgColour());
    g2.fillRect(0,0, imageSize.width+100, imageSize.height+100);

 //VARIABLE SETTING
    //set text font
    g2.setColor(gridLineColour);
    g2.setFont(textFont);

    // fontMetrics is set by reCalculateGrid, so paint depends on setUpGrid having run first.
    height=fontMetrics.getHeight();

 //labels
  //draw y labels
    for( int y = zoomCoords[1]; y<=zoomCoords[3]; y++)
    {
      //set labelPos
      gridCell=mainGrid.getGridCell(zoomCoords[0], y);
      // The label sits at the cell's midpoint; for example, a start of 100 and a stop of 140 give
      // 120. Colour plots draw a fixed-size square from the cell start, so their labels align with
      // the start instead.
      labelPos=mainGrid.getCellYStart(y)+(mainGrid.getCellYStop(y)-mainGrid.getCellYStart(y))/2;
      if(plotType==PLOT_COLOUR)
         labelPos=mainGrid.getCellYStart(y);

     //if we're using real labels, draw them
      if(!showLabelsAsNumbers)
      {
        if(flipped)
        {
          //get labels into char array
          labelChar=mainGrid.getyLabel(y).toCharArray();
          //print labels one letter at a time down page
          for(int b=0; b<labelChar.length; b++)
          {
            // Letters are stacked vertically, stepping 70% of the line height; with a height of
            // 15, each letter sits 10 px lower. When flipped, row labels run along the top.
            g2.drawString(String.valueOf(labelChar[b]), labelPos-fontMetrics.charWidth(labelChar[b])/2,
                  10+(int)(height*0.7)*b);
          }
        }
        else
        {
         g2.drawString(mainGrid.getyLabel(y),10,labelPos+height/2);
        }
      }
      //if we're using numbers, draw them
      else if(showLabelsAsNumbers)
      {
        if(!flipped)
         g2.drawString( Integer.toString(y), 10, (labelPos + fontMetrics.stringWidth(Integer.toString(y))/2) );
        else
         g2.drawString( Integer.toString(y), (labelPos - fontMetrics.stringWidth(Integer.toString(y))/2), 10);
      }

    }//end of for

  //draw x labels
    for( int x = zoomCoords[0]; x<=zoomCoords[2]; x++)
    {
      //set labelPos
      gridCell=mainGrid.getGridCell(x, zoomCoords[1]);
      labelPos=mainGrid.getCellXStart(x)+(mainGrid.getCellXStop(x)-mainGrid.getCellXStart(x))/2;
      if(plotType==PLOT_COLOUR)
         labelPos=mainGrid.getCellXStart(x);

      //if we're using real labels, draw them
      if(!showLabelsAsNumbers)
      {
        // Unflipped column labels run along the top, one letter per line. Flipped ones become row
        // labels at the left.
        if(!flipped)
        {
          //get labels into char array
          labelChar=mainGrid.getxLabel(x).toCharArray();
          //print labels one letter at a time down page
          for(int b=0; b<labelChar.length; b++)
          {
            g2.drawString(String.valueOf(labelChar[b]), labelPos-fontMetrics.charWidth(labelChar[b])/2,
                          10+(int)(height*0.7)*b);
          }

        }
        else
        {
          g2.drawString(mainGrid.getxLabel(x),10,labelPos+height/2);
        }
      }
      //if we're using numbers, draw them
      else if(showLabelsAsNumbers)
      {
        if(!flipped)
         g2.drawString( Integer.toString(x), (labelPos - fontMetrics.stringWidth(Integer.toString(x))/2), 10);
        else
         g2.drawString( Integer.toString(x), 10, (labelPos + fontMetrics.stringWidth(Integer.toString(x))/2) );
      }

    }//end of for

 //draw all cells
    for( int x=zoomCoords[0]; x<=zoomCoords[2]; x++)
    {
      for( int y = zoomCoords[1]; y<=zoomCoords[3]; y++ )
      {
       //get gridell
        gridCell=mainGrid.getGridCell(x,y);
        prob=gridCell.numberOfPoints();

       //if name matching
        if(plotType==PLOT_NAME_MATCH)
        {
          // Setting prob to binaryThreshold makes a matching cell pass the prob>=binaryThreshold
          // test below, whatever the threshold is. Non-matches get 0, so with a threshold above 0
          // they stay in the background colour.
          if(mainGrid.getxLabel(x).equals(mainGrid.getyLabel(y)))
            prob=binaryThreshold;   //prob becomes binaryThreshold so cell will be coloured
          else
            prob=0;
        }

       //set cellsize
        cellsizex=mainGrid.getCellXStop(x)-mainGrid.getCellXStart(x);
        cellsizey=mainGrid.getCellYStop(y)-mainGrid.getCellYStart(y);

       //if colour
        if(plotType==PLOT_COLOUR)
        {
         //colour cell in correct colour
          gridCell.setBgColour();
          // The cell colour is recomputed before it is read.
          g2.setColor(gridCell.getBgColour());
         //if not flipped
          if(!flipped)
            g2.fillRect(mainGrid.getCellXStart(x), mainGrid.getCellYStart(y),
                        mainGrid.getColourPlotSquare(), mainGrid.getColourPlotSquare());
          else
            g2.fillRect(mainGrid.getCellYStart(y), mainGrid.getCellXStart(x),
                        mainGrid.getColourPlotSquare(), mainGrid.getColourPlotSquare());
        }
        else   //not colour
        {
         //fill cell in binary colour for binary or name match
          if(plotType==PLOT_BINARY || plotType==PLOT_NAME_MATCH)
          {
           //if set to draw colour
            if(prob>=binaryThreshold)
              g2.setColor(binaryColour);
            else
              g2.setColor(mainGrid.getBgColour());
          }
          else
          {
            // Other plot types blank the cell so points or numbers can be drawn over it.
            g2.setColor(mainGrid.getBgColour());
          }
          //if not flipped
          if(!flipped)
            g2.fillRect(mainGrid.getCellXStart(x), mainGrid.getCellYStart(y),cellsizex, cellsizey);
          else
            g2.fillRect(mainGrid.getCellYStart(y), mainGrid.getCellXStart(x), cellsizey, cellsizex);

        }//end not colour

        //draw grid lines
          if(gridLinesOn)
          {
            g2.setColor(gridLineColour);
            //if not flipped
            if(!flipped)
              g2.drawRect(mainGrid.getCellXStart(x), mainGrid.getCellYStart(y), cellsizex, cellsizey);
            else
              g2.drawRect(mainGrid.getCellYStart(y), mainGrid.getCellXStart(x), cellsizey, cellsizex);
          }

          //get all the points in each cell
          if(pointsOn)
          {
            for(int q=0; q<gridCell.numberOfPoints(); q++)
            {
              // Point screen positions are stored in unflipped space, so each shape swaps them
              // when flipped. Sizes stay unswapped because width equals height.
              gridPoint=gridCell.getGridPoint(q);
             
             //highlight point in plotted colour or selected colour
               if(gridPoint.highlighted())
                 g2.setColor(highlightColour);
               else
                 g2.setColor(gridPoint.getPointColour());

             //get size of point
              xsize=gridPoint.getPointSize();
              ysize=gridPoint.getPointSize();
             //get shape of point
              pointShape=gridPoint.getPointShape();
             //screen coordinates
              tempx=(int)Math.round(gridPoint.getScreenxSize());
              tempy=(int)Math.round(gridPoint.getScreenySize());

             //if square
              if(pointShape==GridPoint.SQUARE_POINT)
                if(!flipped)
                  g2.fillRect(tempx, tempy, xsize, ysize);
                else
                  g2.fillRect(tempy, tempx, xsize, ysize);
             //if round
              if(pointShape==GridPoint.CIRCLE_POINT)
                if(!flipped)
                  g2.fillOval(tempx, tempy, xsize, ysize);
                else
                  g2.fillOval(tempy, tempx, xsize, ysize);

              //if triangle
              if(pointShape==GridPoint.TRIANGLE_POINT)
              {
                // The triangle's apex is at top centre and its base runs along the bottom. xsize
                // and ysize both come from getPointSize, so they are interchangeable here.
                xplot[0]=tempx+xsize/2;
                xplot[1]=tempx+xsize;
                xplot[2]=tempx;
                yplot[0]=tempy;
                yplot[1]=tempy+ysize;
                yplot[2]=tempy+xsize;

                if(!flipped)
                  g2.fillPolygon(xplot, yplot, 3);
                else
                  g2.fillPolygon(yplot, xplot, 3);
              }

             //draw error bars
              if(errorBarsOn)
              {
                xError=(int) Math.round(gridPoint.getScreenxError());
                yError=(int) Math.round(gridPoint.getScreenyError());
                if(!flipped)
                {
                  // Error bars cross at the point's centre and extend xError and yError pixels to
                  // each side.
                  g2.drawLine(tempx+xsize/2-xError, tempy+ysize/2,
                      tempx+xsize/2+xError, tempy+ysize/2);
                  g2.drawLine(tempx+xsize/2, tempy+ysize/2-yError,
                      tempx+xsize/2, tempy+ysize/2+yError);
                }
                else
                {
                  g2.drawLine(tempy+ysize/2, tempx+xsize/2-xError,
                      tempy+ysize/2, tempx+xsize/2+xError);
                  g2.drawLine(tempy+ysize/2-yError, tempx+xsize/2,
                      tempy+ysize/2+yError, tempx+xsize/2);
                }
              }
            
            }//end inner for
          }//end points being drawn

       //if plotting number of points
          if(plotType==PLOT_NUMBER)
          {
            //use binaryColour for the number
             //to be displayed
             g2.setColor(binaryColour);
             g2.setFont(textFont);
             // prob here is the number of points in the cell. The label is centred at the cell
             // midpoint minus half the text width, with its baseline half a line height below the
             // midpoint. For example, a midpoint of 120 and a text width of 14 give an x of 113.
             label=String.valueOf(prob);  
             //label x screen position, centred in x-axis
             if(!flipped)
               g2.drawString(label,(mainGrid.getCellXStop(x)-
                 mainGrid.getCellXStart(x))/2+mainGrid.getCellXStart(x)-
                 (int)(0.5*fontMetrics.stringWidth(label)),
                 (mainGrid.getCellYStop(y)-mainGrid.getCellYStart(y))/2+
                 mainGrid.getCellYStart(y)+(int)(0.5*fontMetrics.getHeight()));
             else
                 g2.drawString(label,(mainGrid.getCellYStop(y)-
                 mainGrid.getCellYStart(y))/2+mainGrid.getCellYStart(y)-
                 (int)(0.5*fontMetrics.stringWidth(label)),
                 (mainGrid.getCellXStop(x)-mainGrid.getCellXStart(x))/2+
                 mainGrid.getCellXStart(x)+(int)(0.5*fontMetrics.getHeight()));
          }

      }//end of y for
    }//end of x for

  //draw the highlight grid lines on top of points
    for( int x=zoomCoords[0]; x<=zoomCoords[2]; x++)
    {
      // Highlight outlines are drawn in a second pass so that no later cell fill or point covers
      // them.
      for( int y = zoomCoords[1]; y<=zoomCoords[3]; y++ )
      {
       //get gridell
        gridCell=mainGrid.getGridCell(x,y);

       //change to highlight the cell if needed
        if(gridCell.highlighted())
        {
         //set cell size
          cellsizex=mainGrid.getCellXStop(x)-mainGrid.getCellXStart(x);
          cellsizey=mainGrid.getCellYStop(y)-mainGrid.getCellYStart(y);
         //set highlight colour
          g2.setColor(highlightColour);
         //draw, not flipped
          if(!flipped)
            g2.drawRect(mainGrid.getCellXStart(x), mainGrid.getCellYStart(y), cellsizex, cellsizey);
          else
         //draw, flipped
            g2.drawRect(mainGrid.getCellYStart(y), mainGrid.getCellXStart(x), cellsizey, cellsizex);
        }//end if cell highlighted
      }//end for y

    }//end for x

 //PRINTING

  //only need to print title and axis titles when printing
   if(print)
   {
    //change colour to grid line colour
     g2.setColor(gridLineColour);
   //title at bottom left of grid map
     g2.drawString(mainGrid.getGridName(), mainGrid.getCellXStart(zoomCoords[0]), mainGrid.getCellYStop(zoomCoords[3])+20);
     // When flipped, the axes are swapped, so the titles are swapped to match what is shown.
     if(!flipped)
      g2.drawString("x-axis: "+mainGrid.getxAxisTitle()+
        " , y-axis: "+mainGrid.getyAxisTitle(), mainGrid.getCellXStart(zoomCoords[0]), mainGrid.getCellYStop(zoomCoords[3])+40);
     else
      g2.drawString("x-axis: "+mainGrid.getyAxisTitle()+
        " , y-axis: "+mainGrid.getxAxisTitle(), mainGrid.getCellXStart(zoomCoords[0]), mainGrid.getCellYStop(zoomCoords[3])+40);

   }//end if print

  //if we've created an image put it on the graphics object
  if(!print)
  {
    // Only the image's own Graphics is disposed. In print mode g2 is the caller's g and is left
    // open.
    g.drawImage(img,0,0,this);
    g2.dispose();
  }

 }//end paint method


 //reCalculateGrid method, recalculate grid for change of size or plotType
  public void reCalculateGrid()
  {
    int prob;
    double xScale, yScale;

  //get fm for calculations
    fontMetrics = getFontMetrics(textFont);

    //set offsetForX and Y
    if(showLabelsAsNumbers)
    {
      // These margins reserve space for labels. Numbers take the width of "00" plus 20; for
      // example, 14 px of text gives 34.
      offsetForX=20+fontMetrics.stringWidth("00");
      offsetForY=20+fontMetrics.stringWidth("00");
    }
    else
    {
      // Row labels sit at the left, so the widest y label sets the x offset and the widest x label
      // sets the y offset.
      offsetForX=50+fontMetrics.stringWidth(mainGrid.getBiggestyLabel());
      offsetForY=50+fontMetrics.stringWidth(mainGrid.getBiggestxLabel());
    }

  //set up cell sizes for zooming
   //if grids are to be unequal in size
    if(!cellsSameSize)
       mainGrid.setUpCellSizes(false, offsetForX, offsetForY, zoomCoords);

   //if they're to be equal in size
    if(cellsSameSize)
       mainGrid.setUpCellSizes(true, offsetForX, offsetForY, zoomCoords);

  //deal with plot type and related turning on/off of grid lines etc
   //if binary turn off points
    if(plotType==PLOT_BINARY)
    {
      // Cell bounds are set above because the point placement below reads them. Each plot type
      // forces its display flags on every recalculation, overriding earlier toggles or setters.
      setPointsOn(false);
      setErrorBarsOn(false);
      setGridLinesOn(true);
    }

   //if colour
    if(plotType==PLOT_COLOUR)
    {
      setPointsOn(false);
      setErrorBarsOn(false);
      setGridLinesOn(false);
      //set colour plot square so colour squares are big enough
      mainGrid.setColourPlotSquare();
    }

   //if name matching
    if(plotType==PLOT_NAME_MATCH)
    {
      setPointsOn(false);
      setErrorBarsOn(false);
      setGridLinesOn(false);
    }

   //if number plotting turn off points
    if(plotType==PLOT_NUMBER)
    {
      setPointsOn(false);
      setErrorBarsOn(false);
    }

  //recalculate position of points (putting them in the right positions in the cells)
   //if it is random cell plotting, place points randomly, no error bars
    if(plotType==PLOT_RANDOM)
    {
      setPointsOn(true);
      setErrorBarsOn(false);
     //if need to plot positions randomly inside a cell
      random=new Random();
      for( int x=zoomCoords[0]; x<=zoomCoords[2]; x++)
      {
        for( int y = zoomCoords[1]; y<=zoomCoords[3]; y++ )
        {
           //get gridcell
            gridCell=mainGrid.getGridCell(x,y);
           //scale so systems can be put in randomly in grid cell
            xScale=(double)Integer.MAX_VALUE/((mainGrid.getCellXStop(x)-mainGrid.getCellXStart(x))*0.8);
            yScale=(double)Integer.MAX_VALUE/((mainGrid.getCellYStop(y)-mainGrid.getCellYStart(y))*0.8);
            //for each point, generate numbers based on random distribution
            for(int q=0; q<gridCell.numberOfPoints(); q++)
            {
              //get grid point
              gridPoint=gridCell.getGridPoint(q);
             //get coordinate
              prob=random.nextInt();
              //if negative make positive
              if(prob<0)
                prob*=-1;
              gridPoint.setScreenxSize(prob/xScale+mainGrid.getCellXStart(x));

             //get coordinate
              prob=random.nextInt();
              //if negative make positive
              if(prob<0)
                prob*=-1;
              gridPoint.setScreenySize(prob/yScale+mainGrid.getCellYStart(y));

            }//end of inner for
          }//end of y for
      }//end of x for

    }//end random plotting

   //if it is full scale
    if(plotType==PLOT_SCALED)
    {
      setPointsOn(true);
     //need to recalculate the screensize for each point based on coord size or just keep same size
      //need to consider if error bars on
        for( int x=zoomCoords[0]; x<=zoomCoords[2]; x++)
        {
          for( int y = zoomCoords[1]; y<=zoomCoords[3]; y++ )
          {
           //get gridcell
            gridCell=mainGrid.getGridCell(x,y);

             for(int q=0; q<gridCell.numberOfPoints(); q++)
             {
               //get grid point
                gridPoint=gridCell.getGridPoint(q);

               //generate coordinates for size and set screen size
                 xScale=mainGrid.getxSize(x)/((mainGrid.getCellXStop(x)-mainGrid.getCellXStart(x))*0.8);
                if(mainGrid.getxSize(x)>0)
                  gridPoint.setScreenxSize(gridPoint.getxPosition()/xScale+mainGrid.getCellXStart(x));
                else
                  gridPoint.setScreenxSize(mainGrid.getCellXStart(x));

              //generate coordinates for size and set screen size
                yScale=mainGrid.getySize(y)/((mainGrid.getCellYStop(y)-mainGrid.getCellYStart(y))*0.8);
                if(mainGrid.getySize(y)>0)
                  gridPoint.setScreenySize(gridPoint.getyPosition()/yScale+mainGrid.getCellYStart(y));
                else
                  gridPoint.setScreenySize(mainGrid.getCellYStart(y));

               //set error bars if error bars are on
                if(errorBarsOn)
                {
                  // Screen errors use the same scale as the positions and are refreshed here only
                  // while errorBarsOn is set.
                  gridPoint.setScreenxError(gridPoint.getxError()/xScale);
                  gridPoint.setScreenyError(gridPoint.getyError()/yScale);
                }

              }//end of inner for
        }//end of y for
      }//end of x for


    }//end full scale plotting

    // Layout changes only appear after this repaint.
    repaint();

  }//end reCalculateGrid method

 //resetAll method
  public void resetAll()
  {

    for( int x=0; x<=mainGrid.getCountX(); x++)
    {
      for( int y = 0; y<=mainGrid.getCountY(); y++ )
      {
       //get gridcell
        gridCell=mainGrid.getGridCell(x,y);
        for(int q=0; q<gridCell.numberOfPoints(); q++)
        {
          gridPoint=gridCell.getGridPoint(q);
          // Nulling gridPoint and gridCell only clears this object's fields and leaves the grid
          // data untouched. Once mainGrid is null, setUpGrid must be called before any method that
          // reads it.
          gridPoint=null;
        }//end of inner for
        gridCell=null;
      }//end of y for
    }//end of x for

   //set mainGrid to null
    mainGrid=null;

   //run pending finalizers
    System.runFinalization();

  }//end resetAll

 //restore zoom
  public void restoreZoom()
  {
    // zoomCoords holds inclusive cell indices {x1, y1, x2, y2}. The full grid runs from 0 to
    // getCountX and from 0 to getCountY.
    zoomCoords[0]=0;
    zoomCoords[1]=0;
    zoomCoords[2]=mainGrid.getCountX();
    zoomCoords[3]=mainGrid.getCountY();

    reCalculateGrid();
  }

 //set binary colour option
  public void setBinaryColour(Color binaryColour)
  {
    this.binaryColour=binaryColour;
  }

 //set value of binaryThreshold
  public void setBinaryThreshold(int binaryThreshold)
  {
    this.binaryThreshold=binaryThreshold;
  }

 //set cell size option
  public void setCellsSizesEqual(boolean cellsSameSize)
  {
    // This has no effect on layout until reCalculateGrid runs.
    this.cellsSameSize=cellsSameSize;
  }

 //turn on/off error bar option
  public void setErrorBarsOn(boolean bool)
  {
    // This takes effect on the next paint. In scaled plots, screen errors are refreshed only by
    // reCalculateGrid.
    errorBarsOn=bool;
  }

 //set grid line colour option
  public void setGridLineColour(Color gridLineColour)
  {
    this.gridLineColour=gridLineColour;
  }

 //turn on/off grid lines option
  public void setGridLinesOn(boolean gridLinesOn)
  {
    this.gridLinesOn=gridLinesOn;
  }

 //set size of map
  public void setGridMapSize(Dimension inputSize)
  {
    //set the actual size
    mainGrid.setxGridSize(inputSize.width);
    // The canvas and image get a 50 px margin beyond the grid size, and paint adds a further 100
    // to its off-screen image.
    mainGrid.setyGridSize(inputSize.height);
    //set the size of the image to be drawn upon
    imageSize=new Dimension(inputSize.width+50, inputSize.height+50);
    //set the size of the canvas
    setSize(new Dimension(inputSize.width+50, inputSize.height+50));
    //recalculate grid
    reCalculateGrid();
  }

 //set highlight colour option
  public void setHighlightColour(Color highlightColour)
  {
    this.highlightColour=highlightColour;
  }

//set the plot type variable within the object
  public void setPlotType(int newplotType)
  {
    plotType = newplotType;      

    reCalculateGrid();
  }

 //turn on/off points
  public void setPointsOn(boolean bool)
  {
    pointsOn=bool;
  }

 //set print status, because different process from paint will be needed
  public void setPrintStatus(boolean bool)
  {
    print=bool;
  }

 //set showNumbers option
  public void setShowLabelsAsNumbers(boolean switchVal)
  {
    // Label offsets change only when reCalculateGrid runs next.
    showLabelsAsNumbers=switchVal;
  }

 //set text font
  public void setTextFont(Font newFont)
  {
    textFont=newFont;
  }

 //set up grid
  public void setUpGrid(MainGrid mainGrid, int newPlotType)
  {
    this.mainGrid = mainGrid;

  //SET UP AND INITIALISE CANVAS SIZE
    //set the canvas size
    setSize(new Dimension(mainGrid.getxGridSize()+50, mainGrid.getyGridSize()+50));
    //set the size of the image to be drawn upon
    imageSize=new Dimension(mainGrid.getxGridSize()+50, mainGrid.getyGridSize()+50);

  //set stuff to default or values of gridMap
    textFont = new Font("Serif", Font.PLAIN, 12);
    // Every call resets display options to these defaults, dropping earlier settings. The font
    // must be set before reCalculateGrid reads its metrics.
    plotType = newPlotType;
    binaryColour=Color.green;
    gridLineColour=Color.white;
    highlightColour=Color.red;
    showLabelsAsNumbers=false;
    gridLinesOn=true;
    flipped=false;
    print=false;
    pointsOn=true;

  //set zoom coordinates
    zoomCoords[0]=0;
    zoomCoords[1]=0;
    // The zoom starts as the whole grid, and reCalculateGrid lays out only this range.
    zoomCoords[2]=mainGrid.getCountX();
    zoomCoords[3]=mainGrid.getCountY();

  //set up grid
    reCalculateGrid();

  }//end setUpGrid method

 //get status of label numbering system
  public boolean showLabelsAsNumbers()
  {
    return showLabelsAsNumbers;
  }

 //turn on/off numbered labels
  public void toggleShowLabelsAsNumbers()
  {
    if(showLabelsAsNumbers)
      showLabelsAsNumbers=false;
    else
      showLabelsAsNumbers=true;

   //recalculate grid
    reCalculateGrid();
  }

 //start zooming
  public void zoom()
  {
    zooming = true;
  }

 //start zoom at mouse pressed
  public void zoomStart(int xMouse, int yMouse)
  {
   //if zooming is live
    if(zooming)
    {
     //turn column/row data into correct orientation
       if(flipped)
       {
         int temp;
         temp = xMouse;
         xMouse = yMouse;
         yMouse = temp;
       }

       // A press outside the full grid cancels the zoom, and the release is then ignored.
       if(xMouse>(mainGrid.getCellXStop(mainGrid.getCountX()))
           || xMouse < mainGrid.getCellXStart(0)
           || yMouse < mainGrid.getCellYStart(0)
           || yMouse > mainGrid.getCellYStop(mainGrid.getCountY()) )
       {
        //must not allow zoom to start outside cell canvas
         zooming = false;
       }
       else
       {
        //check x
         for(int i=0; i<=mainGrid.getCountX(); i++)
         {
           // Bounds are strict, so a press exactly on a cell edge matches no cell and zoomx1 keeps
           // its previous value.
           if(xMouse>mainGrid.getCellXStart(i) && xMouse<mainGrid.getCellXStop(i))
             zoomx1=i;
         }
        //check y
         for(int i=0; i<=mainGrid.getCountY(); i++)
         {
           if(yMouse>mainGrid.getCellYStart(i) && yMouse<mainGrid.getCellYStop(i))
             zoomy1=i;
         }
       }
    }//end if

  }//end zoomStart

 //finish zoom at mouse released
  public void zoomStop(int xMouse, int yMouse)
  {
   //if zooming is live
    if(zooming)
    {
    //turn column/row data into correct orientation
       if(flipped)
       {
         int temp;
         temp = xMouse;
         xMouse = yMouse;
         yMouse = temp;
       }

       if(xMouse>(mainGrid.getCellXStop(mainGrid.getCountX()))
           || xMouse < mainGrid.getCellXStart(0)
           || yMouse < mainGrid.getCellYStart(0)
           || yMouse > mainGrid.getCellYStop(mainGrid.getCountY()) )
       {
        //must not allow zoom to end outside cell canvas
         zooming = false;
       }
       else
       {
        //check x
         for(int i=0; i<=mainGrid.getCountX(); i++)
         {
           if(xMouse>mainGrid.getCellXStart(i) && xMouse<mainGrid.getCellXStop(i))
             zoomCoords[2]=i;
         }
        //check y
         for(int i=0; i<=mainGrid.getCountY(); i++)
         {
           if(yMouse>mainGrid.getCellYStart(i) && yMouse<mainGrid.getCellYStop(i))
             zoomCoords[3]=i;
         }

        //now put zoomx1 and y1 less than zoomx2 and y2
        zoomCoords[0]=zoomx1;
        zoomCoords[1]=zoomy1;
        // Dragging in either direction gives a low-to-high range.
        if(zoomCoords[0]>zoomCoords[2])
        {
          int temp=zoomCoords[0];
          zoomCoords[0]=zoomCoords[2];
          zoomCoords[2]=temp;
        }
        if(zoomCoords[1]>zoomCoords[3])
        {
          int temp=zoomCoords[1];
          zoomCoords[1]=zoomCoords[3];
          zoomCoords[3]=temp;
        }

        reCalculateGrid();

       }

       // Each zoom needs a new zoom() call, whether it finished or was cancelled.
       zooming = false;
    }//end if zooming


  }//end zoomStop
 
}//end gridMap class
