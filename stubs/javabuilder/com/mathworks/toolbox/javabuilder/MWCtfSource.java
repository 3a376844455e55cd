// Stand-in for the MATLAB Runtime's javabuilder library, which cannot be had here (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's MATLAB files are read from. */
public abstract class MWCtfSource
{
    /**
     * @param fileName the name of a MATLAB file of the component, such as "f.m"
     * @return its contents
     * @throws IOException when the source has no such file
     */
    public abstract InputStream open(String fileName) throws IOException;
}
