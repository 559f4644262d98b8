// Host stand-in: cross-section manager: it keeps its file, xsections.txt.
package hec2.fia.xsection.model;

import java.io.File;

public class XSectionManager
{
    private final File mFile;

    public XSectionManager(File file)
    {
        mFile = file;
    }

    public File getFile()
    {
        return mFile;
    }
}
