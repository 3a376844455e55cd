// Stand-in for the MATLAB Runtime's javabuilder library, which cannot be had here (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** MATLAB files read as class-path resources beside a class. */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> c)
    {
        fClass = c;
    }

    @Override
    public InputStream open(String fileName) throws IOException
    {
        InputStream in = fClass.getResourceAsStream(fileName);
        if (in == null)
            throw new FileNotFoundException(fileName + " is not on the class path beside " + fClass.getName());
        return in;
    }
}
