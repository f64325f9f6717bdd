import java.io.File;

/** Base of a command: its usage line, and the ways it stops on a wrong call or a failure. */
public abstract class UnityCommand {

    protected abstract String usage();

    /**
     * Prints the message and the usage line, then exits with status 1. error does the same without
     * the usage line.
     */
    protected void exit(String format, Object... args) {
        System.err.println(String.format(format, args));
        System.err.println("usage: " + usage());
        System.exit(1);
    }

    protected void error(String format, Object... args) {
        System.err.println(String.format(format, args));
        System.exit(1);
    }

    /**
     * Returns only a directory. Anything else ends the process.
     */
    protected File dir(File dir) {
        if (!dir.isDirectory()) error("'%s' is not a directory", dir);
        return dir;
    }
}
