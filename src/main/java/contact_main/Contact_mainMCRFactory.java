package contact_main;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;

/**
 * Use this class to create and initialize an MCR instance.
 */
public class Contact_mainMCRFactory implements Serializable
{
    
    /**
     * Creates and initializes an instance of MCR for use with a component or application.
     * @param componentSpecificOptions Set of component-specific
     * options to pass to MCR creator
     * @return an instance of MWMCR
     * @throws MWException if unable to create an MCR instance
     */
    public static MWMCR newInstance(MWComponentOptions componentSpecificOptions) throws MWException
    {
        //check if component specific source value is null
        if(null == componentSpecificOptions.getCtfSource())
        {
            //create a component specific resource MWComponentOptions instance
            componentSpecificOptions = new MWComponentOptions(componentSpecificOptions);
        
            //set the source of the component specific options to default source
            componentSpecificOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The options passed on here always carry a CTF source. When the caller left it null, a
        // copy was given the default class-loader source, so the caller's object is not changed.
        return MWMCR.newInstance(
            componentSpecificOptions, Contact_mainMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{9,10,0}
        );
    }
    
    /**
     * Creates and initializes an instance of MCR using the default options of
     * this component.
     * @return an instance of MWMCR
     * @throws MWException if unable to create an MCR instance
     */
    public static MWMCR newInstance() throws MWException
    {
        // The default options already carry a source, so no copy is made on this path.
        return newInstance(sDefaultComponentOptions);
    }
    
    /**
     * The constructor is private and the class has only static members, so it is never
     * instantiated.
     */
    private Contact_mainMCRFactory()
    {
        // Never called.
    }
    
    /**
     * By default, contents are extracted to the cache and the CTF is read through this class's
     * class loader.
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE , 
            new MWCtfClassLoaderSource(Contact_mainMCRFactory.class)
        );
    
    /**
     * The name and id are passed to MWMCR.newInstance to identify this component.
     */
    private static final String sComponentName = "contact_main";
    private static final String sComponentId = 
        "contact_main_61c0a84a-167f-4881-b5ba-5c43bdf12629";
}
