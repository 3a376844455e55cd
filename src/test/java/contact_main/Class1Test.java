/*
 * Checks that Class1 computes the conicity of a wheel profile against a fixed rail profile,
 * whether it is run through main, through each constructor and call form, after disposal, or over
 * RMI. Each test makes its own instances, because disposeAllInstances also disposes instances that
 * other code still holds.
 */
package contact_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class Class1Test
{
    private static final String WHEEL = "src/test/resources/wheel.txt";
    private static final String RAIL = "src/test/resources/rail.txt";

    /**
     * The helper asks for one output and unboxes the first element. The wheel may be a file path
     * or a double[][] profile, while the rail file and the numbers 1435 and 1360 stay fixed.
     */
    private static double conicity(Class1 component, Object wheel, double inclination, double amplitude) throws MWException
    {
        return (Double) component.main_conicity(1, wheel, RAIL, 1435, 1360, inclination, amplitude)[0];
    }

    @Test
    public void mainPrintsTheConicityOrTheError()
    {
        // Both streams are restored in finally, so a failing main call cannot leave later tests
        // writing into these buffers.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream(), errors = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(errors, true));
        try {
            Class1.main(new String[] {WHEEL, RAIL, "1435", "1360", "0.025", "3"});
            // This call names a missing wheel file and sits outside assertThrows, so the test
            // relies on main reporting the error on stderr instead of throwing.
            Class1.main(new String[] {"missing.txt", RAIL, "1435", "1360", "0.025", "3"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // Exactly one line reaches stdout, so the failed call printed nothing there.
        assertEquals("0.0500\n", printed.toString());
        assertTrue(errors.toString(), errors.toString().contains("MWException: load: unable to find file missing.txt"));
    }

    @Test
    public void eachConstructorAndCallFormGivesTheConicity() throws Exception
    {
        Class1 fromClassPath = new Class1();
        assertEquals(0.05, conicity(fromClassPath, WHEEL, 0, 3), 1e-9);

        Class1 fromFolder = new Class1("src/main/matlab");
        // A fixed-size list over one slot: its size sets how many outputs are asked for, and
        // main_conicity fills the slot.
        List<Object> lhs = Arrays.asList(new Object[1]);
        fromFolder.main_conicity(lhs, Arrays.<Object>asList(WHEEL, RAIL, 1435, 1360, 0, 3));
        assertEquals(0.05, (Double) lhs.get(0), 1e-9);

        Class1 fromOptions = new Class1(new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null));
        Object[] result = new Object[1];
        fromOptions.main_conicity(result, new Object[] {WHEEL, RAIL, 1435, 1360, 0, 3});
        assertEquals(0.05, (Double) result[0], 1e-9);

        Path empty = Files.createTempDirectory("empty");
        Class1 noComponent = new Class1(empty.toString());
        assertThrows(MWException.class, () -> conicity(noComponent, WHEEL, 0, 3));
        // Files.delete only succeeds if the failed call left the folder empty.
        Class1.disposeAllInstances();
        Files.delete(empty);
    }

    @Test
    public void conicityIsTheWheelSlopeAtTheContact() throws Exception
    {
        Class1 component = new Class1();
        assertEquals(0.05, conicity(component, WHEEL, 0, 1), 1e-9);
        assertEquals(0.05, conicity(component, WHEEL, 0.025, 6), 1e-9);
        // 1:40 outward of y = 50, 1:10 toward the flange: reached only at the larger amplitude.
        double[][] twoSlopes = {{0, 5}, {50, 0}, {150, -2.5}};
        // Rows are (y, height) points: the slope is 5/50 = 0.1 between the first two and 2.5/100 =
        // 0.025 between the last two.
        assertEquals(0.025, conicity(component, twoSlopes, 0, 1), 1e-9);
        // Only a lower bound is checked once the contact reaches the steeper part.
        assertTrue(conicity(component, twoSlopes, 0, 4) > 0.1);
        // The rail turned field side up keeps the contact on the 1:40 part.
        assertEquals(0.025, conicity(component, twoSlopes, 0.025, 4), 1e-9);
        component.dispose();
    }

    @Test
    public void disposedInstancesRefuseCalls() throws Exception
    {
        // Instance one is disposed twice, and two and three are disposed only through
        // disposeAllInstances; all three must then refuse calls.
        Class1 one = new Class1(), two = new Class1(), three = new Class1();
        one.dispose();
        Class1.disposeAllInstances();
        for (Class1 component : new Class1[] {one, two, three})
            assertThrows(MWException.class, () -> conicity(component, WHEEL, 0, 3));
    }

    @Test
    public void remoteClientCallsThroughRmi() throws Exception
    {
        // The remoting server's part: Class1Remote over a Class1, exported with plain RMI on localhost.
        System.setProperty("java.rmi.server.hostname", "localhost");
        Class1 served = new Class1();
        // Each Class1Remote method is forwarded to the Class1 method with the same name and
        // parameter types, and getMethod throws if Class1 has no such method.
        Class1Remote server = (Class1Remote) Proxy.newProxyInstance(Class1Remote.class.getClassLoader(),
            new Class<?>[] {Class1Remote.class},
            (proxy, method, args) -> Class1.class.getMethod(method.getName(), method.getParameterTypes()).invoke(served, args));
        // Port 0 lets RMI pick a free port, and the returned stub acts as the client.
        Class1Remote client = (Class1Remote) UnicastRemoteObject.exportObject(server, 0);
        try {
            assertEquals(0.05, (Double) client.main_conicity(1, WHEEL, RAIL, 1435, 1360, 0, 3)[0], 1e-9);
            client.dispose();
            // Disposing through the client disposes the served Class1 itself.
            assertThrows(MWException.class, () -> conicity(served, WHEEL, 0, 3));
        } finally {
            // The true flag unexports the object even if a call is still in progress.
            UnicastRemoteObject.unexportObject(server, true);
        }
    }
}
