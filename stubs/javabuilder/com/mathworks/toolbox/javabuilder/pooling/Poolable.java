// Stand-in for the MATLAB Runtime's javabuilder library, which cannot be had here (see README).
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/** A component that is served to other JVMs over RMI. */
public interface Poolable extends Remote
{
}
