/*
 * Checks the first WatershedPropertiesLookup that ServiceLoader finds against watershed folders
 * written into a temporary project, comparing each point's stream name, station and ground
 * elevation. Each test writes its files with write. Then lookup opens the folder root as the
 * current Project, sends the points with a longitude-latitude CRS and waits up to ten seconds for
 * the callback. A null result makes stream() throw, and a callback that never comes times out, so
 * either one fails the test.
 */
package hec2.fia.watershed.properties.impl;

import static org.junit.Assert.assertEquals;

import com.rma.model.Project;
import hec.map.crs.CoordinateReferenceSystem;
import hec2.fia.watershedproperties.WatershedProperties;
import hec2.fia.watershedproperties.WatershedPropertiesLookup;

import java.awt.EventQueue;
import java.awt.geom.Point2D;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WatershedPropertiesServiceTest
{
    @Rule
    public TemporaryFolder mProject = new TemporaryFolder();

    @Test
    public void streamsGiveNameAndStationAlongTheNearestReach() throws Exception
    {
        write("W/streams.txt", "Main 0 0 100 0 100 100", "Fork 0 10 0 60");
        // (101, 40) meets Main at (100, 40), so its station is 100 + 40. (2, 30) meets Fork at (0,
        // 30) for station 20, because it lies 2 from Fork against 30 from Main.
        assertEquals(List.of("Main 140.0 -Infinity", "Fork 20.0 -Infinity"), lookup("W", 101, 40, 2, 30));
    }

    @Test
    public void crossSectionsWinOverStreamsAndABadStationIsUndefined() throws Exception
    {
        write("W/streams.txt", "Main 0 0 100 0");
        write("W/xsections.txt", "Creek 500 10 -5 10 5", "Creek 800 90 -5 90 5");
        // The cut lines decide, not Main: (20, 1) lies 10 from x = 10, giving station 500, and
        // (70, -1) lies 20 from x = 90, giving station 800.
        assertEquals(List.of("Creek 500.0 -Infinity", "Creek 800.0 -Infinity"), lookup("W", 20, 1, 70, -1));
        // "high" is not a number, so the file can't be read and the point falls back to UNDEFINED
        // at station 0.
        write("Bad/xsections.txt", "Creek high 10 -5 10 5");
        assertEquals(List.of("UNDEFINED 0.0 -Infinity"), lookup("Bad", 10, 0));
    }

    @Test
    public void terrainGivesTheCellOfEachPointMovedIntoTheGridCrs() throws Exception
    {
        // Around (-81, 35), in UTM zone 17 near (500000, 3873043).
        write("W/terrain.prj", "+proj=utm +zone=17 +datum=WGS84");
        write("W/terrain.asc", "ncols 3", "nrows 3", "xllcorner 499850", "yllcorner 3872900", "cellsize 100",
                "NODATA_value -9999", "1 2 3", "4 5 6", "7 8 -9999");
        // The first point falls in column 1, row 1 from the top, value 5. The second moves about
        // 91 m west and 111 m north into the top-left cell, value 1. The third lands on the NODATA
        // cell, and the fourth lies west of the grid.
        assertEquals(List.of("UNDEFINED 0.0 5.0", "UNDEFINED 0.0 1.0", "UNDEFINED 0.0 -Infinity", "UNDEFINED 0.0 -Infinity"),
                lookup("W", -81, 35, -81.001, 35.001, -80.999, 34.999, -81.01, 35));
    }

    @Test
    public void aWatershedWithoutFilesGivesUndefinedPoints() throws Exception
    {
        mProject.newFolder("W");
        assertEquals(List.of("UNDEFINED 0.0 -Infinity", "UNDEFINED 0.0 -Infinity"), lookup("W", 1, 2, 3, 4));
    }

    @Test
    public void anUnknownWatershedStillReachesTheCallback() throws Exception
    {
        // An empty list, not a timeout, shows that the callback still comes when the watershed
        // folder is absent.
        assertEquals(List.of(), lookup("Nowhere", 1, 2));
    }

    /** As the host does, points in longitude and latitude; null off the event thread. */
    private List<String> lookup(String watershed, double... xy) throws Exception
    {
        new Project(mProject.getRoot());
        List<Point2D> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2)
        {
            points.add(new Point2D.Double(xy[i], xy[i + 1]));
        }
        CompletableFuture<List<WatershedProperties>> result = new CompletableFuture<>();
        WatershedPropertiesLookup service = ServiceLoader.load(WatershedPropertiesLookup.class).findFirst().get();
        service.lookupProperties(points, new CoordinateReferenceSystem("+proj=longlat +datum=WGS84"), watershed,
                properties -> result.complete(EventQueue.isDispatchThread() ? properties : null));
        return result.get(10, TimeUnit.SECONDS).stream()
                .map(p -> p.getStreamName() + " " + p.getStreamStation() + " " + p.getGroundElevation())
                .collect(Collectors.toList());
    }

    private void write(String path, String... lines) throws Exception
    {
        File file = new File(mProject.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), List.of(lines));
    }
}
