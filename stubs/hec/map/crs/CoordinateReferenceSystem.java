// Host stand-in: coordinate reference system, made from a PROJ.4 definition by proj4j.
package hec.map.crs;

import org.locationtech.proj4j.CRSFactory;

public class CoordinateReferenceSystem
{
    final org.locationtech.proj4j.CoordinateReferenceSystem mCrs;

    public CoordinateReferenceSystem(String proj4)
    {
        mCrs = new CRSFactory().createFromParameters(null, proj4);
    }
}
