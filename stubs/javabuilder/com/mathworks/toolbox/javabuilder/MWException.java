// Stand-in for the MATLAB Runtime's javabuilder library, which cannot be had here (see README).
package com.mathworks.toolbox.javabuilder;

/** An error of the runtime or of the MATLAB code it runs. */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
