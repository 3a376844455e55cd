package contact_main;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Remote interface for Class1.
 */
public interface Class1Remote extends Poolable
{
    /**
     * <p>Provides the interface for calling the <code>main_conicity</code> MATLAB
     * function where there is a function signature that contains no specification of
     * inputs and outputs. To specify the number of outputs for this function, you may
     * specify a value for <code>nargout</code>. To input data to this function, you
     * may specify arguments in the <code>varargin</code> array. All inputs to this
     * interface must be instances of <code>com.mathworks.toolbox.javabuilder.MWArray</code>
     * or any of its subclasses.</p> <p>Note: MATLAB&reg; M-functions require all arguments to
     * be bound to actual values before a function is called; specifying
     * <code>MWArgument.OPTIONAL</code> when calling an M-function is not a valid
     * option.</p>
     *
     * @param nargout Number of outputs to return.
     * @param rhs The inputs specified as instances of
     *                 <code>com.mathworks.toolbox.javabuilder.MWArray</code> or any
     *                 of its subclasses.
     * @return Array of length <code>nargout</code> containing the function outputs.
     *         Outputs are returned as instances of
     *         <code>com.mathworks.toolbox.javabuilder.MWArray</code>, and must be
     *         freed properly.
     * @throws RemoteException An error has occurred during the function call or
     * while communicating with the server.
     */
    public Object[] main_conicity(int nargout, Object... rhs) throws RemoteException;
    
    /**
     * Frees native resources associated with the remote server object
     * @throws RemoteException An error has occurred while communicating with the
     * server.
     */
    public void dispose() throws RemoteException;
}
