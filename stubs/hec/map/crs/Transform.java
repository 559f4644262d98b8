// Host stand-in: coordinate transform, handing on to proj4j.
package hec.map.crs;

import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.ProjCoordinate;

public class Transform
{
    private final CoordinateTransform mTransform;

    Transform(CoordinateTransform transform)
    {
        mTransform = transform;
    }

    public void transform(double[] xs, double[] ys, int offset, double[] toXs, double[] toYs, int toOffset, int count)
    {
        ProjCoordinate result = new ProjCoordinate();
        for (int i = 0; i < count; i++)
        {
            mTransform.transform(new ProjCoordinate(xs[offset + i], ys[offset + i]), result);
            toXs[toOffset + i] = result.x;
            toYs[toOffset + i] = result.y;
        }
    }
}
