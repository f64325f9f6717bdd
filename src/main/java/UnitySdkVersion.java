/*
 * Prints the revision of the SDK tools or platform-tools package named by the first argument, read
 * from the Pkg.Revision entry of that package's source.properties. The tools directory comes from
 * a system property, and platform-tools is looked up beside it. A missing properties file prints
 * 0.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class UnitySdkVersion extends UnityCommand {

    public static final String SYSPROP_SDK_TOOLS = "com.android.sdkmanager.toolsdir";

    public static void main(String[] args) {
        new UnitySdkVersion(args);
    }

    @Override protected String usage() {
        return "version tool|platform-tool";
    }

    UnitySdkVersion(String[] args) {
        if (args.length < 1) {
            exit("package missing");
        }
        String pkg = args[0];
        File tools = dir(new File(System.getProperty(SYSPROP_SDK_TOOLS)));
        File revisionFile = null;
        if ("tool".equals(pkg)) {
            revisionFile = new File(tools, "source.properties");
        } else if ("platform-tool".equals(pkg)) {
            // Platform-tools sits next to tools, so sdk/tools resolves to
            // sdk/platform-tools/source.properties.
            revisionFile = new File(new File(tools.getParent(), "platform-tools"), "source.properties");
        }
        if (revisionFile == null) {
            exit("unknown package '%s'", pkg);
        }
        // An absent file is reported as revision 0, not as an error.
        if (!revisionFile.exists()) {
            System.out.println("0");
            return;
        }
        Properties revision = new Properties();
        try {
            FileInputStream is = new FileInputStream(revisionFile);
            revision.load(is);
            is.close();
        } catch (IOException e) {
            error("Unable to parse '%s'", revisionFile);
        }
        String v = revision.getProperty("Pkg.Revision");
        if (v == null) error("Unknown revision");
        System.out.println(v);
    }
}
