/*
 * Tests the version command by launching it in a separate JVM, passing the tools directory through
 * a system property and building source.properties files in a temporary SDK folder. Each check
 * compares the exit code and merged output, one string per run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnitySdkVersionTest {

    @Rule public TemporaryFolder sdk = new TemporaryFolder();

    /** Runs the program as its users do; returns its exit code and what it printed. */
    private String run(File tools, String... args) throws Exception {
        ProcessBuilder pb = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "-D" + UnitySdkVersion.SYSPROP_SDK_TOOLS + "=" + tools, "UnitySdkVersion");
        pb.command().addAll(Arrays.asList(args));
        Process p = pb.redirectErrorStream(true).start();
        // The start-of-input delimiter makes next() return the whole output as one token.
        String out = new Scanner(p.getInputStream()).useDelimiter("\\A").next();
        // The output is read to its end before waiting, and the exit code is prefixed, e.g. "0:
        // 26.1.1".
        return p.waitFor() + ": " + out.trim();
    }

    private File props(String dir, String text) throws Exception {
        File d = new File(sdk.getRoot(), dir);
        d.mkdirs();
        Files.write(new File(d, "source.properties").toPath(), text.getBytes());
        return d;
    }

    @Test public void printsRevisions() throws Exception {
        File tools = props("tools", "Pkg.Revision=26.1.1\n");
        assertEquals("0: 26.1.1", run(tools, "tool"));
        // No platform-tools folder exists yet, so revision 0 is expected.
        assertEquals("0: 0", run(tools, "platform-tool"));
        props("platform-tools", "Pkg.Revision=29.0.6\n");
        assertEquals("0: 29.0.6", run(tools, "platform-tool"));
    }

    @Test public void failsOnWrongCalls() throws Exception {
        File tools = props("tools", "Pkg.Desc=none\n");
        assertEquals("1: package missing\nusage: version tool|platform-tool", run(tools));
        assertTrue(run(tools, "build-tool").startsWith("1: unknown package 'build-tool'\nusage: "));
        // Passes a file where a directory is expected.
        assertTrue(run(new File(tools, "source.properties"), "tool").matches("1: .* not a directory"));
        // The properties file has no Pkg.Revision entry.
        assertEquals("1: Unknown revision", run(tools, "tool"));
    }
}
