// Host stand-in: stream reach: a named polyline.
package hec.model;

import hec.map.WorldPt;

public class StreamElement
{
    private final String mName;
    private final double[] mXY;

    public StreamElement(String name, double[] xy)
    {
        mName = name;
        mXY = xy;
    }

    public String getName()
    {
        return mName;
    }

    public double getStationByLocation(WorldPt point)
    {
        return locate(point, new WorldPt());
    }

    /** Sets nearest to this polyline's point nearest the given one; returns its station. */
    public double locate(WorldPt point, WorldPt nearest)
    {
        double station = 0;
        double nearestStation = 0;
        double nearestDistance = Double.POSITIVE_INFINITY;
        nearest.x = mXY[0];
        nearest.y = mXY[1];
        for (int i = 2; i + 1 < mXY.length; i += 2)
        {
            double x0 = mXY[i - 2];
            double y0 = mXY[i - 1];
            double dx = mXY[i] - x0;
            double dy = mXY[i + 1] - y0;
            double length = Math.hypot(dx, dy);
            double t = length == 0 ? 0 : Math.max(0, Math.min(1, ((point.x - x0) * dx + (point.y - y0) * dy) / (length * length)));
            double distance = Math.hypot(x0 + t * dx - point.x, y0 + t * dy - point.y);
            if (distance < nearestDistance)
            {
                nearestDistance = distance;
                nearestStation = station + t * length;
                nearest.x = x0 + t * dx;
                nearest.y = y0 + t * dy;
            }
            station += length;
        }
        return nearestStation;
    }
}
