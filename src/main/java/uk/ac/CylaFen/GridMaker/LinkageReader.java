/*
 * Builds an AWT form that turns a whitespace-separated marker table into a grid data file.
 * Pressing RUN reads the input and output names and the title, parses the table into static arrays
 * with readLinkageFile, then writes them out with makeDataFile. All results are held in static
 * fields, so makeDataFile relies on a successful readLinkageFile just before it, and each run
 * overwrites the last. Failures are reported through message dialogs and boolean returns rather
 * than exceptions.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class LinkageReader extends Frame {

    /**
     * Reads a file in the format of the output from a linkage file and writes it out as a grid data file.
     */
    private static BufferedReader reader;
    private static String line;

    private static StringTokenizer tokens;
    private static String[] columns;
    /**
     * One String[] per non-blank input line, in file order; a row's index here is the marker index
     * used by names, distance and lodScores.
     */
    private static Vector rows;
    /**
     * Overwritten for every line, so it ends as the token count of the last non-blank line; the
     * parsing assumes every row has this many tokens.
     */
    private static int noOfColumns;
    private static int noOfRows;

    /**
     * For i<j, the number of columns after the first in which a +/- switch occurs somewhere
     * between rows i and j.
     */
    private static int[][] recomb;
    /**
     * Only the entries just above the diagonal are used, as per-column switch counts between
     * adjacent rows.
     */
    private static int[][] temp;
    /**
     * distance[i] is the percentage between row i and row i+1, so the last entry stays 0.0.
     */
    private static double[] distance;
    /**
     * Only the upper triangle is filled; the diagonal and lower triangle stay 0.0.
     */
    private static double[][] lodScores;
    private static String[] names;

    private static PrintWriter fout;

    private static String inputFile;
    private static String outputFile;
    private static String title;

    private TextField inputText, outputText, titleText;

    private static LinkageReader linkageReader;

    public static void main(String[] args) {
        // Kept in a static field so the static message method can pass this frame to each
        // ErrorMessage.
        linkageReader = new LinkageReader();
    }

    public LinkageReader() {
        GridBagConstraints constraints = new GridBagConstraints();

        inputText = new TextField(15);
        outputText = new TextField(15);
        titleText = new TextField(20);

        Button run = new Button("RUN");
        run.addActionListener(new LinkageReader_runButton_adapter(this));

        setLayout(new GridBagLayout());
        setTitle("Linkage file reader");
        setLocation(300, 300);
        addWindowListener(new LinkageReader_windowAdapter());
        setForeground(Color.black);
        setBackground(Color.lightGray);

        // Lay out labels and text fields
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.ipadx = 0;
        constraints.ipadx = 0;
        add(new Label("Please include file extensions!"), constraints);

        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        add(new Label("Input filename:"), constraints);

        constraints.gridx = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.CENTER;
        add(inputText, constraints);

        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        add(new Label("Output filename:"), constraints);

        constraints.gridx = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.CENTER;
        add(outputText, constraints);

        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        add(new Label("Grid Title:"), constraints);

        constraints.gridx = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.CENTER;
        add(titleText, constraints);

        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        add(run, constraints);

        setSize(300, 200);
        show();
    }

    /**
     * Writes the title, the grid data and the cell properties sections from the arrays left by
     * readLinkageFile, and returns false if an IOException is caught.
     */
    public static boolean makeDataFile(String filename, String title) {
        boolean value = true;

        try {
            fout = new PrintWriter(new FileWriter(filename));

            // write out metadata
            fout.println("//***GRID TITLE***");
            fout.println(title);
            fout.println("//***END");
            fout.println();

            // write out datagrid
            fout.println("//***GRID DATA***");
            // Each marker gives two lines, with grid columns 0 and 1, that carry the same
            // distance.
            for (int i = 0; i < rows.size(); i++) {
                fout.println(names[i] + "|0|" + distance[i]);
                fout.println(names[i] + "|1|" + distance[i]);
            }
            fout.println("//***END");
            fout.println();

            // write out each cell information
            fout.println("//***CELL PROPERTIES***");
            // Upper triangle including the diagonal: for markers A, B and C this writes AA, AB,
            // AC, BB, BC and CC.
            for (int i = 0; i < rows.size(); i++) {
                for (int j = i; j < rows.size(); j++) {
                    fout.println(names[i] + "|" + names[j] + "|" + lodScores[i][j]);
                }
            }
            // Mirrors the upper triangle with the names swapped (BA, CA, CB), so every ordered
            // pair of names gets a line.
            for (int i = 0; i < rows.size(); i++) {
                for (int j = i + 1; j < rows.size(); j++) {
                    fout.println(names[j] + "|" + names[i] + "|" + lodScores[i][j]);
                }
            }
            fout.println("//***END");
            fout.println();

            fout.println("//***END OF FILE");
            fout.close();
        } catch (IOException e) {
            // Only the FileWriter constructor can reach here, because PrintWriter does not throw
            // IOException from println.
            message("Error writing file");
            value = false;
            if (fout != null) {
                fout.close();
            }
        }

        return value;
    }

    public static void message(String message) {
        ErrorMessage m = new ErrorMessage(linkageReader, message);
        m.show();
    }

    /**
     * Returns null after showing a message when the file cannot be opened, so callers must check
     * for null.
     */
    public static BufferedReader openFile(String filename) {
        BufferedReader theReader = null;

        try {
            theReader = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
        } catch (FileNotFoundException fnf) {
            message("File not found");
            theReader = null;
        } catch (IOException io) {
            message("There has been a problem opening !!! " + filename);
            theReader = null;
        }

        return theReader;

    } // end openFile

    /**
     * Collects all non-blank lines as token arrays, then counts switches per column and derives
     * distances and LOD scores; returns true only if the file opened and no exception was caught.
     */
    public static boolean readLinkageFile(String filename) {
        boolean value = false;

        try {
            reader = openFile(filename);

            if (reader != null) {

                /**
                 * Assumes the first column holds the names and that each row has the same number of columns
                 */

                rows = new Vector();

                line = reader.readLine();
                while (line != null) {
                    // The default delimiters split on spaces, tabs and line-break characters.
                    tokens = new StringTokenizer(line);
                    // blank lines hold no marker
                    if (tokens.hasMoreTokens()) {
                        noOfColumns = tokens.countTokens();
                        columns = new String[noOfColumns];
                        for (int i = 0; i < noOfColumns; i++) {
                            columns[i] = tokens.nextToken();
                        }
                        rows.addElement(columns);
                    }
                    line = reader.readLine();
                }
                noOfRows = rows.size();

                reader.close();
                reader = openFile(filename);

                recomb = new int[noOfRows][noOfRows];
                temp = new int[noOfRows][noOfRows];
                distance = new double[noOfRows];
                lodScores = new double[noOfRows][noOfRows];
                names = new String[noOfRows];

                String[] array; // storage device for columns
                String a, b; // storage devices for cells
                boolean recombined = false;

                // Column 0 only supplies names; temp stays zero in that pass, so it adds nothing
                // to recomb.
                for (int k = 0; k < noOfColumns; k++) {
                    // first loop checks to see if different characters in column
                    for (int i = 0; i < noOfRows - 1; i++) {
                        // Resetting here makes temp describe column k alone.
                        temp[i][i + 1] = 0;
                        array = (String[]) rows.elementAt(i);
                        a = array[k];
                        array = (String[]) rows.elementAt(i + 1);
                        b = array[k];
                        // Names are taken from adjacent pairs, so with a single row this loop
                        // never runs and names[0] stays null.
                        if (k == 0) {
                            names[i] = a;
                            names[i + 1] = b;
                        } else {
                            // Any other pair of symbols, including equal ones, counts as no
                            // switch.
                            if ((a.equals("+") && b.equals("-")) || (a.equals("-") && b.equals("+"))) {
                                temp[i][i + 1]++;
                            }
                        }
                    } // end for i

                    // second loop sums up recombination between intervals
                    for (int i = 0; i < noOfRows - 1; i++) {
                        for (int j = i + 1; j < noOfRows; j++) {
                            for (int m = 0; m < j - i; m++) {
                                if (temp[i + m][i + 1 + m] > 0) {
                                    recombined = true;
                                }
                            } // end for m
                            if (recombined) {
                                recomb[i][j]++;
                            }
                            // Cleared so that the next pair starts unflagged.
                            recombined = false;
                        } // end for j
                    } // end for i

                } // end for k

                // final loop calculates distances and LOD scores between cells
                for (int i = 0; i < noOfRows - 1; i++) {
                    for (int j = i + 1; j < noOfRows; j++) {
                        if (j == i + 1) {
                            // Uses noOfColumns-1 scored columns; for example, 3 switches out of 19
                            // give 3*100/19 ≈ 15.79.
                            distance[i] = (double) recomb[i][i + 1] * 100 / (noOfColumns - 1);
                        }
                        double pr = (double) recomb[i][j] / (noOfColumns - 1);
                        // Natural log of the likelihood at the observed fraction over the
                        // likelihood at 0.5. With r=3 and n=19 this is about 4.88, and with r=0 it
                        // is 19·ln2 ≈ 13.17, since Math.pow(0,0) is 1; with no scored columns the
                        // divisions give NaN.
                        lodScores[i][j] = Math.log(Math.pow(pr, recomb[i][j]) * Math.pow(1 - pr, noOfColumns - 1 - recomb[i][j]) / Math.pow(0.5, noOfColumns - 1));
                    }
                }

                value = true;
            } else {
                value = false;
            } // end else
        } catch (IOException io) {
            message("Error reading file");
        } catch (OutOfMemoryError oom) {
            message("Out of Memory");
        } catch (Exception e) {
            message("Error reading file");
        } finally {
            try {
                // Runs on every path, closing whichever reader the field last held.
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException io) {
            }
        }

        return value;
    }

    /**
     * Rejects an empty input or output name, writes only after a successful read, and shows a
     * success message only when both steps succeed; failures are reported by the called methods.
     */
    public void runButtonPressed() {
        inputFile = inputText.getText();
        outputFile = outputText.getText();
        title = titleText.getText();

        String message;
        boolean value = false;
        boolean read = false;

        // The title is not checked, so an empty title is written as an empty line.
        if (inputFile.equals("") || outputFile.equals("")) {
            message("Please input a name");
        } else {
            read = readLinkageFile(inputFile);

            if (read) {
                value = makeDataFile(outputFile, title);
            }

            if (value) {
                message = "File " + outputFile + " has been written.";
                message(message);
            }
        }
    }
}
