// Host stand-in: registry of coordinate transforms, handing on to proj4j.
package hec.map.crs;

import org.locationtech.proj4j.CoordinateTransformFactory;

public class CRS
{
    private static final CRS DEFAULT = new CRS();

    public static CRS getDefault()
    {
        return DEFAULT;
    }

    public Transform findTransform(CoordinateReferenceSystem from, CoordinateReferenceSystem to, boolean create)
    {
        return new Transform(new CoordinateTransformFactory().createTransform(from.mCrs, to.mCrs));
    }
}
