package contact_main;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wraps one MWMCR instance for the main_conicity function. Every instance is recorded in
 * sInstances until it is disposed, so disposeAllInstances can release any the caller did not
 * dispose.
 */
public class Class1 extends MWComponentInstance<Class1> implements Serializable
{
    /**
     * Constructs a new instance of the Class1 component.
     * @throws MWException An error has occurred during the function call.
     */
    public Class1() throws MWException
    {
        // Every public constructor builds its MWMCR through the factory and then goes through the
        // private constructor, so every instance is registered.
        this(Contact_mainMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same path is used both as the extraction location and as the directory the CTF
        // contents are read from.
        return new MWComponentOptions(new MWCtfExtractLocation(path), new MWCtfDirectorySource(path));
    }
    
    /**
     * Constructs a new instance of the Class1 component whose contents are
     * extracted from and read from the given path.
     * @param pathToComponent Path from which to extract contents.
     * @throws MWException An error has occurred during the function call.
     */
    public Class1(String pathToComponent) throws MWException
    {
        this(Contact_mainMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }
    
    /**
     * Constructs a new instance of the Class1 component with the given options.
     * @param componentOptions The MWComponentOptions to use for the new
     * instance.
     * @throws MWException An error has occurred during the function call
     */
    public Class1(MWComponentOptions componentOptions) throws MWException
    {
        this(Contact_mainMCRFactory.newInstance(componentOptions));
    }
    
    /**
     * Registration happens only after super(mcr) returns, so a constructor that throws leaves
     * nothing in sInstances.
     */
    private Class1(MWMCR mcr) throws MWException {
        super(mcr);
        // add this to sInstances
        synchronized(Class1.class) {
            // sInstances is a plain HashSet, so every access locks on Class1.class.
            sInstances.add(this);
        }
    }
    /**
     * Call when the component is no longer needed. Failure to call dispose may
     * result in a memory leak.
     */
    @Override
    public void dispose()
    {
        // The finally block drops the instance from sInstances even when super.dispose() throws.
        try {
            super.dispose();
        } finally {
            // This lock is the same one disposeAllInstances holds, and Java monitors are
            // reentrant, so calling dispose from there does not deadlock.
            synchronized(Class1.class) {
                sInstances.remove(this);
            }
        }
    }
    /**
     * Provides the standard main method for this component.
     * @param args Array of arguments to the main method.
     */
    public static void main(String[] args) {
        try {
            // This MWMCR is made only for the main entry point and is never added to sInstances.
            MWMCR mcr = Contact_mainMCRFactory.newInstance();
            mcr.runMain(sMain_conicitySignature, args);
            mcr.dispose();
        } catch (Throwable e) {
            // Any Throwable is only printed, so main returns normally after a failure.
            e.printStackTrace();
        }
    }
    
    /**
     * Provides the ability to dispose of all components that have been created
     * within the same Java Virtual Machine.
     */
    static public void disposeAllInstances()
    {
      // The set is emptied only after each instance has been disposed, all under one lock. A copy
      // is walked, since dispose removes each instance from sInstances.
      synchronized(Class1.class) {
        for (Disposable d : sInstances.toArray(new Disposable[0]))
          d.dispose();
        sInstances.clear();
      }
    }
    //
    // The following are static final MWFunctionSignature variables represent the
    // argument and return type information for exported MCR functions from this
    // MWComponentInstance component.
    //
    private static final MWFunctionSignature sMain_conicitySignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "main_conicity",
                                /* max inputs = */ 6,
                                /* has varargin = */ false);
    
    // This set tracks the instances of this class
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
     * <p>Provides the interface for calling the <code>main_conicity</code> MATLAB
     * function where there is a function signature that contains no specification of
     * inputs and outputs.  To specify the number of outputs for this function, you may
     * specify a value for <code>nargout</code>.  To input data to this function, you
     * may specify arguments in the <code>varargin</code> array.  All inputs to this
     * interface must be instances of <code>com.mathworks.toolbox.javabuilder.MWArray</code>
     * or any of its subclasses.</p>
     * <p>Note: MATLAB&reg; M-functions require all arguments to be bound to actual
     * values before a function is called; specifying <code>MWArgument.OPTIONAL</code>
     * when calling an M-function is not a valid option.</p>
     *
     * @param nargout Number of outputs to return.
     * @param varargin The inputs specified as instances of
     *                 <code>com.mathworks.toolbox.javabuilder.MWArray</code> or any of its subclasses.
     * @return Array of length <code>nargout</code> containing the function outputs.
     *         Outputs are returned as instances of
     *         <code>com.mathworks.toolbox.javabuilder.MWArray</code>, and must be freed
     *         properly.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] main_conicity(int nargout, Object... varargin) throws MWException
    {
        // The output array is sized by nargout: 0 gives an empty array and a negative value throws
        // NegativeArraySizeException.
        Object[] result = new Object[nargout];
        // Arrays.asList is a fixed-size view backed by result, so outputs written to the list land
        // in the returned array.
        fMCR.invoke(Arrays.asList(result),
                    MWMCR.getRhsCompat(varargin, sMain_conicitySignature),
                    sMain_conicitySignature);
        return result;
    }
    
    /**
     * <p>Provides the interface for calling the <code>main_conicity</code> MATLAB
     * function with <code>java.util.List</code> arguments.  All inputs are passed
     * using the <code>rhs</code> <code>List</code>, and the outputs are returned
     * in the <code>lhs</code> <code>List</code>.</p>
     *
     * @param lhs List in which to return outputs. Number of outputs
     * (<code>nargout</code>) is determined by allocated size of this List. Outputs
     * will be returned as Java <code>null</code>, Java primitives, Java arrays, or
     * instances of <code>MWArray</code> or any of its subclasses.
     * @param rhs List containing the function inputs. If the MATLAB function does not
     * use any inputs, pass in a <code>List</code> of length zero. You can use an
     * empty <Code>Object</Code> array (that is, <code>new Object[]0</code>) as a
     * place holder for all arguments where <code>MWArgument.OPTIONAL</code> or
     * <code>MWArgument.REQUIRED</code> are used. The <code>MWArgument.OPTIONAL</code>
     * property is not a valid option for MATLAB functions.
     * @throws MWException An error has occurred during the function call.
     */
    public void main_conicity(List lhs, List rhs) throws MWException
    {
        // The number of outputs comes from the size of lhs, so lhs must be allocated to that size
        // before the call.
        fMCR.invoke(lhs, rhs, sMain_conicitySignature);
    }
    
    /**
     * <p>Provides the interface for calling the <code>main_conicity</code> MATLAB
     * function with <code>Object</code> arrays as input.  This function has a
     * pre-determined number of inputs and outputs, so all inputs must be passed in
     * using the <code>rhs</code> <code>Object</code> array.  Likewise, the function
     * returns all outputs in the <code>lhs</code> <code>Object</code> array.</p>
     *
     * @param lhs Array in which to return outputs. Number of outputs (<code>nargout</code>) 
     * is determined by allocated size of this array. Outputs will be returned as 
     * Java <code>null</code>, Java primitives, or instances of <code>MWArray</code> 
     * or any of its subclasses.
     * @param rhs Array in which to pass inputs. If the MATLAB function does not use
     * any inputs, pass in a zero-length <code>Object</code> array. You can use a
     * <code>null</code> value as a place holder for all arguments where
     * <code>MWArgument.OPTIONAL</code> or <code>MWArgument.REQUIRED</code> are used.
     * The <code>MWArgument.OPTIONAL</code> property is not a valid option for MATLAB
     * functions.
     * @throws MWException An error has occurred during the function call.
     */
    public void main_conicity(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList wraps without copying, so outputs written through the list appear in the
        // caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMain_conicitySignature);
    }
}
