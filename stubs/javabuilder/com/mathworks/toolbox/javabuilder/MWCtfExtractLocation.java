// Stand-in for the MATLAB Runtime's javabuilder library, which cannot be had here (see README).
package com.mathworks.toolbox.javabuilder;

/** The folder a component's MATLAB files are put into. */
public class MWCtfExtractLocation
{
    /** A fresh temporary folder, deleted when the MWMCR is disposed. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /** @return the folder, or null for EXTRACT_TO_CACHE */
    public String getPath()
    {
        return fPath;
    }
}
