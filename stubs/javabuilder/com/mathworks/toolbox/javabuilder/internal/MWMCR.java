// Stand-in for the MATLAB Runtime's javabuilder library, which cannot be had here (see README).
// It runs each call of a MATLAB function with GNU Octave (octave-cli) in a child process.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

/** One runtime instance of a component: its source of MATLAB files and the folder they are put into. */
public class MWMCR
{
    private final MWCtfSource fSource;
    private final Path fFolder;
    private final boolean fTemporary;
    private boolean fDisposed;

    private MWMCR(MWCtfSource source, Path folder, boolean temporary)
    {
        fSource = source;
        fFolder = folder;
        fTemporary = temporary;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> factoryClass, String name, String id, int[] version)
        throws MWException
    {
        String path = options.getExtractLocation().getPath();
        try {
            if (path == null)
                return new MWMCR(options.getCtfSource(), Files.createTempDirectory(name), true);
            return new MWMCR(options.getCtfSource(), Files.createDirectories(Paths.get(path)), false);
        } catch (IOException e) {
            throw new MWException("Cannot make the extract location of " + name + ": " + e);
        }
    }

    public static List<Object> getRhsCompat(Object[] varargin, MWFunctionSignature signature)
    {
        return Arrays.asList(varargin);
    }

    /** Runs the function as a program: each argument as text, no output asked for. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(Arrays.asList(), Arrays.asList((Object[]) args), signature);
    }

    /** Calls the function with nargout = lhs.size() and writes its outputs into lhs. */
    public synchronized void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
            throw new MWException("The MWMCR has been disposed");
        File out = null;
        try {
            extract(signature.name + ".m");
            out = File.createTempFile("mwmcr", ".out");
            StringBuilder call = new StringBuilder();
            for (Object arg : rhs)
                call.append(call.length() == 0 ? "" : ", ").append(literal(arg));
            String code = "addpath(" + literal(fFolder.toString()) + "); f = fopen(" + literal(out.getPath()) + ", 'w');"
                + " try, o = cell(1, " + lhs.size() + "); " + (lhs.isEmpty() ? "" : "[o{:}] = ")
                + signature.name + "(" + call + ");"
                + " for v = o, v = v{1}; fprintf(f, '%d %d %d', ischar(v), rows(v), columns(v));"
                + " fprintf(f, ' %.17g', double(v)); fprintf(f, '\\n'); end;"
                + " catch e, fprintf(f, 'error %s', e.message); end; fclose(f);";
            Process octave = new ProcessBuilder("octave-cli", "--no-history", "--quiet", "--eval", code)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            InputStream printed = octave.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = printed.read(buffer)) > 0; )
                System.out.write(buffer, 0, n);
            System.out.flush();
            int status = octave.waitFor();
            String result = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
            if (result.startsWith("error "))
                throw new MWException(result.substring(6));
            if (status != 0)
                throw new MWException("octave-cli exited with status " + status);
            String[] lines = result.split("\n");
            for (int k = 0; k < lhs.size(); k++)
                lhs.set(k, value(lines[k].split(" ")));
        } catch (IOException e) {
            throw new MWException("Cannot run " + signature.name + ": " + e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new MWException("Interrupted while running " + signature.name);
        } finally {
            if (out != null)
                out.delete();
        }
    }

    /** Deletes the temporary extract location; after it every call is refused. */
    public synchronized void dispose()
    {
        if (fTemporary && !fDisposed) {
            for (File f : fFolder.toFile().listFiles())
                f.delete();
            fFolder.toFile().delete();
        }
        fDisposed = true;
    }

    /** Puts a file of the CTF source into the extract location, through a temporary file so that it is never half written. */
    private void extract(String fileName) throws IOException
    {
        Path part = Files.createTempFile(fFolder, fileName, ".part");
        try (InputStream in = fSource.open(fileName)) {
            Files.copy(in, part, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Files.delete(part);
            throw e;
        }
        Files.move(part, fFolder.resolve(fileName), StandardCopyOption.REPLACE_EXISTING);
    }

    /** An Octave expression for a Java input: text as char, a number as double, double[] and double[][] as a matrix. */
    private static String literal(Object arg) throws MWException
    {
        StringBuilder s = new StringBuilder("[");
        if (arg instanceof String) {
            for (byte b : ((String) arg).getBytes(StandardCharsets.UTF_8))
                s.append(' ').append(b & 0xff);
            return "char(" + s + "])";
        }
        if (arg instanceof Number)
            arg = new double[] {((Number) arg).doubleValue()};
        if (arg instanceof double[])
            arg = new double[][] {(double[]) arg};
        if (!(arg instanceof double[][]))
            throw new MWException("Unsupported input: " + arg);
        for (double[] row : (double[][]) arg) {
            for (double d : row)
                s.append(' ').append(String.valueOf(d).replace("Infinity", "Inf"));
            s.append(';');
        }
        return s + "]";
    }

    /** A Java output from "ischar rows columns values...": char as String, a scalar as Double, else double[][]. */
    private static Object value(String[] fields)
    {
        int rows = Integer.parseInt(fields[1]), columns = Integer.parseInt(fields[2]);
        double[][] matrix = new double[rows][columns];
        byte[] text = new byte[rows * columns];
        for (int i = 0; i < text.length; i++) {
            double d = Double.parseDouble(fields[3 + i].replace("Inf", "Infinity"));
            matrix[i % rows][i / rows] = d;
            text[i] = (byte) d;
        }
        if (fields[0].equals("1"))
            return new String(text, StandardCharsets.UTF_8);
        return rows * columns == 1 ? (Object) matrix[0][0] : matrix;
    }
}
