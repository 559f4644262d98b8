// Host stand-in: cross-section compute: a point takes the nearest cut line's stream and station.
package hec2.fia.xsection.compute;

import hec.map.WorldPt;
import hec.model.StreamAlignment;
import hec.model.StreamElement;
import hec2.fia.xsection.model.XSectionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class XSectionCompute
{
    public static class StreamInfo
    {
        public String streamName;
        public double streamStation;
    }

    private final XSectionManager mManager;

    /** Only the manager is used. */
    public XSectionCompute(XSectionManager manager, Object arg2, Object arg3, boolean arg4, String arg5, String arg6, Object arg7, Object arg8, Object arg9)
    {
        mManager = manager;
    }

    public List<StreamInfo> computeStreamInfo(double[] xs, double[] ys) throws IOException
    {
        StreamAlignment cutLines = new StreamAlignment(mManager.getFile(), 2);
        List<StreamInfo> infos = new ArrayList<>();
        for (int i = 0; i < xs.length; i++)
        {
            StreamElement cutLine = cutLines.findNearestReach(new WorldPt(xs[i], ys[i]), new WorldPt());
            StreamInfo info = null;
            if (cutLine != null)
            {
                String[] label = cutLine.getName().split(" ");
                info = new StreamInfo();
                info.streamName = label[0];
                info.streamStation = Double.parseDouble(label[1]);
            }
            infos.add(info);
        }
        return infos;
    }
}
