/*
 * Runs cs316.Tester in a child JVM with the given arguments, collects its merged output lines, and
 * records its exit code for the assertions that follow. The tests compare a solution circuit with
 * a submission. hw1run prints a table and hw1 prints nothing, while bad files or arguments give a
 * message and exit code 255.
 */
package cs316;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

// Runs the Tester as its users do, in a process of its own: it calls System.exit.
public class TesterTest
{

    private int exitCode;

    private List run(String[] args) throws Exception
    {
        // This needs compiled classes in target/classes and a working directory at the project
        // root, since the example paths are relative.
        ArrayList cmd = new ArrayList(Arrays.asList(new String[] {
                System.getProperty("java.home") + "/bin/java", "-cp", "target/classes", "cs316.Tester" }));
        cmd.addAll(Arrays.asList(args));
        // Error output is merged into the lines, so error messages can be asserted.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        ArrayList lines = new ArrayList();
        for (String line = in.readLine(); line != null; line = in.readLine())
            lines.add(line);
        // The wait comes only after reading to the end, so the child cannot block on a full output
        // pipe.
        exitCode = p.waitFor();
        return lines;
    }

    @Test
    public void hw1runMarksTheRowsWhereTheSubmissionDiffers() throws Exception
    {
        List lines = run(new String[] { "hw1run", "examples/solution.circ", "examples/submission.circ" });
        assertEquals(0, exitCode);
        assertEquals("#  A        B        Sa Op   [expct C O][reslt C O][diff? C O]", lines.get(0));
        // The table is a header line plus 256 rows.
        assertEquals(257, lines.size());
        List wrong = Arrays.asList(new String[] { "0110", "0111", "1000", "1001", "1100", "1111" });
        for (int i = 1; i < lines.size(); i++)
        {
            String row = (String) lines.get(i);
            // The fifth space-separated field is compared with the listed four-bit strings, and
            // exactly those rows must end with an asterisk.
            assertEquals(row, wrong.contains(row.split(" ")[4]), row.endsWith("*"));
        }
    }

    @Test
    public void hw1PreparesSilently() throws Exception
    {
        assertEquals(0, run(new String[] { "hw1", "examples/solution.circ", "examples/submission.circ" }).size());
        assertEquals(0, exitCode);
    }

    @Test
    public void errorPaths() throws Exception
    {
        assertEquals("nofile does not exist.", run(new String[] { "hw1", "nofile", "examples/submission.circ" }).get(0));
        assertEquals(255, exitCode);
        List lines = run(new String[] { "hw1", "examples/submission.circ", "examples/submission.circ" });
        assertEquals("cs316.TesterException: Circuit Tester not found.", lines.get(0));
        assertEquals(255, exitCode);
        assertEquals("Usage:", run(new String[] { "hw1" }).get(0));
        assertEquals(255, exitCode);
        assertEquals("Usage:", run(new String[] { "hw2", "examples/solution.circ", "examples/submission.circ" }).get(0));
    }

}
