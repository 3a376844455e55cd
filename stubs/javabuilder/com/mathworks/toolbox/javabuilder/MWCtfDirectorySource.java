// Stand-in for the MATLAB Runtime's javabuilder library, which cannot be had here (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** MATLAB files read from a folder. */
public class MWCtfDirectorySource extends MWCtfSource
{
    private final String fPath;

    public MWCtfDirectorySource(String path)
    {
        fPath = path;
    }

    @Override
    public InputStream open(String fileName) throws IOException
    {
        return new FileInputStream(new File(fPath, fileName));
    }
}
