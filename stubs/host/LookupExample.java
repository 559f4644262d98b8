// Host stand-in: the start; finds the service and prints the properties of the points.
package host;

import com.rma.model.Project;
import hec.map.crs.CoordinateReferenceSystem;
import hec2.fia.watershedproperties.WatershedProperties;
import hec2.fia.watershedproperties.WatershedPropertiesLookup;

import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CompletableFuture;

import rma.util.RMAIO;

public class LookupExample
{
    public static void main(String[] args) throws Exception
    {
        new Project(new File(args[0]));
        List<Point2D> points = new ArrayList<>();
        for (int i = 3; i < args.length; i++)
        {
            String[] xy = args[i].split(",");
            points.add(new Point2D.Double(RMAIO.parseDouble(xy[0]), RMAIO.parseDouble(xy[1])));
        }
        CompletableFuture<List<WatershedProperties>> result = new CompletableFuture<>();
        WatershedPropertiesLookup lookup = ServiceLoader.load(WatershedPropertiesLookup.class).findFirst().get();
        lookup.lookupProperties(points, new CoordinateReferenceSystem(args[2]), args[1], result::complete);
        for (WatershedProperties properties : result.get())
        {
            System.out.println(properties.getStreamName() + " " + properties.getStreamStation() + " " + properties.getGroundElevation());
        }
    }
}
