/*
 * The tool runs as one pass in main. args[0] is the project directory, and args[1], which is
 * optional, is a path-separator list of AAR files. Each AAR is scanned once: its jars are
 * unpacked, its res/ is copied to its own numbered folder and its manifest package is read. Only
 * AARs with both resources and a package join the single aapt command. If aapt fails, the tool
 * exits with status 1 before test_config.properties is written, so after a resource error that
 * file is missing or left from an earlier run. unjar serves the jar entries.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (java tools/AarTool.java basedir aar-classpath): unpacks each AAR's
 * classes into target/classes, hands its res/ to aapt beside the app's, which writes R and a
 * resource APK with the assets, and tells Robolectric where these are.
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        // The base path is made absolute so the manifest and APK paths written into the properties
        // file stay valid when they are read from another directory.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.apk");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Files.createDirectories(gen);
        // With -m, aapt writes R.java under package directories inside the -J folder. aapt gives
        // the first -S folder precedence, so the app's res, listed first, wins any name clash with
        // an AAR. --auto-add-overlay lets the later AAR folders add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        // This package is always in --extra-packages, ahead of any AAR's package, so an R class is
        // generated for it whatever the classpath holds.
        List<String> packages = new ArrayList<>(List.of("com.vtlib.ad.core"));
        // With no second argument the loop is skipped and only the app's resources and assets are
        // packaged.
        String[] aars = args.length > 1 ? args[1].split(File.pathSeparator) : new String[0];
        for (int n = 0; n < aars.length; n++) {
            // Each AAR gets a folder named by its position in the list, so same-named files from
            // two AARs don't overwrite each other before aapt sees them.
            Path res = target.resolve("aar-res/" + n);
            String pkg = null;
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aars[n])) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    String name = entry.getName();
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // The main classes.jar and any jars bundled under libs/ are all unpacked into
                    // the same classes folder, and a later jar's file replaces an earlier one with
                    // the same path.
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unjar(zip.getInputStream(entry), classes);
                    } else if (name.startsWith("res/")) {
                        // Dropping the 4-character res/ prefix puts res/values/x.xml at
                        // aar-res/<n>/values/x.xml, the layout aapt expects under -S.
                        Path out = res.resolve(name.substring(4));
                        Files.createDirectories(out.getParent());
                        // Only XML under a values folder is rewritten, which includes qualified
                        // ones such as values-v21 since the check is contains("/values"); every
                        // other resource is copied byte for byte.
                        if (name.endsWith(".xml") && name.contains("/values")) {
                            String text = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                            // This aapt takes <item type="id"/>, not the newer <id/>.
                            text = text.replaceAll("<id ", "<item type=\"id\" ").replace("</id>", "</item>");
                            Files.writeString(out, text);
                        } else {
                            Files.copy(zip.getInputStream(entry), out, StandardCopyOption.REPLACE_EXISTING);
                        }
                        hasRes = true;
                    } else if (name.equals("AndroidManifest.xml")) {
                        // The package attribute is read with a regex instead of an XML parser; the
                        // first match wins, and a manifest without the attribute leaves pkg null.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                        pkg = m.find() ? m.group(1) : null;
                    }
                }
            }
            // An AAR without resources or without a package adds nothing to aapt, though its
            // classes were already unpacked above.
            if (hasRes && pkg != null) {
                cmd.addAll(List.of("-S", res.toString()));
                packages.add(pkg);
            }
        }
        // -A packs the app's assets into resources.apk. --extra-packages joins the packages with
        // ':', and aapt then writes an R class for each of them with the same ids as the app's R.
        cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString(), "-J", gen.toString(),
                "-F", apk.toString(), "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output and errors to this process's console, so they appear in
        // the build log.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            // Exiting with status 1 fails the build step and skips writing the properties file.
            System.exit(1);
        }
        // Robolectric looks for com/android/tools/test_config.properties on the classpath, and
        // writing it into target/classes puts it there for the tests.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=com.braratec.claoo.vpcore\n");
    }

    /**
     * Copies each file entry of the jar stream to the same relative path under dir, creating
     * parent folders as it goes, so directory entries can be skipped. Files.copy stops at the end
     * of the current entry because ZipInputStream reports end of stream there. Closing the
     * ZipInputStream also closes the stream it was given.
     */
    static void unjar(InputStream in, Path dir) throws Exception {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
                Path out = dir.resolve(entry.getName());
                if (!entry.isDirectory()) {
                    Files.createDirectories(out.getParent());
                    Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
