/*
 * An immutable holder for the watershed attributes found at one point: stream name, stream
 * station, impact-area name and ground elevation, all fixed when it is constructed.
 */
package hec2.fia.watershed.properties.impl;

import hec2.fia.watershedproperties.WatershedProperties;

public class WatershedPropertiesImpl implements WatershedProperties 
{
    private final float mGroundElevation;
    private final String mImpactAreaName;
    private final double mStreamStation;
    private final String mStreamName;
    
    /**
     * Arguments are stored as given, with no checks. The lookup service passes "UNDEFINED" and
     * station 0 when no stream matched a point, and negative infinity when no ground elevation is
     * known.
     */
    public WatershedPropertiesImpl(String streamName, double streamStation, String impactAreaName, float groundElevation)
    {
        super();
        mStreamName = streamName;
        mStreamStation = streamStation;
        mImpactAreaName = impactAreaName;
        mGroundElevation = groundElevation;
    }
    
    @Override
    public double getStreamStation()
    {
       return mStreamStation;
    }

    @Override
    public String getStreamName()
    {
        return mStreamName;
    }

    @Override
    public float getGroundElevation()
    {
        return mGroundElevation;
    }

}
