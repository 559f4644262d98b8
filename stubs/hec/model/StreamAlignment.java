// Host stand-in: stream alignment: the polylines of a text file, one a line.
package hec.model;

import hec.map.WorldPt;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StreamAlignment
{
    private final List<StreamElement> mReaches = new ArrayList<>();

    /** Each line: labelCount words naming the polyline (any after the first are numbers), then x y vertices. */
    public StreamAlignment(File file, int labelCount) throws IOException
    {
        try
        {
            for (String line : Files.readAllLines(file.toPath()))
            {
                String[] words = line.trim().split("\\s+");
                double[] numbers = Arrays.stream(words, 1, words.length).mapToDouble(Double::parseDouble).toArray();
                if (words.length > labelCount + 1)
                {
                    mReaches.add(new StreamElement(String.join(" ", Arrays.copyOf(words, labelCount)), Arrays.copyOfRange(numbers, labelCount - 1, numbers.length)));
                }
            }
        }
        catch (NumberFormatException e)
        {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    public StreamElement findNearestReach(WorldPt point, WorldPt best)
    {
        StreamElement nearestReach = null;
        double nearestDistance = Double.POSITIVE_INFINITY;
        WorldPt onReach = new WorldPt();
        for (StreamElement reach : mReaches)
        {
            reach.locate(point, onReach);
            double distance = Math.hypot(onReach.x - point.x, onReach.y - point.y);
            if (distance < nearestDistance)
            {
                nearestReach = reach;
                nearestDistance = distance;
                best.x = onReach.x;
                best.y = onReach.y;
            }
        }
        return nearestReach;
    }
}
