import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper, run by the JDK's source launcher from pom.xml (no compile step):
 *   java build/AarUnpack.java LIST CLASSES_DIR [RES_DIR ARGS_FILE]
 * LIST: file written by dependency:build-classpath (AAR paths, path.separator-joined).
 * Copies every class of each AAR's classes.jar and libs/*.jar into CLASSES_DIR.
 * With RES_DIR and ARGS_FILE: extracts each AAR's res/ to RES_DIR/<n>/res and writes
 * ARGS_FILE as a properties file with aar.aapt.args = "-S dir ... --extra-packages p1:p2"
 * so aapt merges library resources and emits R classes for the library packages.
 */
public class AarUnpack {
    public static void main(String[] a) throws IOException {
        // trim drops the trailing newline, so a file with no paths counts as an empty list at the
        // loop rather than as one empty path.
        String list = Files.readString(Path.of(a[0])).trim();
        Path classes = Path.of(a[1]);
        // Resource output is on only when all four arguments are given; with three, a[2] is
        // ignored and no args file is written.
        Path resRoot = a.length > 3 ? Path.of(a[2]) : null;
        if (resRoot != null && Files.exists(resRoot)) {  // drop res of AARs from earlier builds
            try (var walk = Files.walk(resRoot)) {
                // Reverse order deletes children before their parents, because File.delete fails
                // on a non-empty directory; resRoot itself goes too and copy recreates what is
                // needed.
                walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        List<String> resArgs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        int n = 0, classCount = 0;
        // Splitting an empty string would give one empty path, so an empty list becomes an empty
        // array; a single path with no separator gives one archive.
        for (String p : list.isEmpty() ? new String[0] : list.split(Pattern.quote(File.pathSeparator))) {
            n++;
            // The running number keeps two AARs with the same file name apart, e.g. the third
            // archive x/core.aar goes to RES_DIR/3-core.aar/res.
            Path resDir = resRoot == null ? null : resRoot.resolve(n + "-" + Path.of(p).getFileName()).resolve("res");
            boolean hasRes = false;
            try (ZipFile aar = new ZipFile(p)) {
                for (ZipEntry e : Collections.list(aar.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(e))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                // META-INF entries are skipped; every other entry is copied and
                                // counted, not only .class files, and a later jar overwrites an
                                // earlier one's entry of the same name.
                                if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                                classCount++;
                                // ZipInputStream ends its stream at the current entry's boundary
                                // and Files.copy leaves it open, so the loop can move on to the
                                // next entry.
                                copy(jar, classes.resolve(c.getName()));
                            }
                        }
                    } else if (resDir != null && name.startsWith("res/")) {
                        hasRes = true;
                        try (InputStream in = aar.getInputStream(e)) {
                            // substring(4) strips "res/", so res/values/strings.xml lands at
                            // resDir/values/strings.xml.
                            copy(in, resDir.resolve(name.substring(4)));
                        }
                    } else if (resDir != null && name.equals("AndroidManifest.xml")) {
                        String xml;
                        try (InputStream in = aar.getInputStream(e)) {
                            xml = new String(in.readAllBytes(), "UTF-8");
                        }
                        // The package is taken by a text match on the manifest read as UTF-8; the
                        // first match wins, and the LinkedHashSet keeps first-seen order and drops
                        // duplicates.
                        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(xml);
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // Only archives with at least one res/ file add a -S folder; the single quotes keep a
            // path with spaces as one argument.
            if (hasRes) { resArgs.add("-S"); resArgs.add("'" + resDir + "'"); }  // Ant <arg line> splits on blanks
        }
        if (resRoot != null) {
            String args = String.join(" ", resArgs);
            // Packages are joined with colons, e.g. two libraries give "--extra-packages a.b:c.d";
            // with neither folders nor packages the value is empty.
            if (!packages.isEmpty()) args += " --extra-packages " + String.join(":", packages);
            Properties props = new Properties();
            props.setProperty("aar.aapt.args", args.trim());
            // toAbsolutePath makes sure getParent is not null when the args file is given as a
            // bare file name.
            Files.createDirectories(Path.of(a[3]).toAbsolutePath().getParent());
            try (OutputStream out = Files.newOutputStream(Path.of(a[3]))) {
                props.store(out, "written by build/AarUnpack.java");
            }
        }
        // classCount is the number of copied jar entries, resources included.
        System.out.println("AarUnpack: " + n + " AARs, " + classCount + " class-path entries -> " + classes);
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }
}
