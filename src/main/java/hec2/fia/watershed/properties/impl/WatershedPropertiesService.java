/*
 * Looks up the stream name, stream station and ground elevation for a list of points on a
 * SwingWorker, so the calling thread is not blocked. The background step picks one station source
 * from the watershed configuration, trying cross sections first and then a stream alignment. It
 * samples terrain elevations after reprojecting the points into the terrain's coordinate system.
 * It then publishes one properties object per point, in input order. The event thread gathers the
 * published objects and hands them to the callback when the worker finishes. This also happens
 * after a failure, and the callback then sees only what was published before it.
 */
package hec2.fia.watershed.properties.impl;

import com.rma.io.RmaFile;
import com.rma.model.Project;
import com.rma.model.StreamAlignmentContainer;

import hec.map.WorldPt;
import hec.map.crs.CRS;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.Transform;
import hec.model.StreamElement;

import hec2.fia.model.TerrainModelMap;
import hec2.fia.watershedconfiguration.model.WatershedConfiguration;
import hec2.fia.watershedproperties.Callback;
import hec2.fia.watershedproperties.WatershedProperties;
import hec2.fia.watershedproperties.WatershedPropertiesLookup;
import hec2.fia.xsection.compute.XSectionCompute;
import hec2.fia.xsection.model.XSectionManager;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import rma.util.RMAIO;

public class WatershedPropertiesService extends WatershedPropertiesLookup
{
    @Override
    public void lookupProperties(List<Point2D> points, CoordinateReferenceSystem sourceCrs, String watershedName, Callback watershedLookupCallback)
    {
        // Each call creates a new worker, so concurrent lookups keep their own point lists and
        // results.
        LookupWorker worker = new LookupWorker(points, sourceCrs, watershedName, watershedLookupCallback);
        worker.execute();
    }
    
    private interface StreamStationProvider
    {
        /**
         * Returns {streamName, station as text}, or null when no stream can be matched to the
         * point.
         */
        String[] computeInformation(Point2D point);
    }
    
    private class StreamAlignmentStreamStationProvider implements StreamStationProvider
    {
        StreamAlignmentContainer mSa;

        public StreamAlignmentStreamStationProvider(StreamAlignmentContainer streamAlign)
        {
            mSa = streamAlign;
        }
        
        @Override
        public String[] computeInformation(Point2D point)
        {
            WorldPt wp = new WorldPt(point.getX(), point.getY());
            WorldPt best = new WorldPt();
            // best receives the nearest location on the reach, but the station below is measured
            // from the query point wp itself.
            StreamElement se = mSa.getAlignment().findNearestReach(wp, best);
            if(se==null)
            {
                return null;                
            }
            String[] returnValue = new String[2];
            returnValue[0] = se.getName();
            // The station becomes text here and the worker parses it back with RMAIO.parseDouble,
            // so both sides must agree on the number format.
            returnValue[1] = Double.toString(se.getStationByLocation(wp));
            return returnValue;
        }
    }
    
    private class CrossSectionStreamStationProvider implements StreamStationProvider
    {
        private final XSectionManager mXSectionManager;
            
        public CrossSectionStreamStationProvider(XSectionManager xsectionMgr)
        {
            mXSectionManager = xsectionMgr;
        }
        
        @Override
        public String[] computeInformation(Point2D point)
        {
            // A new compute object is built for every point, and only the manager argument is
            // supplied.
            XSectionCompute xc = new XSectionCompute(mXSectionManager, null, null, false, "", "", null,null,null);
            // The compute works on coordinate arrays, so a single point goes in as one-element
            // arrays, and only the first returned entry is read.
            double[] xvalues = new double[1];
            double[] yvalues = new double[1];
            xvalues[0] = point.getX();
            yvalues[0] = point.getY();
            try
            {
                List<XSectionCompute.StreamInfo> streamInfos = xc.computeStreamInfo(xvalues, yvalues);
                XSectionCompute.StreamInfo streamInfo = streamInfos.get(0); 
                if(streamInfo==null)
                {
                    return null;
                }
                return new String[]{streamInfo.streamName, Double.toString(streamInfo.streamStation)};
            }catch(IOException ex)
            {
                Logger.getLogger(CrossSectionStreamStationProvider.class.getName()).log(Level.INFO, "message", ex);
                return null;   
            }           
        }  
    }
    
    /**
     * The background return value goes unused; results travel through publish and process into
     * list.
     */
    private class LookupWorker extends SwingWorker<List<WatershedProperties>, WatershedProperties>
    {
        private final Callback mCallback;
        private final String mWatershedName;
        private final CoordinateReferenceSystem mCrs;
        private final List<Point2D> mPoints;
        
        LookupWorker(List<Point2D> points, CoordinateReferenceSystem crs, String watershedName, Callback callback)
        {
            mCallback = callback;
            mWatershedName = watershedName;
            mPoints = points;
            mCrs = crs;
        }
        
        @Override
        protected List<WatershedProperties> doInBackground() throws Exception
        {
            try{
                StreamStationProvider streamStationProvider = null;
                Project p = Project.getCurrentProject();
                WatershedConfiguration watershedConfig = p.getManager(mWatershedName, WatershedConfiguration.class);
                RmaFile streamFile = watershedConfig.getStreamAlignmentFile();
                RmaFile crossSectionFile = watershedConfig.getCrossSectionsFile();
                RmaFile terrainFile = watershedConfig.getTerrainGridFile();
                
                // Cross sections take precedence, and the alignment is used only when no
                // cross-section file is configured. With neither, every point gets the undefined
                // stream.
                if(crossSectionFile != null)
                {
                    XSectionManager managerByPath = p.getManagerByPath(crossSectionFile.getAbsolutePath(), XSectionManager.class);
                    streamStationProvider = new CrossSectionStreamStationProvider(managerByPath);
                } else if(streamFile != null)
                {
                    StreamAlignmentContainer managerByPath = p.getManagerByPath(streamFile.getAbsolutePath(), StreamAlignmentContainer.class);
                    streamStationProvider = new StreamAlignmentStreamStationProvider(managerByPath);
                }else
                {
                    streamStationProvider = null;
                }
                float [] elevationValues = null;
                if(terrainFile!=null)
                {
                    // Row 0 holds x and row 1 holds y, with column i for point i. For 3 points
                    // this is double[2][3], the layout the transform call reads.
                    double [][] points = new double[2][mPoints.size()];
                    for(int i = 0; i<mPoints.size();i++)
                    {
                        points[0][i] = mPoints.get(i).getX();
                        points[1][i] = mPoints.get(i).getY();
                    }
                    TerrainModelMap managerByPath = p.getManagerByPath(terrainFile.getAbsolutePath(), TerrainModelMap.class);
                    if(managerByPath!=null)
                    {
                        double [][] xformpoints = new double[2][mPoints.size()];
                        
                        CoordinateReferenceSystem toCrs = managerByPath.getCoordinateReferenceSystem();
                        // The points arrive in mCrs, the caller's source system; without this
                        // reprojection the grid would be sampled at the wrong places.
                        Transform findTransform = CRS.getDefault().findTransform(mCrs, toCrs, true);
                        findTransform.transform(points[0], points[1], 0, xformpoints[0], xformpoints[1], 0, mPoints.size());
                        // The transformed y row is passed before the x row.
                        elevationValues = managerByPath.getElevation(xformpoints[1], xformpoints[0]);
                    }   
                }
                // no terrain available: mark every ground elevation as unknown
                if(elevationValues==null)
                {
                    elevationValues = new float[mPoints.size()];
                    Arrays.fill(elevationValues, Float.NEGATIVE_INFINITY);
                }
                // i pairs each point with its elevation, since both follow the order of mPoints.
                int i = 0;
                
                for(Point2D point : mPoints)
                {
                    String[] computeInformation = streamStationProvider != null ?streamStationProvider.computeInformation(point) : null;
                    // Missing station info gives stream "UNDEFINED" at station 0, and the
                    // impact-area name is always "IA".
                    WatershedProperties properties = new WatershedPropertiesImpl(computeInformation!= null ? computeInformation[0] :"UNDEFINED", computeInformation != null ? RMAIO.parseDouble(computeInformation[1]) : 0,"IA",elevationValues[i]);

                    // Each result is published as soon as it is built, so results handed over
                    // after a later failure still include it.
                    publish(properties);            
                    i++;           
                }    
            }catch(Exception e)
            {
                // Any exception ends the loop early. It is logged here, and the method falls
                // through to the return, so done still runs.
                Logger.getLogger(LookupWorker.class.getName()).log(Level.SEVERE, e.getMessage(), e);
            }
            // The callback never receives this value; it gets the list built up by process.
            return Collections.EMPTY_LIST;
        }
        
        /**
         * Only process and done touch this list, and both run on the event thread, so it needs no
         * locking.
         */
        private final List<WatershedProperties> list = new ArrayList<WatershedProperties>();
        @Override
        protected void process(List<WatershedProperties> chunks)
        {
            list.addAll(chunks);
        }

        @Override
        protected void done()
        {
            // The callback is optional; with a null one, the results are gathered and then
            // dropped.
            if(mCallback!=null)
            {
                mCallback.finished(list);
            }
        }
    }
}
