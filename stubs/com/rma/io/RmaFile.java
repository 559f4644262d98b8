// Host stand-in: file type.
package com.rma.io;

import java.io.File;

public class RmaFile extends File
{
    public RmaFile(File parent, String child)
    {
        super(parent, child);
    }
}
