// Host stand-in: map point.
package hec.map;

public class WorldPt
{
    public double x;
    public double y;

    public WorldPt()
    {
    }

    public WorldPt(double x, double y)
    {
        this.x = x;
        this.y = y;
    }
}
