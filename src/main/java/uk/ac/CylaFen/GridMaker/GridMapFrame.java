/*
 * Builds the main window of a grid viewer that lays out the maps of two axes as a grid of cells
 * holding points, and routes the menu items, choices, buttons and mouse events to handlers in this
 * frame. Grid data arrives as a MainGrid from a data file or URL through FileReader, from a
 * database through DbReader, or from a compressed serialized file, and is then handed to a GridMap
 * shown inside the scroll pane. The gridMap field is null whenever no grid is shown, and each of
 * the four loaders first closes any open grid. setOptions then enables or disables controls from
 * that state and from permission flags set in the constructor. After changes that can alter
 * highlighting, zoom or axes, updateProperties rewrites the three text panes from the current
 * grid.
 */
package uk.ac.CylaFen.GridMaker;

import CITA.Leaf;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import uk.ac.CylaFen.GridMapData.GridCell;
import uk.ac.CylaFen.GridMapData.GridPoint;
import uk.ac.CylaFen.GridMapData.MainGrid;

/**
 * Registers itself as the mouse listener of each GridMap it shows, so clicks and drags on the grid
 * reach the zoom and selection handlers below.
 */
public class GridMapFrame extends Frame implements MouseListener {

	/*
	 * Constants
	 */
	protected static final String RANDOM_PLOT = "Random Plot";
	protected static final String SCALED_PLOT = "Scaled Plot";
	protected static final String BINARY_PLOT = "Binary Plot";
	protected static final String NUMBER_PLOT = "Number Plot";
	protected static final String NAME_MATCH_PLOT = "Name Match Plot";
	protected static final String COLOUR_PLOT = "Colour Plot";
	/**
	 * Item labels of displayChoice, compared against the selected item to choose between the font
	 * dialog and the colour dialog.
	 */
	private static final String FONTS = "Fonts";
	private static final String COLOURS = "Colours";
	/**
	 * Local codes for the two kinds of locus match used while reading a database; they are
	 * compared with the nature variable, not with the DbReader names of the same spelling.
	 */
	private static final int FUZZY = 0;
	private static final int PAIRWISE = 1;

	/*
	 * Data structures
	 */
	private String file;
	/**
	 * Set from the file dialog in newGrid_actionPerformed and joined with file as directory +
	 * file, so the directory string is expected to end with a separator.
	 */
	private String directory;
	/**
	 * Null exactly when no grid is on screen; setOptions, the loaders and
	 * closeGrid_actionPerformed all branch on this, and most handlers call it without a null check
	 * because setOptions disables their controls while it is null.
	 */
	private GridMap gridMap;
	/**
	 * Scratch reference shared by database_actionPerformed and updateProperties; each overwrites
	 * it before use, so it holds no lasting state.
	 */
	private GridCell gridCell;
	private GridPoint gridPoint;
	/**
	 * Name of the plot type currently shown, one of the plot constants; gridTypeChoice is reset to
	 * it so a cancelled type change leaves the choice showing the old type.
	 */
	private String plotType;
	/**
	 * Data model of the current grid, built by a loader and shared with gridMap through setUpGrid;
	 * it is the object written by saveGrid and read back by openGrid.
	 */
	private MainGrid mainGrid;

	/*
	 * Tools
	 */
	private FileReader fileReader;
	/**
	 * Kept as a field only because initialGridTypeBox assigns it; each call replaces it with a new
	 * dialog.
	 */
	private ParameterDialog newGridDialog;
	private FileDialog newDataFile;
	private ErrorMessage errorMessage;
	private GridBagConstraints gridBagConstraints;

	/*
	 * Stuff needed by Grid Map Applet
	 */
	private Applet parentApplet;
	/**
	 * Command-line arguments passed on to DbReader when the frame was not opened from an applet.
	 */
	private String[] args;
	/**
	 * Chooses between the applet and the argument form of DbReader, and between exiting the JVM
	 * and disposing the frame on exit.
	 */
	private boolean runFromApplet;
	/**
	 * One Properties object reused for every print job, so print settings chosen in one job can
	 * carry into the next.
	 */
	private Properties printprefs = new Properties();

	/*
	 * Permission flags
	 */
	private boolean isPrintable = false;
	/**
	 * The four permission flags are read only by setOptions, which uses them to enable file, save,
	 * print, database and URL commands.
	 */
	private boolean isWritable = false;
	private boolean isReadable = false;
	private boolean isConnectable = false;

	// Main frame construction
	public GridMapFrame(Applet parentApplet) {
		// Applet form: probes which operations the surrounding security manager allows before
		// building the window; the menu and panel fields declared further down are already created
		// by their initializers when this body runs.
		this.parentApplet = parentApplet;
		runFromApplet = true;
		System.out.println("about to check print");
		try {
			// With no security manager installed the print check is skipped and printing is
			// allowed; any failure of the check clears the flag.
			SecurityManager s = System.getSecurityManager();
			if (s != null) {
				s.checkPrintJobAccess();
			}
			isPrintable = true;
		} catch (Throwable t) {
			isPrintable = false;
			t.printStackTrace();
		}
		System.out.println("about to check write");
		try {
			// If no security manager is installed s is null and this call throws
			// NullPointerException; since that is not a SecurityException the flag still ends up
			// true, and only a refusal by the manager clears it.
			SecurityManager s = System.getSecurityManager();
			s.checkWrite("test");
			isWritable = true;
		} catch (Throwable t) {
			if (t instanceof SecurityException) {
				isWritable = false;
			} else {
				isWritable = true;
			}
			t.printStackTrace();
		}
		System.out.println("about to check read");
		try {
			// Same pattern as the write probe: only a SecurityException marks reading as
			// forbidden.
			SecurityManager s = System.getSecurityManager();
			s.checkRead("test");
			isReadable = true;
		} catch (Throwable t) {
			if (t instanceof SecurityException) {
				isReadable = false;
			} else {
				isReadable = true;
			}
			t.printStackTrace();
		}
		System.out.println("about to check url");
		try {
			// openConnection only builds the connection object, so no network traffic is needed; a
			// SecurityException clears the flag while any other failure, such as a bad address,
			// still counts as connectable.
			URL urlTest = new URL(
					"http://gridmap.example/bioinformatics/IOR/cita_srv.txt");
			urlTest.openConnection();
			isConnectable = true;
		} catch (Throwable t) {
			if (t instanceof SecurityException) {
				isConnectable = false;
			} else {
				isConnectable = true;
			}
			t.printStackTrace();
		}
		try {
			// Exceptions while building the window are printed and swallowed, so the frame may
			// still be returned partly built.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public GridMapFrame(String arguments[]) {
		// Stand-alone form: no security probes are made and every permission flag is set true, so
		// all file, print, database and URL commands can be enabled.
		args = arguments;
		runFromApplet = false;
		isPrintable = true;
		isWritable = true;
		isReadable = true;
		isConnectable = true;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the binary threshold, seeded with the grid's current one, and returns it, or 0 when
	 * the user cancels. The dialog is shown again until a positive integer is entered: "0" and
	 * "-3" show the zero error, "abc" the integer error, and "5" returns 5.
	 */
	private int binaryThresholdBox() {
		int threshold = gridMap.getBinaryThreshold();
		boolean answer = true;
		boolean isGood = false;

		ParameterDialog thresholdDialog = new ParameterDialog(this, 1);
		thresholdDialog.setTitle("Choose Binary Threshold");

		// Make parameter window
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipadx = 0;
		thresholdDialog.add(new Label("Threshold:"), gridBagConstraints);
		TextComponent gridThreshold = new TextField(String.valueOf(threshold),
				15);
		gridBagConstraints.gridx = 1;
		thresholdDialog.add(gridThreshold, gridBagConstraints);
		thresholdDialog.setForeground(Color.black);
		thresholdDialog.setBackground(Color.lightGray);
		thresholdDialog.setSize(200, 100);
		// Threshold dialog loop (breaks if user cancels or if
		// enters a good threshold)
		while (!isGood) {
			// The answer is read after show returns, so each pass of the loop is one round trip
			// through the dialog.
			thresholdDialog.show();
			answer = thresholdDialog.getAnswer();
			if (answer) { // user entered a threshold and didn't cancel
				try {
					String thresholdString = gridThreshold.getText();
					threshold = Integer.parseInt(thresholdString);
					// Zero is rejected so that callers can treat a return of 0 as a cancel.
					if (threshold > 0) {
						isGood = true;
					} else {
						isGood = false;
						errorMessage = new ErrorMessage(this,
								"Threshold must be greater than zero");
						errorMessage.show();
					}
				} catch (NumberFormatException e) {
					isGood = false;
					errorMessage = new ErrorMessage(this,
							"Threshold must be an integer.");
					errorMessage.show();
				}
			} else {
				isGood = true;
			}
			thresholdDialog.dispose();
		}
		// getAnswer is asked again after the loop; it still holds the last choice, so a cancel
		// after a rejected entry returns 0 rather than the bad number.
		if (thresholdDialog.getAnswer()) {
			return threshold;
		} else {
			return 0;
		}
	}

	/**
	 * Delegates the equal-size toggle to the grid; the menu item's check state is resynchronised
	 * later by setOptions.
	 */
	public void cellSizeToggle_actionPerformed() {
		gridMap.cellSizeToggle();
	}

	/**
	 * Tears down the shown grid in order: stop listening, detach from the scroll pane, let the
	 * grid clear its own state, then drop the reference. updateProperties and setOptions must come
	 * after gridMap is null so the panes are emptied and grid controls disabled.
	 */
	public void closeGrid_actionPerformed() {
		gridMap.removeMouseListener(this);
		gridMapScroll.remove(gridMap);
		// resetAll is called before the reference is dropped, since nothing can reach the grid
		// afterwards.
		gridMap.resetAll();
		gridMap = null;
		this.setTitle("");
		System.out.println("Grid Closed");
		gridMapScroll.doLayout();
		updateProperties();
		setOptions();
		System.runFinalization();
	}

	/**
	 * Builds a grid from a database. The user picks a database, then the map sets for each axis
	 * and a grid name; every MAP leaf becomes a row or column label, and every locus that shares a
	 * homology group with a locus on the other axis becomes a GridPoint in the cell where their
	 * maps cross. Any exception closes the dialogs that are still showing and reports a read
	 * error.
	 */
	public void database_actionPerformed() {
		// Closing first keeps the invariant that at most one grid is attached to the scroll pane.
		if (gridMap != null) {
			closeGrid_actionPerformed();
		}
		String species = "";
		ParameterDialog speciesDialog = new ParameterDialog(this, 1);
		ParameterDialog axesDialog = new ParameterDialog(this, 3);
		Dialog loadingDialog = new Dialog(this, "Loading", false);
		DbReader dbReader;
		// DbReader is built from the applet when running inside one, otherwise from the
		// command-line arguments.
		if (!runFromApplet) {
			dbReader = new DbReader(args);
		} else {
			dbReader = new DbReader(parentApplet);
		}
		try {
			// The database list can throw here, before any dialog is shown, in which case the
			// catch block below only reports the error.
			String databases[] = dbReader.getDatabaseList();
			List databaseList = new List(5);
			for (int i = 0; i < databases.length; i++) {
				databaseList.add(databases[i]);
			}
			GridBagConstraints dbListConstraints = new GridBagConstraints();
			dbListConstraints.gridx = 0;
			dbListConstraints.gridy = 0;
			dbListConstraints.gridwidth = 2;
			dbListConstraints.gridheight = 1;
			dbListConstraints.weightx = 1;
			dbListConstraints.weighty = 1;
			dbListConstraints.anchor = GridBagConstraints.CENTER;
			dbListConstraints.fill = GridBagConstraints.NONE;
			dbListConstraints.insets = new Insets(5, 5, 5, 5);
			dbListConstraints.ipadx = 0;
			dbListConstraints.ipadx = 0;
			speciesDialog.add(databaseList, dbListConstraints);
			speciesDialog.setTitle("Select database");
			speciesDialog.setForeground(Color.black);
			speciesDialog.setBackground(Color.lightGray);
			speciesDialog.setSize(180, 170);
			speciesDialog.show();

			// Nothing is read unless the user confirms; if no item is selected getSelectedItem
			// returns null and connect receives it.
			if (speciesDialog.getAnswer()) {
				species = databaseList.getSelectedItem();
				dbReader.connect(species);
				String axisOptions[] = dbReader.getMapSets();
				axesDialog.setTitle("Database: " + species);
				Choice xAxisSpecies = new Choice();
				Choice yAxisSpecies = new Choice();
				for (int i = 0; i < axisOptions.length; i++) {
					xAxisSpecies.add(axisOptions[i]);
					yAxisSpecies.add(axisOptions[i]);
				}
				TextComponent gridName = new TextField(15);
				GridBagConstraints axesDialogConstraints = new GridBagConstraints();
				axesDialogConstraints.gridx = 0;
				axesDialogConstraints.gridy = 0;
				axesDialogConstraints.gridwidth = 1;
				axesDialogConstraints.gridheight = 1;
				axesDialogConstraints.weightx = 1;
				axesDialogConstraints.weighty = 1;
				axesDialogConstraints.anchor = GridBagConstraints.WEST;
				axesDialogConstraints.fill = GridBagConstraints.NONE;
				axesDialogConstraints.insets = new Insets(5, 5, 5, 5);
				axesDialogConstraints.ipadx = 0;
				axesDialogConstraints.ipadx = 0;
				axesDialog.add(new Label("x-axis species"),
						axesDialogConstraints);
				axesDialogConstraints.gridx = 1;
				axesDialog.add(xAxisSpecies, axesDialogConstraints);
				axesDialogConstraints.gridx = 0;
				axesDialogConstraints.gridy = 1;
				axesDialog.add(new Label("y-axis species"),
						axesDialogConstraints);
				axesDialogConstraints.gridx = 1;
				axesDialog.add(yAxisSpecies, axesDialogConstraints);
				axesDialogConstraints.gridx = 0;
				axesDialogConstraints.gridy = 2;
				axesDialog.add(new Label("Enter name for grid:"),
						axesDialogConstraints);
				axesDialogConstraints.gridx = 1;
				axesDialog.add(gridName, axesDialogConstraints);
				axesDialog.setForeground(Color.black);
				axesDialog.setBackground(Color.lightGray);
				axesDialog.setSize(250, 170);
				axesDialog.show();
				// Cancelling this second dialog leaves the current grid closed and builds nothing.
				if (axesDialog.getAnswer()) {
					loadingDialog
							.add(new Label("  Please wait: Reading database..."));
					loadingDialog.setForeground(Color.black);
					loadingDialog.setBackground(Color.lightGray);
					loadingDialog.setSize(250, 50);
					loadingDialog.setLocation(300, 300);
					loadingDialog.show();
					Leaf[] xLeaves = null;
					Leaf[] yLeaves = null;
					String xSpecies = xAxisSpecies.getSelectedItem();
					String ySpecies = yAxisSpecies.getSelectedItem();
					xLeaves = dbReader.getSelectedMapSet(xSpecies);
					// Choosing the same map set for both axes reuses the x leaves instead of
					// reading them twice, so both axes then describe the same maps.
					if (!xSpecies.equals(ySpecies)) {
						yLeaves = dbReader.getSelectedMapSet(ySpecies);
					} else {
						yLeaves = xLeaves;
					}
					mainGrid = new MainGrid();
					mainGrid.setGridName(gridName.getText());
					mainGrid.setxAxisTitle(xSpecies);
					mainGrid.setyAxisTitle(ySpecies);
					// Smallest positive map size seen on either axis, passed to setLowestSize. For
					// x sizes 120 and 80 and y sizes 0 and 95 it ends as 80, because zero and
					// negative sizes are never taken.
					double sizeLimit = 0.;
					// xSeen and ySeen indicate that map size attributes
					// (DbReader.INT nodes) have been seen on each axis;
					// sizeSeen indicates that sizeLimit holds a positive size.
					boolean xSeen = false;
					boolean ySeen = false;
					boolean sizeSeen = false;
					// First pass over each axis: MAP leaves are counted and recorded as labels,
					// and INT leaves carry a map size parsed as a double, so a non-numeric size
					// makes valueOf throw and aborts the whole read.
					for (int i = 0; i < xLeaves.length; i++) {
						if (xLeaves[i].type.equals(DbReader.MAP)) {
							mainGrid.countX();
							mainGrid.setxLabel(xLeaves[i].name);
						} else if (xLeaves[i].type.equals(DbReader.INT)) {
							xSeen = true;
							double xLabelSize = (Double.valueOf(xLeaves[i].name))
									.doubleValue();
							mainGrid.setxSize(xLabelSize);
							// The first positive size seeds sizeLimit and sets sizeSeen; later
							// positive sizes replace it only when smaller.
							if ((xLabelSize > 0) && (sizeSeen)) {
								if (xLabelSize < sizeLimit) {
									sizeLimit = xLabelSize;
								}
							} else {
								if ((xLabelSize > 0) && (!sizeSeen)) {
									sizeLimit = xLabelSize;
									sizeSeen = true;
								}
							}
						}
					}
					for (int i = 0; i < yLeaves.length; i++) {
						if (yLeaves[i].type.equals(DbReader.MAP)) {
							mainGrid.countY();
							mainGrid.setyLabel(yLeaves[i].name);
						} else if (yLeaves[i].type.equals(DbReader.INT)) {
							ySeen = true;
							double yLabelSize = ((Double.valueOf(yLeaves[i].name))
									.doubleValue());
							mainGrid.setySize(yLabelSize);
							if ((yLabelSize > 0) && (sizeSeen)) {
								if (yLabelSize < sizeLimit) {
									sizeLimit = yLabelSize;
								}
							} else {
								if ((yLabelSize > 0) && (!sizeSeen)) {
									sizeLimit = yLabelSize;
									sizeSeen = true;
								}
							}
						}
					}
					// When an axis has no size leaves at all, one zero size is recorded per leaf
					// of that axis, giving that axis a size entry per leaf.
					if (!xSeen) {
						for (int i = 0; i < xLeaves.length; i++) {
							mainGrid.setxSize(0);
						}
					}
					if (!ySeen) {
						for (int i = 0; i < yLeaves.length; i++) {
							mainGrid.setySize(0);
						}
					}
					mainGrid.setLowestSize(sizeLimit);
					// The contents array is one larger than the label count on each axis, and the
					// loops below fill every slot from 0 to the count inclusive; for 3 x maps and
					// 2 y maps that is a 4 by 3 array of 12 empty cells.
					mainGrid.setUpContents(mainGrid.getCountX() + 1,
							mainGrid.getCountY() + 1);
					//Setting up empty GridCells
					for (int x = 0; x <= mainGrid.getCountX(); x++) {
						for (int y = 0; y <= mainGrid.getCountY(); y++) {
							GridCell gridCell = new GridCell();
							mainGrid.addGridCell(gridCell, x, y);
						}
					}
	
					// Mapping Locus-Locus interaction data
					int xPosition = -1;
					// Column index of the current x map; it rises once per MAP leaf in the same
					// order the first pass counted them, so the first map is column 0 and the
					// third is column 2.
					for (int i = 0; i < xLeaves.length; i++) {
						if (xLeaves[i].type.equals(DbReader.MAP)) {
							xPosition++;
							// Only the leaves of this one map are searched for loci; the scan ends
							// at the first TAG that follows the LOCUS tag, so later sections of
							// the map are skipped.
							Leaf[] xOneMap = dbReader.getMap(xLeaves[i].name);
							boolean getOut = false;
							boolean xLocus = false;
							for (int j = 0; (j < xOneMap.length && getOut != true); j++) {
								//Stop at the first TAG that follows the LOCUS tag.
								if (xOneMap[j].type.equals(DbReader.TAG)) {
									if (xOneMap[j].name.equals(DbReader.LOCUS)) {
										xLocus = true;
									} else if (xLocus) {
										getOut = true;
									}
								}
								//Gathering interaction data on locus-locus level.
								if (xOneMap[j].type.equals(DbReader.LOCUS)) {
									// Each locus on the x map is looked up in full so its match
									// kind, homology groups and position data can be read.
									String xLocusId = xOneMap[j].name;
									Leaf[] locus = dbReader.getLocus(xLocusId);
									boolean found = false;
									// Match kind defaults to pairwise and is overwritten by each
									// FUZZY or PAIRWISE name met while scanning, so a homology
									// group is handled with whichever kind was seen last before
									// it.
									int nature = PAIRWISE;
									for (int k = 0; ((found != true) && (k < locus.length)); k++) {
										if (locus[k].name.equals(DbReader.FUZZY)) {
											nature = FUZZY;
										} else {
											if (locus[k].name
													.equals(DbReader.PAIRWISE)) {
												nature = PAIRWISE;
											}
										}
										// Every homology group of the locus is examined; a group
										// whose members lie on no y-axis map adds no points.
										if (locus[k].type.equals(
													DbReader.HOMOLOGY_GROUP)) {
											String homologyGroupId =
												locus[k].name;
											Leaf[] hGroup =
												dbReader.getHomologyGroup(
													homologyGroupId);
											// yLocusId and oneLocus carry the partner found in the
											// member loop into the point-building step after it.
											String yLocusId = "";
											Leaf[] oneLocus = null;
											//Filter out irrelevant data
											for (int h = 0;
												h < hGroup.length;
												h++) {
												// Only LOCUS members of the group are candidates;
												// found is cleared at the end of each member, so one
												// group can add several points for the same x locus.
												if (hGroup[h].type.equals(
													DbReader.LOCUS)) {
													String lId = hGroup[h].name;
													// found is always false here because it is reset per
													// member, so this test reduces to the match kind and
													// the else branch handles fuzzy groups.
													if ((found == false)
														&& (nature ==
														PAIRWISE)) {
														// Pairwise matching is attempted only for members
														// whose right field is non-zero.
														if (hGroup[h].right != 0) {
															// When this member is the x locus itself, the
															// entries after it are read one per pass until one
															// with a zero down field has been read or a match is
															// made; the partner is the first such entry whose
															// locus has a MAP leaf equal to a y label.
															if (lId.equals(xLocusId)) {
																short status = 1;
																int g = 1;
																// The loop reads hGroup[h+g] without a bound check,
																// relying on an entry with a zero down field
																// appearing before the end of the group.
																while ((status != 0) && (found == false)) {
																	yLocusId =
																		hGroup[h+g].name;
																	oneLocus = dbReader.getLocus(yLocusId);
																	for (int m = 0; ((found == false) && (m < oneLocus.length)); m++) {
																		if (oneLocus[m].type.equals(DbReader.MAP)) {
																			for (int n = 0; n <= mainGrid.getCountY(); n++) {
																				if (oneLocus[m].name.equals(mainGrid.getyLabel(n))) {
																					found = true;
																					gridCell = mainGrid.getGridCell(xPosition, n);
																				}
																			}
																		}
																	}
																	// The down field of the entry just read decides
																	// whether another following entry is tried.
																	status = hGroup[h+g].down;
																	g++;
																}
															} else {
																// Otherwise this member is a possible y partner: if
																// any of its MAP leaves names a y label, the entries
																// after it are scanned until one with a zero down
																// field is read, and the pair matches when one of
																// them is the x locus.
																oneLocus = dbReader.getLocus(lId);
																for (int m = 0; ((found == false) && (m < oneLocus.length)); m++) {
																	if (oneLocus[m].type.equals(DbReader.MAP)) {
																		for (int n = 0; n <= mainGrid.getCountY(); n++) {
																			if (oneLocus[m].name.equals(mainGrid.getyLabel(n))) {
																				short status = 1;
																				int g = 1;
																				// This inner walk does not stop on a match, so it
																				// always runs to the entry with a zero down field.
																				while (status != 0) {
																					if (hGroup[h+g].name.equals(xLocusId)) {
																						found = true;
																						yLocusId = lId;
																						gridCell = mainGrid.getGridCell(xPosition, n);
																					}
																					status = hGroup[h+g].down;
																					g++;
																				}
																			}
																		}
																	}
																}				
															}
														}
													} else {
														// For fuzzy groups any other member lying on a
														// y-axis map becomes a partner; the x locus itself
														// is skipped.
														if ((nature == FUZZY) && (!lId.equals(xLocusId))) {
															yLocusId = lId;
															oneLocus = dbReader.getLocus(yLocusId);
															for (int m = 0; ((found == false) && (m < oneLocus.length)); m++) {
																if (oneLocus[m].type.equals(DbReader.MAP)) {
																	for (int n = 0; n <= mainGrid.getCountY(); n++) {
																		if (oneLocus[m].name.equals(mainGrid.getyLabel(n))) {
																			found = true;
																			gridCell = mainGrid.getGridCell(xPosition, n);
																		}
																	}
																}
															}
														}
													}
													// gridCell was set by the matching step to the cell
													// at the current column and the matched row; if
													// several y labels match, the last one wins.
													if (found != false) {
														gridPoint = new GridPoint();
														gridCell.addGridPoint(gridPoint);
														gridPoint.setPointName(homologyGroupId);
														gridPoint.setxName(xLocusId);
														gridPoint.setyName(yLocusId);
														boolean haveData = false;
														// The x position and error are taken from the leaf
														// that follows a POSITION or ERROR leaf in the x
														// locus; the scan stops at ERROR, so a POSITION
														// listed after ERROR is ignored.
														for (int m = 0; ((haveData == false) && (m < locus.length)); m++) {
															if (locus[m].name.equals(DbReader.POSITION)) {
																gridPoint.setxPosition(Double.valueOf(locus[m + 1].name));
															}
															if (locus[m].name.equals(DbReader.ERROR)) {
																gridPoint.setxError(Double.valueOf(locus[m + 1].name));
																haveData = true;
															}
														}
														// The y values come from oneLocus, which holds the
														// partner locus looked up during matching, using the
														// same POSITION and ERROR rule.
														haveData = false;
														for (int m = 0; ((haveData == false) && (m < oneLocus.length)); m++) {
															if (oneLocus[m].name.equals(DbReader.POSITION)) {
																gridPoint.setyPosition(Double.valueOf(oneLocus[m + 1].name));
															}
															if (oneLocus[m].name.equals(DbReader.ERROR)) {
																gridPoint.setyError(Double.valueOf(oneLocus[m + 1].name));
																haveData = true;
															}
														}
													}
													// Reset per member so the next member is matched
													// afresh and the enclosing loops keep running.
													found = false;
												}
											}
										}
									}
								}
							}	
						}
					}
					// The loading dialog is not modal and is closed here once every map has been
					// read.
					loadingDialog.dispose();
					System.runFinalization();
					gridMap = new GridMap();
					// Database grids always open as a random plot; the user can change the type
					// afterwards through gridTypeChoice.
					gridMap.setUpGrid(mainGrid, GridMap.PLOT_RANDOM);
					plotType = RANDOM_PLOT;
					gridTypeChoice.select(plotType);
					setTitle(mainGrid.getGridName());
					gridMapScroll.add(gridMap);
					gridMapScroll.doLayout();
					gridMap.addMouseListener(this);
					setOptions();
					updateProperties();
				}
			}
		} catch (Exception e) {
			// Each dialog is closed only if still showing, since the failure can occur before or
			// after any of them was opened.
			if (loadingDialog.isShowing()) {
				loadingDialog.dispose();
			}
			if (axesDialog.isShowing()) {
				axesDialog.dispose();
			}
			if (speciesDialog.isShowing()) {
				speciesDialog.dispose();
			}
			new ErrorMessage(this, "Error reading database.").show();
		}
	}

	/**
	 * Handles the display choice. Fonts opens a font dialog seeded with the grid's font and
	 * recalculates the grid with the chosen one. Colours offers six named colours for the
	 * background, gridlines and text, highlight and binary cells, and applies them only if the
	 * dialog is confirmed.
	 */
	public void displayChoice_itemStateChanged() {
		String choice = this.displayChoice.getSelectedItem();
		if (choice.equals(FONTS)) {
			// The chosen font is read after the dialog is disposed; the disposed dialog object
			// still holds the selection.
			fontDialog = new FontDialog(this, gridMap.getTextFont());
			fontDialog.show();
			fontDialog.dispose();
			gridMap.setTextFont(fontDialog.getSelectedFont());
			gridMap.reCalculateGrid();
		}
		if (choice.equals(COLOURS)) {
			ParameterDialog colourDialog = new ParameterDialog(this, 4);
			// Two tables are kept, name to Color for applying a choice and Color to name for
			// preselecting the current colour.
			Hashtable colours = new Hashtable();
			colours.put("Black", Color.black);
			colours.put("Blue", Color.blue);
			colours.put("White", Color.white);
			colours.put("Red", Color.red);
			colours.put("Orange", Color.orange);
			colours.put("Green", Color.green);
			Hashtable colourNames = new Hashtable();
			colourNames.put(Color.black, "Black");
			colourNames.put(Color.white, "White");
			colourNames.put(Color.red, "Red");
			colourNames.put(Color.orange, "Orange");
			colourNames.put(Color.blue, "Blue");
			colourNames.put(Color.green, "Green");
			Choice bg = new Choice();
			Choice gridline = new Choice();
			Choice hl = new Choice();
			Choice binary = new Choice();
			// The items come from Hashtable enumeration, so their order in the choices follows the
			// table's hashing rather than the order of the put calls.
			for (Enumeration enumeration = colourNames.elements();
					enumeration.hasMoreElements();) {
				String name = (String) enumeration.nextElement();
				bg.add(name);
				gridline.add(name);
				hl.add(name);
				binary.add(name);
			}
			// Each choice is preselected by looking up the current colour's name; the background
			// colour lives on mainGrid while the other three live on gridMap.
			bg.select((String) colourNames.get(mainGrid.getBgColour()));
			gridline.select((String) colourNames.get(gridMap
					.getGridLineColour()));
			hl.select((String) colourNames.get(gridMap.getHighlightColour()));
			binary.select((String) colourNames.get(gridMap.getBinaryColour()));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.weightx = 1;
			gridBagConstraints.weighty = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.ipadx = 0;
			colourDialog.add(new Label("Background Colour"),
					gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			colourDialog.add(bg, gridBagConstraints);
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			colourDialog.add(new Label("Gridline & Text Colour"),
					gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			colourDialog.add(gridline, gridBagConstraints);
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			colourDialog.add(new Label("Highlight Colour"), gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			colourDialog.add(hl, gridBagConstraints);
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			colourDialog.add(new Label("Binary Cell Colour"), gridBagConstraints);
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 3;
			colourDialog.add(binary, gridBagConstraints);
			colourDialog.setTitle("Choose colours");
			colourDialog.setSize(220, 220);
			colourDialog.setForeground(Color.black);
			colourDialog.setBackground(Color.lightGray);
			colourDialog.show();
			colourDialog.dispose();
			// The dialog is disposed before getAnswer is read; the answer is kept on the dialog
			// object.
			if (colourDialog.getAnswer()) {
				// The background is stored on mainGrid, so unlike the other three colours it is
				// written out by saveGrid.
				mainGrid.setBgColour((Color) colours.get(bg.getSelectedItem()));
				gridMap.setGridLineColour((Color) colours.get(gridline.getSelectedItem()));
				gridMap.setHighlightColour((Color) colours.get(hl.getSelectedItem()));
				gridMap.setBinaryColour((Color) colours.get(binary.getSelectedItem()));
				gridMap.repaint();
			}
		}
	}

	/**
	 * Asks whether error bars should be drawn, with the radio buttons preset from the grid's
	 * current setting. Returns 2 for yes, 1 for no and 0 for cancel; callers set the scaled plot
	 * only on 1 or 2.
	 */
	private int errorBarBox() {
		boolean errorBars = gridMap.isErrorBarsOn();
		ParameterDialog errorBarDialog = new ParameterDialog(this, 2);
		errorBarDialog.setTitle("Scaled Plot Options");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipadx = 0;
		errorBarDialog.add(new Label("Would you like to show error bars?"), gridBagConstraints);
		CheckboxGroup errorBarChoice = new CheckboxGroup();
		Checkbox yes = new Checkbox("Yes", errorBarChoice, errorBars);
		Checkbox no = new Checkbox("No", errorBarChoice, !errorBars);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		errorBarDialog.add(yes, gridBagConstraints);
		gridBagConstraints.gridy = 1;
		errorBarDialog.add(no, gridBagConstraints);
		errorBarDialog.setForeground(Color.black);
		errorBarDialog.setBackground(Color.lightGray);
		errorBarDialog.setSize(280, 150);
		errorBarDialog.show();
		errorBarDialog.dispose();
		if (errorBarDialog.getAnswer()) {
			if (yes.getState()) {
				return 2;
			} else {
				return 1;
			}
		} else {
			return 0;
		}
	}

	/**
	 * Stand-alone runs end the whole JVM, while a frame opened from an applet only disposes itself
	 * so the applet keeps running.
	 */
	public void fileExit_actionPerformed() {
		if (!runFromApplet) {
			System.exit(0);
		} else {
			dispose();
		}
	}

	/**
	 * Properties are refreshed because updateProperties swaps the axis titles and labels when the
	 * grid is flipped.
	 */
	public void flipAxes_actionPerformed() {
		gridMap.flipToggle();
		updateProperties();
	}

	public void gridLineToggle_actionPerformed() {
		gridMap.gridLineToggle();
	}

	/**
	 * Prints the grid at a fixed 500 by 500 size, centred on the page, then restores the previous
	 * size. A grid shown at 800 is shrunk to 500 for printing and set back to 800 by 800
	 * afterwards; on a 600 point wide page a 500 wide grid is shifted 50 to the right.
	 */
	public void gridPrint_actionPerformed() {
		// The print flag is set before resizing and cleared on both exit paths, so the grid can
		// draw differently while printing.
		gridMap.setPrintStatus(true);
		// Holds the width to restore; it stays 500 when the grid is already that wide, and the
		// restore always sets a square of this value.
		int reset = 500;
		if (gridMap.getGridMapSize().width != 500) {
			reset = gridMap.getGridMapSize().width;
			gridMap.setGridMapSize(new Dimension(500, 500));
		}
		// getPrintJob returns null when the user cancels the print dialog, which leads to the
		// early restore below.
		PrintJob printJob = gridMap.getToolkit()
				.getPrintJob(this, "Grid Map", printprefs);
		if (printJob == null) {
			gridMap.setPrintStatus(false);
			gridMap.setGridMapSize(new Dimension(reset, reset));
			return;
		}
		Graphics g = printJob.getGraphics();
		Dimension objectSize = gridMap.getSize();
		Dimension pageSize = printJob.getPageDimension();
		g.setFont(gridMap.getFont());
		// Centring uses the component size reported by getSize, which may differ from the 500 set
		// above until the grid lays itself out.
		g.translate((pageSize.width - objectSize.width) / 2,
				(pageSize.height - objectSize.height) / 2);
		g.setClip(0, 0, objectSize.width, objectSize.height);
		gridMap.print(g);
		g.dispose();
		printJob.end();
		gridMap.setPrintStatus(false);
		gridMap.setGridMapSize(new Dimension(reset, reset));
	}

	/**
	 * Asks for a new grid size, seeded with the current height, and applies it to both width and
	 * height. Entries are checked until a positive integer is given; cancel keeps the current
	 * height, so a 700 wide grid stays 700 by 700.
	 */
	public void gridSize_actionPerformed() {
		String value = String.valueOf(gridMap.getGridMapSize().height);
		boolean answer = true;
		boolean isGood = false;

		ParameterDialog inputDialog = new ParameterDialog(this, 1);
		inputDialog.setTitle("Change Grid Size");

		// Make parameter window
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipadx = 0;
		inputDialog.add(new Label("Enter Size:"), gridBagConstraints);
		TextComponent nameField = new TextField(value, 8);
		gridBagConstraints.gridx = 1;
		inputDialog.add(nameField, gridBagConstraints);
		inputDialog.setSize(200, 120);
		int gridWidth = 0;
		// New grid dialog loop  (breaks if user cancels or if
		// select a good grid size)
		while (!isGood) {
			// Each pass shows the dialog again, so a rejected entry keeps the text the user typed.
			inputDialog.show();
			answer = inputDialog.getAnswer();
			if (answer) { // user entered a size and didn't cancel
				String gridSizeString = nameField.getText();
				try {
					gridWidth = Integer.parseInt(gridSizeString);
					if (gridWidth <= 0) {
						isGood = false;
						errorMessage = new ErrorMessage(this,
								"Size must be greater than zero!");
						errorMessage.show();
					} else {
						isGood = true;
					}
				} catch (NumberFormatException e) {
					isGood = false;
					errorMessage = new ErrorMessage(this,
							"Size must be an integer");
					errorMessage.show();
				}
			} else { // user clicked cancel
				isGood = true;
				// On cancel the current height is used, so the resize below still runs but leaves
				// the size unchanged.
				gridWidth = gridMap.getGridMapSize().height;
			}
			inputDialog.dispose();
		}

		// user selected a sensible grid size
		Dimension gridSize = new Dimension(gridWidth, gridWidth);
		// The scroll pane is laid out again so its scrollbars match the new size.
		gridMap.setGridMapSize(gridSize);
		gridMapScroll.doLayout();
	}

	/**
	 * Switches the shown grid to the plot type picked in gridTypeChoice. Binary and scaled plots
	 * ask for extra settings first and change nothing if those dialogs are cancelled; in that case
	 * plotType keeps the old name and the choice is set back to it.
	 */
	public void gridTypeChoice_itemStateChanged() {
		String choice = this.gridTypeChoice.getSelectedItem();
		if (choice.equals(RANDOM_PLOT)) {
			gridMap.setPlotType(GridMap.PLOT_RANDOM);
			plotType = RANDOM_PLOT;
		}
		if (choice.equals(BINARY_PLOT)) {
			// binaryThresholdBox returns 0 on cancel, so only a positive threshold switches the
			// plot.
			int answer = this.binaryThresholdBox();
			if (answer > 0) {
				gridMap.setBinaryThreshold(answer);
				gridMap.setPlotType(GridMap.PLOT_BINARY);
				plotType = BINARY_PLOT;
			}
		}
		if (choice.equals(SCALED_PLOT)) {
			// An errorBarBox result of 0 means cancel, so neither branch runs and the previous
			// plot stays.
			int errorBarBoxValue = errorBarBox();
			if (errorBarBoxValue == 2) {
				gridMap.setErrorBarsOn(true);
				gridMap.setPlotType(GridMap.PLOT_SCALED);
				plotType = SCALED_PLOT;
			} else if (errorBarBoxValue == 1) {
				gridMap.setErrorBarsOn(false);
				gridMap.setPlotType(GridMap.PLOT_SCALED);
				plotType = SCALED_PLOT;
			}
		}
		if (choice.equals(NUMBER_PLOT)) {
			gridMap.setPlotType(GridMap.PLOT_NUMBER);
			plotType = NUMBER_PLOT;
		}
		if (choice.equals(NAME_MATCH_PLOT)) {
			// Name match plots force equal cell sizes, while colour plots force unequal sizes and
			// switch gridlines off; setOptions below resyncs the menu check boxes with these
			// settings.
			gridMap.setCellsSizesEqual(true);
			gridMap.setPlotType(GridMap.PLOT_NAME_MATCH);
			plotType = NAME_MATCH_PLOT;
		}
		if (choice.equals(COLOUR_PLOT)) {
			gridMap.setCellsSizesEqual(false);
			gridMap.setPlotType(GridMap.PLOT_COLOUR);
			gridMap.setGridLinesOn(false);
			plotType = COLOUR_PLOT;
		}
		// Selecting plotType reverts the choice when a dialog was cancelled; this select does not
		// fire the item listener, so the handler is not re-entered.
		gridTypeChoice.select(plotType);
		updateProperties();
		setOptions();
	}

	/**
	 * Asks which plot type a newly loaded grid should start with and returns its name, or null
	 * when the user cancels.
	 */
	private String initialGridTypeBox() {
		newGridDialog = new ParameterDialog(this, 1);
		newGridDialog.setTitle("Choose initial grid type");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipadx = 0;
		newGridDialog.add(new Label("Grid Type:"), gridBagConstraints);
		Choice gridType = new Choice();
		gridType.add(RANDOM_PLOT);
		gridType.add(SCALED_PLOT);
		gridType.add(BINARY_PLOT);
		gridType.add(NUMBER_PLOT);
		gridType.add(NAME_MATCH_PLOT);
		gridType.add(COLOUR_PLOT);
		gridBagConstraints.gridx = 1;
		newGridDialog.add(gridType, gridBagConstraints);
		newGridDialog.setForeground(Color.black);
		newGridDialog.setBackground(Color.lightGray);
		newGridDialog.setSize(200, 100);
		newGridDialog.show();
		// The selection is read after show returns and the dialog is disposed on both paths.
		if (newGridDialog.getAnswer()) {
			newGridDialog.dispose();
			return gridType.getSelectedItem();
		} else {
			newGridDialog.dispose();
			return null;
		}
	}

	/*
	 * Main menu template
	 */
	MenuBar gridMapMenuBar = new MenuBar();

	// File menu template
	Menu fileMenu = new Menu();
	/**
	 * The menu and panel components below are created by field initializers, which run before
	 * either constructor body, so jbInit can configure them directly.
	 */
	MenuItem menuFileExit = new MenuItem();

	// Grid menu template
	Menu gridMenu = new Menu();
	/**
	 * The Grid menu fields saveGrid, openGrid, closeGrid and the New Grid items are actually
	 * placed in the File menu by jbInit.
	 */
	MenuItem saveGrid = new MenuItem();
	MenuItem openGrid = new MenuItem();
	MenuItem closeGrid = new MenuItem();
	MenuItem gridSize = new MenuItem();
	MenuItem fromfile = new MenuItem();
	MenuItem database = new MenuItem();
	MenuItem url = new MenuItem();
	/**
	 * The three check box items are toggled by their item adapters; setOptions later forces their
	 * check state to match the grid.
	 */
	CheckboxMenuItem gridLineToggle = new CheckboxMenuItem();
	MenuItem flipAxes = new MenuItem();
	CheckboxMenuItem labelToggle = new CheckboxMenuItem();
	CheckboxMenuItem cellSizeToggle = new CheckboxMenuItem();
	Label gridTypeChoiceLabel = new Label("Grid Type:");
	/**
	 * Lists the same six plot names as initialGridTypeBox, and each is matched by string in
	 * gridTypeChoice_itemStateChanged.
	 */
	Choice gridTypeChoice = new Choice();
	Choice displayChoice = new Choice();
	Label displayChoiceLabel = new Label("Display Options:");
	Button zoomButton = new Button();
	Button unZoomButton = new Button();
	GridBagLayout gridLayout = new GridBagLayout();
	/**
	 * The three read-only panes filled by updateProperties with grid, cell and point details.
	 */
	TextArea gridText = new TextArea(3, 10);
	TextArea cellText = new TextArea(3, 10);
	TextArea pointText = new TextArea(3, 10);

	// help menu
	Menu helpMenu = new Menu();
	MenuItem help = new MenuItem();
	MenuItem about = new MenuItem();

	// Grid Map Scroll Pane
	ScrollPane gridMapScroll = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);

	// font dialog
	FontDialog fontDialog;
	/**
	 * gridPrint is placed in the File menu; submenu holds the three New Grid sources.
	 */
	MenuItem gridPrint = new MenuItem();
	Menu submenu = new Menu();

	/**
	 * Builds the whole window: File, Grid and Help menus with their listener adapters, a top row
	 * of choices and zoom buttons, a row of three property panes, and the scroll pane for the
	 * grid. It ends with setOptions, which disables every grid command because no grid exists yet.
	 */
	public void jbInit() throws Exception {
		/*
		 * GridMapFrame
		 */
		this.setLayout(gridLayout);
		// The frame uses one GridBagLayout whose rows are filled in the Setting up section below.
		this.setSize(new Dimension(580, 705));
		this.setForeground(Color.black);
		this.setBackground(Color.white);
		this.setMenuBar(gridMapMenuBar);
		this.setResizable(true);
		this.setFont(new Font("SansSerif", Font.PLAIN, 12));
		/*
		 * File Menu
		 */
		fileMenu.setLabel("File");
		submenu.setLabel("New Grid");
		fromfile.setLabel("From File");
		// Each menu item is wired to a small adapter object that calls the matching handler on
		// this frame.
		fromfile.addActionListener(new GridMapFrame_fromfile_actionAdapter(
				this));
		database.setLabel("From Database");
		database.addActionListener(new GridMapFrame_database_actionAdapter(
				this));
		url.setLabel("From URL");
		url.addActionListener(new GridMapFrame_url_actionAdapter(this));
		submenu.add(fromfile);
		submenu.add(database);
		submenu.add(url);
		saveGrid.setLabel("Save Grid");
		saveGrid
				.addActionListener(new GridMapFrame_saveGrid_actionAdapter(this));
		openGrid.setLabel("Open Grid");
		openGrid.addActionListener(new GridMapFrame_openGrid_actionAdapter(
				this));
		closeGrid.setLabel("Close Grid");
		closeGrid
				.addActionListener(new GridMapFrame_closeGrid_actionAdapter(this));
		gridPrint.setLabel("Print Grid");
		gridPrint
				.addActionListener(new GridMapFrame_gridPrint_actionAdapter(this));
		menuFileExit.setLabel("Exit");
		menuFileExit
				.addActionListener(new GridMapFrame_menuFileExit_ActionAdapter(
						this));
		fileMenu.add(submenu);
		fileMenu.add(openGrid);
		fileMenu.add(saveGrid);
		fileMenu.add(closeGrid);
		fileMenu.addSeparator();
		fileMenu.add(gridPrint);
		fileMenu.addSeparator();
		fileMenu.add(menuFileExit);
		/*
		 * Grid Menu
		 */
		gridMenu.setLabel("Grid");
		gridSize.setLabel("Grid Size");
		gridSize.addActionListener(new GridMapFrame_gridSize_actionAdapter(this));
		gridLineToggle.setLabel("Gridlines On");
		gridLineToggle
				.addItemListener(new GridMapFrame_gridLineToggle_itemAdapter(
						this));
		// All three check box items start unchecked; setOptions sets their real state once a grid
		// is shown.
		gridLineToggle.setState(false);
		flipAxes.setLabel("Flip Axes");
		flipAxes.addActionListener(new GridMapFrame_flipAxes_actionAdapter(this));
		labelToggle.setLabel("Labels On");
		labelToggle.setState(false);
		labelToggle.addItemListener(new GridMapFrame_labelToggle_itemAdapter(
				this));
		cellSizeToggle.setLabel("Cell Sizes Equal");
		cellSizeToggle.setState(false);
		cellSizeToggle
				.addItemListener(new GridMapFrame_cellSizeToggle_itemAdapter(
						this));
		displayChoice
				.addItemListener(new GridMapFrame_displayChoice_itemAdapter(
						this));
		gridMenu.add(gridSize);
		gridMenu.add(gridLineToggle);
		gridMenu.add(flipAxes);
		gridMenu.add(labelToggle);
		gridMenu.add(cellSizeToggle);
		/*
		 * Grid Options Panel
		 */
		gridTypeChoice
				.addItemListener(new GridMapFrame_gridTypeChoice_itemAdapter(
						this));
		// The choice items are added after its listener, and adding items does not fire item
		// events, so no handler runs during construction.
		gridTypeChoice.add(RANDOM_PLOT);
		gridTypeChoice.add(SCALED_PLOT);
		gridTypeChoice.add(BINARY_PLOT);
		gridTypeChoice.add(NUMBER_PLOT);
		gridTypeChoice.add(NAME_MATCH_PLOT);
		gridTypeChoice.add(COLOUR_PLOT);
		displayChoice.add(FONTS);
		displayChoice.add(COLOURS);
		zoomButton.setLabel("Zoom");
		zoomButton
				.addActionListener(new GridMapFrame_zoomButton_actionAdapter(
						this));
		unZoomButton.setLabel("Restore Zoom");
		unZoomButton
				.addActionListener(new GridMapFrame_unZoomButton_actionAdapter(
						this));
		gridText.setText("Grid Properties:\n");
		gridText.setEditable(false);
		cellText.setText("Cell Properties:\n");
		cellText.setEditable(false);
		pointText.setText("Point Properties:\n");
		pointText.setEditable(false);
		/*
		 * Help menu
		 */
		helpMenu.setLabel("Help");
		// Help and About have no listeners and stay disabled.
		help.setEnabled(false);
		help.setLabel("Help");
		about.setEnabled(false);
		about.setLabel("About");
		helpMenu.add(help);
		helpMenu.add(about);
		/*
		 * Scroll Pane
		 */
		gridMapScroll.setBounds(new Rectangle(14, 123, 550, 550));
		gridMapScroll.setSize(new Dimension(550, 550));
		// Each scroll step moves the grid by 50 pixels.
		gridMapScroll.getHAdjustable().setUnitIncrement(50);
		gridMapScroll.getVAdjustable().setUnitIncrement(50);
		/*
		 * Setting up
		 */
		gridMapMenuBar.add(fileMenu);
		gridMapMenuBar.add(gridMenu);
		gridMapMenuBar.add(helpMenu);
		// Row 0 holds the grid type label and choice, the display label and choice, and the two
		// zoom buttons in columns 0 to 5.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipadx = 0;
		this.add(gridTypeChoiceLabel, gridBagConstraints);
		gridBagConstraints.gridx = 1;
		this.add(gridTypeChoice, gridBagConstraints);
		gridBagConstraints.gridx = 2;
		this.add(displayChoiceLabel, gridBagConstraints);
		gridBagConstraints.gridx = 3;
		this.add(displayChoice, gridBagConstraints);
		gridBagConstraints.gridx = 4;
		this.add(zoomButton, gridBagConstraints);
		gridBagConstraints.gridx = 5;
		this.add(unZoomButton, gridBagConstraints);
		// Row 1 splits the six columns into three panes two columns wide each, stretched
		// horizontally.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		this.add(gridText, gridBagConstraints);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		this.add(cellText, gridBagConstraints);
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		this.add(pointText, gridBagConstraints);
		// Row 2 gives the scroll pane all six columns and lets it grow in both directions, since
		// weighty is 1 for every row.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		this.add(gridMapScroll, gridBagConstraints);
		// Run last so that the permission flags, already set by the constructor, decide which load
		// commands start enabled.
		setOptions();
	}

	/**
	 * The grid flips its label mode; setOptions later shows the Labels On item checked when labels
	 * are not shown as numbers.
	 */
	public void labelToggle_actionPerformed() {
		gridMap.toggleShowLabelsAsNumbers();
	}

	/**
	 * AWT delivers pressed, then released, then clicked, so a click first passes through zoomStart
	 * and zoomStop before the grid checks which cell or point lies under the mouse.
	 */
	public void mouseClicked(MouseEvent me) {
		gridMap.checkMouseClick(me.getX(), me.getY());
		updateProperties();
	}

	public void mouseEntered(MouseEvent me) {
	}

	public void mouseExited(MouseEvent me) {
	}

	/**
	 * Marks one corner of a zoom rectangle; mouseReleased supplies the other.
	 */
	public void mousePressed(MouseEvent me) {
		gridMap.zoomStart(me.getX(), me.getY());
	}

	/**
	 * Properties are refreshed because the zoom window limits which cells updateProperties
	 * reports.
	 */
	public void mouseReleased(MouseEvent me) {
		gridMap.zoomStop(me.getX(), me.getY());
		updateProperties();
	}

	/**
	 * Builds a grid from a data file. The plot type is asked first, then a file is picked and
	 * parsed by FileReader; on success the grid is set up with the chosen type and shown.
	 * Cancelling the type, the file or a follow-up binary or scaled dialog leaves no grid shown.
	 */
	public void newGrid_actionPerformed() {
		if (gridMap != null) {
			closeGrid_actionPerformed();
		}
		String gridType = initialGridTypeBox();
		if (gridType != null) {
			// Cancelling the file dialog leaves file null, which skips loading entirely.
			newDataFile = new FileDialog(this, "New Data File",
					FileDialog.LOAD);
			newDataFile.setForeground(Color.black);
			newDataFile.setBackground(Color.lightGray);
			newDataFile.show();
			file = newDataFile.getFile();
			directory = newDataFile.getDirectory();
			Calendar rightNow = Calendar.getInstance();
			// Start and stop times are printed to the console so the load time can be read off.
			if (file != null) {
				System.out.println("Start: " + rightNow.get(Calendar.MINUTE)
						+ ":" + rightNow.get(Calendar.SECOND) + ":"
						+ rightNow.get(Calendar.MILLISECOND));
				Dialog loadingDialog = new Dialog(this, "New Grid", false);
				loadingDialog.setForeground(Color.black);
				loadingDialog.setBackground(Color.lightGray);
				loadingDialog.add(new Label("  Please wait: Reading file..."));
				loadingDialog.setSize(250, 50);
				loadingDialog.setLocation(300, 300);
				loadingDialog.show();
				fileReader = new FileReader();
				try {
					// The path is the dialog's directory and file joined as one string.
					mainGrid = fileReader.makeGrid(directory + file);
					// Failure is judged both by FileReader's own isData flag and by a null result;
					// either closes the loading dialog and returns with no grid shown.
					if ((!fileReader.isData()) || (mainGrid == null)) {
						loadingDialog.dispose();
						errorMessage = new ErrorMessage(
								this,
								"Error reading data file.  Please try again");
						errorMessage.show();
						return;
					}
					loadingDialog.dispose();
					Calendar now = Calendar.getInstance();
					System.out.println("Stop: " + now.get(Calendar.MINUTE) + ":"
							+ now.get(Calendar.SECOND) + ":"
							+ now.get(Calendar.MILLISECOND));
				} catch (OutOfMemoryError e) {
					// Running out of memory while parsing is caught separately so the user is told
					// to restart rather than given a read error.
					loadingDialog.dispose();
					errorMessage = new ErrorMessage(this,
							"System is out of memory.  Try restarting application.");
					errorMessage.show();
					return;
				}
				// The GridMap is created before the type-specific dialogs, so a cancel in those
				// dialogs sets it back to null instead of never creating it.
				gridMap = new GridMap();
				System.runFinalization();
				if (gridType.equals(RANDOM_PLOT)) {
					gridMap.setUpGrid(mainGrid, GridMap.PLOT_RANDOM);
					plotType = RANDOM_PLOT;
				}
				// Only one of the type branches can match, since gridType is one of the plot
				// names.
				if (gridType.equals(SCALED_PLOT)) {
					int errorBarBoxValue = errorBarBox();
					if (errorBarBoxValue == 2) {
						gridMap.setErrorBarsOn(true);
						gridMap.setUpGrid(mainGrid, GridMap.PLOT_SCALED);
						plotType = SCALED_PLOT;
					} else if (errorBarBoxValue == 1) {
						gridMap.setErrorBarsOn(false);
						gridMap.setUpGrid(mainGrid, GridMap.PLOT_SCALED);
						plotType = SCALED_PLOT;
					} else {
						// A cancelled error bar dialog leaves gridMap null, so the final block
						// shows nothing even though mainGrid was read.
						gridMap = null;
					}
				}
				// binaryThresholdBox only returns a positive number or 0, so one of these two
				// branches always runs.
				if (gridType.equals(BINARY_PLOT)) {
					int answer = binaryThresholdBox();
					if (answer > 0) {
						gridMap.setBinaryThreshold(answer);
						gridMap.setUpGrid(mainGrid, GridMap.PLOT_BINARY);
						plotType = BINARY_PLOT;
					}
					else if (answer == 0) {
						gridMap = null;
					}
				}
				if (gridType.equals(NUMBER_PLOT)) {
					gridMap.setUpGrid(mainGrid, GridMap.PLOT_NUMBER);
					plotType = NUMBER_PLOT;
				}
				if (gridType.equals(COLOUR_PLOT)) {
					gridMap.setCellsSizesEqual(false);
					gridMap.setUpGrid(mainGrid, GridMap.PLOT_COLOUR);
					plotType = COLOUR_PLOT;
				}
				if (gridType.equals(NAME_MATCH_PLOT)) {
					gridMap.setCellsSizesEqual(true);
					gridMap.setUpGrid(mainGrid, GridMap.PLOT_NAME_MATCH);
					plotType = NAME_MATCH_PLOT;
				}
				// The grid is attached, listened to and reflected in the controls only when setup
				// was not cancelled.
				if (gridMap != null) {
					setTitle(mainGrid.getGridName());
					gridTypeChoice.select(gridType);
					gridMapScroll.add(gridMap);
					gridMapScroll.doLayout();
					gridMap.addMouseListener(this);
					setOptions();
					updateProperties();
				}
			}
		}
	}

	/**
	 * Opens a grid saved by saveGrid: a gzip-compressed stream holding one serialized MainGrid.
	 * After reading, the user picks the plot type, and cancelling that clears both the data and
	 * the grid.
	 */
	public void openGrid_actionPerformed() {
	  if (gridMap != null) {
	    closeGrid_actionPerformed();
	  }
	  FileDialog openFileDialog = new FileDialog(this, "Open Grid",
	      FileDialog.LOAD);
	  openFileDialog.setForeground(Color.black);
	  openFileDialog.setBackground(Color.lightGray);
	  openFileDialog.show();
	  // A null file means the dialog was cancelled and nothing is loaded.
	  String openFile = openFileDialog.getFile();
	  String openDirectory = openFileDialog.getDirectory();
	  if (openFile != null) {
	    Calendar rightNow = Calendar.getInstance();
	    System.out.println("Start: " + rightNow.get(Calendar.MINUTE) + ":"
	      + rightNow.get(Calendar.SECOND) + ":"
	      + rightNow.get(Calendar.MILLISECOND));
	    Dialog loadingDialog = new Dialog(this, "Loading", false);
	    loadingDialog.add(new Label("  Please wait: Loading..."));
	    loadingDialog.setForeground(Color.black);
	    loadingDialog.setBackground(Color.lightGray);
	    loadingDialog.setSize(250, 50);
	    loadingDialog.setLocation(300, 300);
	    loadingDialog.show();
	    FileInputStream inputFile = null;
	    try {
	      // Streams are stacked file, then gzip, then object stream, the reverse of the order used
	      // by saveGrid.
	      inputFile = new FileInputStream(openDirectory
	        + openFile);
	      GZIPInputStream gzip = new GZIPInputStream(inputFile);
	      ObjectInputStream grid = new ObjectInputStream(gzip);
	      // A file holding some other serialized object fails this cast with ClassCastException,
	      // which none of the catch blocks below handles.
	      mainGrid = (MainGrid) grid.readObject();
	      grid.close();
	      Calendar now = Calendar.getInstance();
	      System.out.println("Stop: " + now.get(Calendar.MINUTE) + ":"
	        + now.get(Calendar.SECOND) + ":"
	        + now.get(Calendar.MILLISECOND));
	    } catch (ClassNotFoundException e) {
	      errorMessage = new ErrorMessage(this,
	        "Error loading file:  Please try again");
	      errorMessage.show();
	      mainGrid = null;
	    } catch (IOException e) {
	      errorMessage = new ErrorMessage(this,
	        "Error loading file:  Please try again");
	      errorMessage.show();
	      mainGrid = null;
	    } catch (OutOfMemoryError e) {
	      errorMessage = new ErrorMessage(this,
	        "System is out of memory.  Try restarting application before opening file.");
	      errorMessage.show();
	      mainGrid = null;
	    } finally {
	      try {
	        // The file stream is closed here as well as through grid.close above, so it is closed
	        // even when reading fails; closing a FileInputStream twice has no effect.
	        if (inputFile != null) {
	          inputFile.close();
	        }
	      } catch (IOException e) {
	      }
	    }
	    loadingDialog.dispose();
	    // mainGrid is null after any caught failure, so the type dialog is only shown for a grid
	    // that was read.
	    if (mainGrid != null) {
	      gridMap = new GridMap();
	      // Unlike newGrid_actionPerformed, the plot type is asked after the data is loaded.
	      String gridType = initialGridTypeBox();
	      if (gridType != null) {
	        if (gridType.equals(RANDOM_PLOT)) {
	          gridMap.setUpGrid(mainGrid, GridMap.PLOT_RANDOM);
	        }
	        if (gridType.equals(SCALED_PLOT)) {
	          int errorBarBoxValue = errorBarBox();
	          if (errorBarBoxValue == 2) {
	            gridMap.setErrorBarsOn(true);
	            gridMap.setUpGrid(mainGrid, GridMap.PLOT_SCALED);
	          } else if (errorBarBoxValue == 1) {
	            gridMap.setErrorBarsOn(false);
	            gridMap.setUpGrid(mainGrid, GridMap.PLOT_SCALED);
	          } else {
	            gridMap = null;
	          }
	        }
	        if (gridType.equals(BINARY_PLOT)) {
	          int answer = binaryThresholdBox();
	          if (answer > 0) {
	            gridMap.setBinaryThreshold(answer);
	            gridMap.setUpGrid(mainGrid, GridMap.PLOT_BINARY);
	          } else if (answer == 0) {
	            gridMap = null;
	          }
	        }
	        if (gridType.equals(NUMBER_PLOT)) {
	          gridMap.setUpGrid(mainGrid, GridMap.PLOT_NUMBER);
	        }
	        if (gridType.equals(COLOUR_PLOT)) {
	          gridMap.setCellsSizesEqual(false);
	          gridMap.setUpGrid(mainGrid, GridMap.PLOT_COLOUR);
	        }
	        if (gridType.equals(NAME_MATCH_PLOT)) {
	          gridMap.setCellsSizesEqual(true);
	          gridMap.setUpGrid(mainGrid, GridMap.PLOT_NAME_MATCH);
	        }
	        // plotType is copied from the chosen name only once setup has succeeded.
	        if (gridMap != null) {
	          plotType = gridType;
	          setTitle(mainGrid.getGridName());
	          setOptions();
	          gridTypeChoice.select(gridType);
	          gridMapScroll.add(gridMap);
	          gridMapScroll.doLayout();
	          gridMap.addMouseListener(this);
	          updateProperties();
	        }
	      } else {
	        // Cancelling the type dialog discards the loaded data as well as the unused GridMap.
	        mainGrid = null;
	        gridMap = null;
	        this.setTitle("");
	      }
	    }
	  }
	}

	/**
	 * Writes mainGrid to a chosen file as gzip-compressed Java serialization, the format openGrid
	 * reads. Only the data model is written, so settings held by gridMap, such as plot type,
	 * gridline, highlight and binary colours, are not saved.
	 */
	public void saveGrid_actionPerformed() {
		FileDialog saveFileDialog = new FileDialog(this, "Save Grid",
				FileDialog.SAVE);
		saveFileDialog.setForeground(Color.black);
		saveFileDialog.setBackground(Color.lightGray);
		saveFileDialog.show();
		String saveFile = saveFileDialog.getFile();
		String saveDirectory = saveFileDialog.getDirectory();
		if (saveFile != null) {
			Calendar rightNow = Calendar.getInstance();
			System.out.println("Start: " + rightNow.get(Calendar.MINUTE) + ":"
					+ rightNow.get(Calendar.SECOND) + ":"
					+ rightNow.get(Calendar.MILLISECOND));
			Dialog savingDialog = new Dialog(this, "Saving", false);
			savingDialog.add(new Label("  Please wait: Saving..."));
			savingDialog.setForeground(Color.black);
			savingDialog.setBackground(Color.lightGray);
			savingDialog.setSize(200, 50);
			savingDialog.setLocation(300, 300);
			savingDialog.show();
			FileOutputStream savedFile = null;
			try {
				// The file is created or overwritten at the chosen directory plus name.
				savedFile = new FileOutputStream(saveDirectory
						+ saveFile);
				GZIPOutputStream gzip = new GZIPOutputStream(savedFile);
				ObjectOutputStream outputtedGrid = new ObjectOutputStream(gzip);
				// Every object reachable from mainGrid is written with it, so those objects must
				// be serializable or writeObject throws an IOException.
				outputtedGrid.writeObject(mainGrid);
				outputtedGrid.flush();
				// Closing the object stream also finishes the gzip stream, writing its trailer;
				// without it the saved file could not be read back.
				outputtedGrid.close();
				savingDialog.dispose();
				Calendar now = Calendar.getInstance();
				System.out.println("Stop: " + now.get(Calendar.MINUTE) + ":"
						+ now.get(Calendar.SECOND) + ":"
						+ now.get(Calendar.MILLISECOND));
			} catch (IOException e) {
				savingDialog.dispose();
				new ErrorMessage(this, "Error writing file").show();
			} catch (OutOfMemoryError e) {
				savingDialog.dispose();
				errorMessage = new ErrorMessage(this,
						"System is out of memory.  Try restarting application");
				errorMessage.show();
			} finally {
				try {
					// Closes the file even when writing failed; after a successful close above
					// this second close has no effect.
					if (savedFile != null) {
						savedFile.close();
					}
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Brings every control in line with the current state: with no grid only the load commands
	 * allowed by the permission flags are enabled, and with a grid the grid commands are enabled
	 * and the check box items are set to the grid's real settings.
	 */
	public void setOptions() {
		// In this branch the exit item is left as it is; it is never disabled anywhere, so it
		// stays enabled.
		if (gridMap == null) { // no grid displayed
			closeGrid.setEnabled(false);
			saveGrid.setEnabled(false);
			gridPrint.setEnabled(false);
			gridSize.setEnabled(false);
			gridLineToggle.setEnabled(false);
			flipAxes.setEnabled(false);
			labelToggle.setEnabled(false);
			cellSizeToggle.setEnabled(false);
			gridTypeChoice.setEnabled(false);
			displayChoice.setEnabled(false);
			zoomButton.setEnabled(false);
			unZoomButton.setEnabled(false);
			// fromfile and openGrid need file reading, while database and url are grouped under
			// the connection probe.
			if (isReadable) {
				fromfile.setEnabled(true);
				openGrid.setEnabled(true);
			} else {
				fromfile.setEnabled(false);
				openGrid.setEnabled(false);
			}
			if (isConnectable) {
				database.setEnabled(true);
				url.setEnabled(true);
			} else {
				database.setEnabled(false);
				url.setEnabled(false);
			}
		} else {
			// Close is always available with a grid, while save and print still depend on the
			// flags found by the applet constructor.
			closeGrid.setEnabled(true);
			if (isWritable) {
				saveGrid.setEnabled(true);
			} else {
				saveGrid.setEnabled(false);
			}
			if (isPrintable) {
				gridPrint.setEnabled(true);
			} else {
				gridPrint.setEnabled(false);
			}
			if (isReadable) {
				fromfile.setEnabled(true);
				openGrid.setEnabled(true);
			} else {
				fromfile.setEnabled(false);
				openGrid.setEnabled(false);
			}
			if (isConnectable) {
				database.setEnabled(true);
				url.setEnabled(true);
			} else {
				database.setEnabled(false);
				url.setEnabled(false);
			}
			menuFileExit.setEnabled(true);
			gridSize.setEnabled(true);
			if (gridMap.isGridLinesOn()) {
				gridLineToggle.setState(true);
			} else {
				gridLineToggle.setState(false);
			}
			gridLineToggle.setEnabled(true);
			flipAxes.setEnabled(true);
			labelToggle.setEnabled(true);
			// The Labels On item is checked when the grid does not show labels as numbers, so the
			// two states are inverted here.
			if (gridMap.showLabelsAsNumbers()) {
				labelToggle.setState(false);
			} else {
				labelToggle.setState(true);
			}
			if (gridMap.isCellSizesEqual()) {
				cellSizeToggle.setState(true);
			} else {
				cellSizeToggle.setState(false);
			}
			cellSizeToggle.setEnabled(true);
			gridTypeChoice.setEnabled(true);
			displayChoice.setEnabled(true);
			zoomButton.setEnabled(true);
			unZoomButton.setEnabled(true);
		}
	}

	/**
	 * Properties are refreshed because restoring the zoom widens the range of cells
	 * updateProperties reports.
	 */
	public void unZoomButton_actionPerformed() {
		gridMap.restoreZoom();
		updateProperties();
	}

	/**
	 * Rebuilds the three property panes from scratch. The grid pane gets the axis titles, the cell
	 * pane lists each highlighted cell inside the zoom window with its labels and, when points are
	 * on, its point names, and the point pane describes each highlighted point. Axis names are
	 * swapped when the grid is flipped.
	 */
	public void updateProperties() {
		// Each pane is reset to its heading first, so repeated calls never pile up text.
		gridText.setText("Grid Properties:\n");
		cellText.setText("Cell Properties:\n");
		pointText.setText("Point Properties:\n");
		String xLine = "x-axis: ";
		String yLine = "y-axis: ";
		String xLabelLine = "";
		String yLabelLine = "";
		if (gridMap != null) {
			// The corners are read as x start, y start, x end and y end, and both ends are
			// inclusive in the loops below.
			int[] corners = gridMap.getZoomCoords();
			if (!gridMap.isFlipped()) {
				xLine = xLine + mainGrid.getxAxisTitle();
				yLine = yLine + mainGrid.getyAxisTitle();
			} else {
				xLine = xLine + mainGrid.getyAxisTitle();
				yLine = yLine + mainGrid.getxAxisTitle();
			}
			// Only cells inside the current zoom window are checked; with corners 2, 0, 4, 1 that
			// is columns 2 to 4 and rows 0 to 1, six cells.
			for (int i = corners[0]; i <= corners[2]; i++) {
				for (int j = corners[1]; j <= corners[3]; j++) {
					gridCell = mainGrid.getGridCell(i, j);
					// Only highlighted cells are reported, and each reported cell adds its own
					// label line.
					if (gridCell.highlighted()) {
						if (!gridMap.isFlipped()) {
							xLabelLine = "x-axis: " + mainGrid.getxLabel(i);
							yLabelLine = "y-axis: " + mainGrid.getyLabel(j);
						} else {
							xLabelLine = "x-axis: " + mainGrid.getyLabel(j);
							yLabelLine = "y-axis: " + mainGrid.getxLabel(i);
						}
						cellText.append(xLabelLine + ", ");
						cellText.append(yLabelLine + "\n");
						// plot type 5 is the colour plot
						if (gridMap.getPlotType() == GridMap.PLOT_COLOUR) {
							// The score is recovered from the cell's red level as a share of 255
							// times its highest colour value; red 128 with highest colour 10 gives
							// about 5.02.
							double score = ((gridCell.getBgColour().getRed()) /
								255.) * gridCell.getHighestColour();
							cellText.append("Score: " + String.valueOf(score) +
								"\n");
						}
						// Point names are listed only when the grid shows points; a point also
						// appears in the point pane when it is highlighted itself.
						if (gridMap.isPointsOn()) {
							for (int k = 0; k < gridCell.numberOfPoints(); k++) {
								gridPoint = gridCell.getGridPoint(k);
								cellText.append(gridPoint.getPointName() + "\n");
								if (gridPoint.highlighted()) {
									pointText.append(gridPoint.getPointName() +
										"\n");
									if (!gridMap.isFlipped()) {
										pointText.append("x-axis: " +
											gridPoint.getxName() + ", ");
										pointText.append("y-axis: " +
											gridPoint.getyName() + "\n");
									} else {
										pointText.append("x-axis: " +
											gridPoint.getyName() + ", ");
										pointText.append("y-axis: " +
											gridPoint.getxName() + "\n");
									}
								}
							}
						}
					}
				}
			}
		}
		// The axis lines are added even with no grid, in which case they read only x-axis: and
		// y-axis: with no title.
		gridText.append(xLine + "\n");
		gridText.append(yLine + "\n");
	}

	/**
	 * Builds a grid from an address typed by the user, read through the same FileReader.makeGrid
	 * used for files. Once loading succeeds the plot type is asked, and cancelling it discards the
	 * loaded data.
	 */
	public void url_actionPerformed() {
		if (gridMap != null) {
			closeGrid_actionPerformed();
		}
		ParameterDialog urlDialog = new ParameterDialog(this, 2);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipadx = 0;
		urlDialog.add(new Label("Please enter URL :"), gridBagConstraints);
		// The single line field is named textArea but is a TextField 60 columns wide.
		TextComponent textArea = new TextField(60);
		gridBagConstraints.gridy = 1;
		urlDialog.add(textArea, gridBagConstraints);
		urlDialog.setTitle("New Grid");
		urlDialog.setForeground(Color.black);
		urlDialog.setBackground(Color.lightGray);
		urlDialog.setSize(400, 150);
		urlDialog.show();
		if (urlDialog.getAnswer()) {
			String textLine = textArea.getText();
			Dialog loadingDialog = new Dialog(this, "New Grid", false);
			loadingDialog.add(new Label("  Please wait: Reading URL..."));
			loadingDialog.setLocation(300, 300);
			loadingDialog.setForeground(Color.black);
			loadingDialog.setBackground(Color.lightGray);
			loadingDialog.setSize(200, 50);
			loadingDialog.show();
			fileReader = new FileReader();
			try {
				// The typed text is passed unchanged to makeGrid, so whether it is read as an
				// address or a path is up to FileReader.
				mainGrid = fileReader.makeGrid(textLine);
				if ((!fileReader.isData()) || (mainGrid == null)) {
					loadingDialog.dispose();
					errorMessage = new ErrorMessage(this,
							"Error reading URL.  Please try again");
					errorMessage.show();
					return;
				}
				loadingDialog.dispose();
			} catch (OutOfMemoryError e) {
				loadingDialog.dispose();
				errorMessage = new ErrorMessage(this,
						"System is out of memory.  Try restarting application.");
				errorMessage.show();
				return;
			}
			// As in newGrid_actionPerformed, the GridMap exists before the type dialogs and is set
			// to null when one of them is cancelled.
			gridMap = new GridMap();
			System.runFinalization();
			// The plot type is asked after the data is read, as in openGrid_actionPerformed.
			String gridType = initialGridTypeBox();
			if (gridType != null) {
				if (gridType.equals(RANDOM_PLOT)) {
					gridMap.setUpGrid(mainGrid, GridMap.PLOT_RANDOM);
				}
				if (gridType.equals(SCALED_PLOT)) {
					int errorBarBoxValue = errorBarBox();
					if (errorBarBoxValue == 2) {
						gridMap.setErrorBarsOn(true);
						gridMap.setUpGrid(mainGrid, GridMap.PLOT_SCALED);
					} else if (errorBarBoxValue == 1) {
						gridMap.setErrorBarsOn(false);
						gridMap.setUpGrid(mainGrid, GridMap.PLOT_SCALED);
					} else {
						gridMap = null;
					}
				}
				if (gridType.equals(BINARY_PLOT)) {
					int answer = binaryThresholdBox();
					if (answer > 0) {
						gridMap.setBinaryThreshold(answer);
						gridMap.setUpGrid(mainGrid, GridMap.PLOT_BINARY);
					} else if (answer == 0) {
						gridMap = null;
					}
				}
				if (gridType.equals(NUMBER_PLOT)) {
					gridMap.setUpGrid(mainGrid, GridMap.PLOT_NUMBER);
				}
				if (gridType.equals(COLOUR_PLOT)) {
					gridMap.setCellsSizesEqual(false);
					gridMap.setUpGrid(mainGrid, GridMap.PLOT_COLOUR);
				}
				if (gridType.equals(NAME_MATCH_PLOT)) {
					gridMap.setCellsSizesEqual(true);
					gridMap.setUpGrid(mainGrid, GridMap.PLOT_NAME_MATCH);
				}
				if (gridMap != null) {
					plotType = gridType;
					setTitle(mainGrid.getGridName());
					gridTypeChoice.select(gridType);
					gridMapScroll.add(gridMap);
					gridMapScroll.doLayout();
					gridMap.addMouseListener(this);
					setOptions();
					updateProperties();
				}
			} else {
				// Cancelling the type dialog clears both the data and the grid and blanks the
				// title, matching openGrid_actionPerformed.
				gridMap = null;
				mainGrid = null;
				this.setTitle("");
			}
		}
	}

	/**
	 * Zooms to the rectangle marked by the last mouse press and release; properties are not
	 * refreshed here, only after release or restore.
	 */
	public void zoomButton_actionPerformed() {
		gridMap.zoom();
	}

}
