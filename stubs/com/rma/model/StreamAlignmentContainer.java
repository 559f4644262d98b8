// Host stand-in: stream alignment manager, opened from streams.txt.
package com.rma.model;

import hec.model.StreamAlignment;

import java.io.File;
import java.io.IOException;

public class StreamAlignmentContainer
{
    private final StreamAlignment mAlignment;

    public StreamAlignmentContainer(File file) throws IOException
    {
        mAlignment = new StreamAlignment(file, 1);
    }

    public StreamAlignment getAlignment()
    {
        return mAlignment;
    }
}
