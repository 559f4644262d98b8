// Host stand-in: properties of one point.
package hec2.fia.watershedproperties;

public interface WatershedProperties
{
    double getStreamStation();

    String getStreamName();

    float getGroundElevation();
}
