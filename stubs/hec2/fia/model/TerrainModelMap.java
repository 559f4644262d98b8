// Host stand-in: terrain: an ESRI ASCII grid, its CRS in the .prj file beside it.
package hec2.fia.model;

import hec.map.crs.CoordinateReferenceSystem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

public class TerrainModelMap
{
    private final CoordinateReferenceSystem mCrs;
    private final int mColumns;
    private final int mRows;
    private final double mX;
    private final double mY;
    private final double mCellSize;
    private final float mNoData;
    private final float[] mValues;

    public TerrainModelMap(File file) throws IOException
    {
        mCrs = new CoordinateReferenceSystem(Files.readString(Path.of(file.getPath().replaceFirst("\\.asc$", ".prj"))).trim());
        try (Scanner in = new Scanner(file))
        {
            mColumns = (int) headerValue(in);
            mRows = (int) headerValue(in);
            mX = headerValue(in);
            mY = headerValue(in);
            mCellSize = headerValue(in);
            mNoData = (float) headerValue(in);
            mValues = new float[mColumns * mRows];
            for (int i = 0; i < mValues.length; i++)
            {
                mValues[i] = Float.parseFloat(in.next());
            }
        }
    }

    /** Skips a header line's name and returns its value; the header lines stand in the order of the format. */
    private static double headerValue(Scanner in)
    {
        in.next();
        return Double.parseDouble(in.next());
    }

    public CoordinateReferenceSystem getCoordinateReferenceSystem()
    {
        return mCrs;
    }

    /** The value of the cell each point falls in; NEGATIVE_INFINITY for no data or off the grid. */
    public float[] getElevation(double[] ys, double[] xs)
    {
        float[] elevations = new float[xs.length];
        for (int i = 0; i < xs.length; i++)
        {
            double column = Math.floor((xs[i] - mX) / mCellSize);
            double row = mRows - 1 - Math.floor((ys[i] - mY) / mCellSize);
            float value = column >= 0 && column < mColumns && row >= 0 && row < mRows ? mValues[(int) row * mColumns + (int) column] : mNoData;
            elevations[i] = value == mNoData ? Float.NEGATIVE_INFINITY : value;
        }
        return elevations;
    }
}
