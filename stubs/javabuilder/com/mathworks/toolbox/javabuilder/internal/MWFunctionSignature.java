// Stand-in for the MATLAB Runtime's javabuilder library, which cannot be had here (see README).
package com.mathworks.toolbox.javabuilder.internal;

/** An exported MATLAB function. */
public class MWFunctionSignature
{
    public final String name;

    /** The argument counts are not kept: Octave refuses a call with too many of either. */
    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs, boolean hasVarargin)
    {
        this.name = name;
    }
}
