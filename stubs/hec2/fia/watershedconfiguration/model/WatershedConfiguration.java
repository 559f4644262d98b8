// Host stand-in: watershed: a project sub folder holding its data files.
package hec2.fia.watershedconfiguration.model;

import com.rma.io.RmaFile;

import java.io.File;

public class WatershedConfiguration
{
    private final File mFolder;

    public WatershedConfiguration(File folder)
    {
        mFolder = folder;
    }

    public RmaFile getStreamAlignmentFile()
    {
        return existing("streams.txt");
    }

    public RmaFile getCrossSectionsFile()
    {
        return existing("xsections.txt");
    }

    public RmaFile getTerrainGridFile()
    {
        return existing("terrain.asc");
    }

    private RmaFile existing(String name)
    {
        RmaFile file = new RmaFile(mFolder, name);
        return file.exists() ? file : null;
    }
}
