package uk.ac.CylaFen.GridMaker;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import uk.ac.CylaFen.GridMapData.GridCell;
import uk.ac.CylaFen.GridMapData.GridPoint;
import uk.ac.CylaFen.GridMapData.MainGrid;

/** Class for building grid objects from files.
 * This class carries out reading and building of grid objects from a properly
 * formatted data file. This data file is in .grd format, and can be either a
 * file on a local or remote machine.
 */
 
public class FileReader {
	/**
	* Filename string.
	*/
	private String filename;

	/**
	* Grid object.
	*/
	private MainGrid mainGrid;

	/**
	* Buffered .grd file.
	*/
	private BufferedReader grdFile;

	/**
	*.grd file grid cell.
	*/
	private GridCell gridCell;

	/**
	* True once a section of the file has been read, false if not.
	* Allows FileReader to determine if the data is correctly formatted .grd file.
	*/
	private boolean data = false;

	/**
	* Add gridcell sub-objects to grid object.
	*/
	public void addGridCells(){
		// Indexes run from 0 to each count inclusive, so storage is one larger on each axis, and
		// every loop over cells here and below uses <= to match.
		mainGrid.setUpContents(mainGrid.getCountX()+1, mainGrid.getCountY()+1);
		for(int y = 0; y <= mainGrid.getCountX(); y++){
			for(int z = 0; z <= mainGrid.getCountY(); z++){
				gridCell = new GridCell();
				mainGrid.addGridCell(gridCell, y, z);
			}
		}
	}

	/**
	 * Never reset to false once any section has been read.
	 */
	public boolean isData(){
		return data;
	}

	/**
	* Create grid object from file.
	* The filename is first tried as a URL and then as a local file path.
	*@param filename File name read from user when opened (filename or URL).
	*@return Grid mainGrid object created from file.
	*/
	public MainGrid makeGrid(String filename) throws OutOfMemoryError {
		boolean finished = false;

		double colourNumber;
		double highestColour = 0;
		double size;
		double lowestSize = 0;
		String axis;
		String xLabel;
		String yLabel;
		boolean sized = false;

		double xError;
		double yError;
		String pointName;
		String xName;
		String yName;
		String colour;
		String shape;

		// Get filename
		this.filename = filename;

		// Try and open file
		grdFile = openFile(filename);

		// If file exists and can be read
		if(grdFile != null){
			// Create new main grid

			mainGrid = new MainGrid();

			// Read new file
			try {
				// Each pass reads one line and acts only on a known section marker; other lines
				// are skipped once a section has been read.
				do {
					String inLine = grdFile.readLine();
					if (inLine != null){
					if(inLine.equals("//***GRID TITLE***")){
						inLine = grdFile.readLine();

						mainGrid.setGridName(inLine);
						data = true;

					} else if(inLine.equals("//***AXIS TITLE***")){
						inLine = grdFile.readLine();

						mainGrid.setxAxisTitle(inLine);
						inLine = grdFile.readLine();
						mainGrid.setyAxisTitle(inLine);
						data = true;

					} else if(inLine.equals("//***GRID DATA***")){
						inLine = grdFile.readLine();

						// Stops at the section end marker or at end of stream; each line holds
						// label|axis|size.
						while(inLine != null && !inLine.equals("//***END")){
							StringTokenizer st = new StringTokenizer(inLine,"|");

							xLabel = st.nextToken();
							axis = st.nextToken();
							size = Double.valueOf(st.nextToken()).doubleValue();

							// Keeps the smallest positive size; zero and negative sizes are
							// ignored, and it stays 0 if none is positive. Sizes 3, 0, 2 give 2.
							if(size > 0 && sized){
								if(size < lowestSize){
									lowestSize = size;
								}
							} else
							if(size > 0 && !sized){
								sized = true;
								lowestSize = size;
							}

							// The size counts toward the lowest size before the axis is checked,
							// so a line with an axis other than 0 or 1 still affects it.
							int axisNo = Integer.parseInt(axis);

							if(axisNo == 0){
							    mainGrid.setxLabel(xLabel);
							    mainGrid.setxSize(size);
							    mainGrid.countX();
							}

							if(axisNo == 1){
							    mainGrid.setyLabel(xLabel);
							    mainGrid.setySize(size);
							    mainGrid.countY();
							}
						    inLine = grdFile.readLine();
						}

						// Create all grid cell sub-objects
						addGridCells();

						data = true;
						mainGrid.setLowestSize(lowestSize);

					} else if(inLine.equals("//***CELL PROPERTIES***")){
						// Cells are only found here if a grid data section came earlier and
						// created them.
						inLine = grdFile.readLine();

						while(inLine != null && !inLine.equals("//***END")){

							StringTokenizer st = new StringTokenizer(inLine,"|");
							xLabel = st.nextToken();
							yLabel = st.nextToken();
							// The highest colour starts at 0, so negative colour numbers never
							// raise it; it is set on GridCell as a whole after the section.
							colourNumber = Double.valueOf(st.nextToken()).doubleValue();
							if( colourNumber > highestColour ){
								highestColour = colourNumber;
							}

							// Every cell whose x and y labels both match gets the colour; a line
							// matching no cell changes nothing.
							for(int x = 0; x <= mainGrid.getCountX(); x++){
								for(int v = 0; v <= mainGrid.getCountY(); v++){
									if(xLabel.equals(mainGrid.getxLabel(x)) && yLabel.equals(mainGrid.getyLabel(v))){
										gridCell = mainGrid.getGridCell(x,v);
										gridCell.setColourNumber(colourNumber);
									}
								}
							}
							inLine = grdFile.readLine();
						}

						data = true;
						GridCell.setHighestColour(highestColour);

					} else if(inLine.equals("//***DATA POINTS***")){
						inLine = grdFile.readLine();
						while(inLine != null && !inLine.equals("//***END")){
							StringTokenizer st = new StringTokenizer(inLine,"|");

							pointName = st.nextToken();
							xLabel = st.nextToken();
							xName = st.nextToken();
							double xPosition = Double.valueOf(st.nextToken()).doubleValue();
							xError = Double.valueOf(st.nextToken()).doubleValue();
							yLabel = st.nextToken();
							yName = st.nextToken();
							double yPosition = Double.valueOf(st.nextToken()).doubleValue();
							yError = Double.valueOf(st.nextToken()).doubleValue();
							colour = st.nextToken();
							int clr;
							// StringTokenizer skips empty fields, so an unset colour, shape or
							// size must be written as a single space; these then default to 0,
							// square and 0.
							if (!colour.equals(" ")) {
								clr = Integer.parseInt(colour);
							} else {
								clr = 0;
							}
							shape = st.nextToken();
							int shp;
							if (!shape.equals(" ")) {
								shp = Integer.parseInt(shape);
							} else {
								shp = GridPoint.SQUARE_POINT;
							}
							String pntSize = st.nextToken();
							int pntSze;
							if (! pntSize.equals(" ")) {
								pntSze = Integer.parseInt(pntSize);
							} else {
								pntSze = 0;
							}

							// The point is added to every matching cell and dropped if no cell
							// matches.
							for(int x = 0; x <= mainGrid.getCountX(); x++){
								for(int v = 0; v <= mainGrid.getCountY(); v++){
									gridCell = mainGrid.getGridCell(x,v);
									if(xLabel.equals(mainGrid.getxLabel(x)) && yLabel.equals(mainGrid.getyLabel(v))){
										GridPoint gridPoint = new GridPoint();

										gridPoint.setPointName(pointName);
										gridPoint.setPointColour(clr);
										gridPoint.setPointShape(shp);
										gridPoint.setPointSize(pntSze);
										gridPoint.setxName(xName);
										gridPoint.setyName(yName);
										gridPoint.setxPosition(xPosition);
										gridPoint.setyPosition(yPosition);
										gridPoint.setxError(xError);
										gridPoint.setyError(yError);

										gridCell.addGridPoint(gridPoint);
									}
								}
							}
							inLine = grdFile.readLine();
						}
						data = true;
					} else if(inLine.equals("//***END OF FILE")){
						finished = true;
					}
					// While no section has been read, any unrecognised line ends reading, and the
					// grid built so far is still returned.
					if(data == false){
						finished = true;
					}
				} else {
					// End of stream reached without an end-of-file marker
					finished = true;
				}
				} while (finished != true);
				// Closed here and again in finally; a second close of a BufferedReader has no
				// effect.
				grdFile.close();
				} catch(IOException e){
					// A read failure, a bad number or a missing field discards the partly built
					// grid.
					return null;
				} catch(NumberFormatException e){
					return null;
				} catch(NoSuchElementException e){
					return null;
				} finally {
					try {
						grdFile.close();
					} catch(IOException e){
					}
				}
				return mainGrid;
			}
		// Neither a URL nor a local file could be opened.
		return null;
	}

	/**
	* Fetch input file.
	*@param filename Name of file to fetch.
	*/
	private BufferedReader openFile(String filename) {
		BufferedReader buffy = null;
		try {
			// A plain path is not a valid URL, so it falls through to the local file attempt after
			// a message.
			URL url = new URL(filename);
			buffy = new BufferedReader(new InputStreamReader(url.openStream()));
		} catch (MalformedURLException e) {
			System.out.println("Bad URL! " + filename);
		} catch (IOException e){
			System.out.println("Can't read as URL " + filename);
		}
		if( buffy == null ){
			try {
				buffy = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
			} catch( FileNotFoundException e ){
				return null;
			} catch( IOException e ){
				return null;
			}
		}
		return buffy;
	}
}
