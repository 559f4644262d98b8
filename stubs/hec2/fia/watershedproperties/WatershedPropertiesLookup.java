// Host stand-in: service type that this plug-in implements.
package hec2.fia.watershedproperties;

import hec.map.crs.CoordinateReferenceSystem;

import java.awt.geom.Point2D;
import java.util.List;

public abstract class WatershedPropertiesLookup
{
    public abstract void lookupProperties(List<Point2D> points, CoordinateReferenceSystem sourceCrs, String watershedName, Callback callback);
}
