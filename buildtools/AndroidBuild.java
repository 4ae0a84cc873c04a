// Build step run by Maven (exec-maven-plugin) in generate-sources:
//  1. stages src/main/java, less the files named in build-excludes.txt, into target/app-src;
//  2. unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar
//     into target/classes (so they are on the compile and test class paths), its res/ for aapt;
//  3. links src/main/AndroidManifest.xml and src/main/res with the AARs' res through Debian's aapt,
//     writing R for the app (with R.ViewIds, which the view bindings read) and each library, and the
//     resource package Robolectric reads;
//  4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All steps run in one process from main; each stage writes under the target directory given as
 * the second argument, and every output except an up-to-date AAR unpack is rebuilt on each run.
 */
public class AndroidBuild {
    /**
     * Passed to aapt with -I so that references to android: resources resolve against the
     * platform's framework resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The app's R is generated from its own manifest under this package, so it is kept out of
     * --extra-packages and is written as Robolectric's custom package.
     */
    static final String APP_PACKAGE = "com.pelmevex.app135356";
    /** The maker's libraries whose R the app's code imports; their resources are merged into the app's. */
    static final String[] MAKER_R_PACKAGES = {"com.qianfan.qqlib"};

    /**
     * Expects args[0] to be the project base and args[1] the target directory; aapt must run after
     * unpacking because it needs the res directories and library packages collected there.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
        stageSources(base, target);
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        Path aars = target.resolve("aars");
        if (Files.isDirectory(aars)) {
            try (Stream<Path> s = Files.list(aars)) {
                // Sorting by path gives the same -S order to aapt on every run; each AAR unpacks
                // into its own directory named after the file without .aar.
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    unpackAar(aar, target.resolve("aar").resolve(aar.getFileName().toString().replace(".aar", "")), classes, resDirs, packages);
                }
            }
        }
        packages.remove(APP_PACKAGE);
        // The listed packages are added even when no AAR declared them; the TreeSet keeps them
        // sorted and without duplicates, so {a.b, com.qianfan.qqlib} joins to
        // a.b:com.qianfan.qqlib.
        packages.addAll(Arrays.asList(MAKER_R_PACKAGES));
        runAapt(base, target, resDirs, packages);
        // Robolectric reads this file from the test class path; it names the source manifest, the
        // apk aapt has just written and the app package, so it must come after runAapt.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + target.resolve("app-resources.apk"),
                "android_custom_package=" + APP_PACKAGE), StandardCharsets.UTF_8);
    }

    /**
     * Mirrors src/main/java into target/app-src as one symbolic link per .java or .kt file that is
     * not excluded; out is deleted first so files removed or newly excluded since the last run do
     * not linger.
     */
    static void stageSources(Path base, Path target) throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("app-src");
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("build-excludes.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list, StandardCharsets.UTF_8)) {
                // Text after # is a comment and blank lines are skipped, so "foo/Bar.java # old"
                // keeps "foo/Bar.java".
                line = line.replaceAll("#.*", "").trim();
                if (!line.isEmpty()) excluded.add(line);
            }
        }
        deleteTree(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become forward slashes so the exclusion entries match on any
                // platform.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (!(rel.endsWith(".java") || rel.endsWith(".kt")) || isExcluded(rel, excluded)) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                // Links rather than copies, so edits to a source file show through without
                // restaging; p is absolute because base was made absolute.
                Files.createSymbolicLink(dest, p);
            }
        }
    }

    /**
     * An entry matches the exact relative path or any directory prefix ending in '/': for
     * a/b/C.java it checks a/b/C.java, then a/, then a/b/. A directory entry written without the
     * trailing slash matches nothing.
     */
    static boolean isExcluded(String rel, Set<String> excluded) {
        if (excluded.contains(rel)) return true;
        for (int i = rel.indexOf('/'); i >= 0; i = rel.indexOf('/', i + 1)) {
            if (excluded.contains(rel.substring(0, i + 1))) return true;
        }
        return false;
    }

    static void unpackAar(Path aar, Path dir, Path classes, List<Path> resDirs, Set<String> packages) throws IOException {
        Path marker = dir.resolve(".unpacked");
        // A marker older than the AAR forces a fresh unpack; an equal timestamp counts as up to
        // date.
        boolean fresh = !Files.exists(marker) || Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aar)) < 0;
        if (fresh) {
            // Clearing dir drops files an older version of the AAR left behind; class files
            // already written into classes are not removed.
            deleteTree(dir);
            Files.createDirectories(dir);
            try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Classes go into the shared classes directory, so if two jars hold the same
                    // class, the one unpacked last overwrites the other.
                    boolean jar = n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"));
                    if (jar) {
                        // The nested jar is buffered because unpackJar closes its stream, which
                        // would otherwise close the outer AAR stream; readAllBytes reads only the
                        // current entry.
                        unpackJar(new ByteArrayInputStream(zin.readAllBytes()), classes);
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        Path dest = dir.resolve(n);
                        Files.createDirectories(dest.getParent());
                        byte[] data = zin.readAllBytes();
                        // Only XML under res/ is rewritten; other files, such as images, are
                        // written byte for byte.
                        if (n.startsWith("res/") && n.endsWith(".xml")) data = fixForAaptV1(n, data);
                        Files.write(dest, data);
                    }
                }
            }
            // The marker is written only after every entry succeeds, so an unpack cut short by an
            // exception is redone on the next run.
            Files.write(marker, new byte[0]);
        }
        // Runs on fresh and reused unpacks alike, so resDirs lists every AAR's res on each run.
        if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
        // Only libraries with a non-empty R.txt get their package added for an R class.
        if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(manifest)) {
            // Takes the first package attribute in the manifest text, so package="com.example.lib"
            // gives com.example.lib.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) packages.add(m.group(1));
        }
    }

    static void unpackJar(InputStream in, Path classes) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Kotlin finds a jar's top-level declarations through its META-INF/*.kotlin_module.
                if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
                Path dest = classes.resolve(e.getName());
                Files.createDirectories(dest.getParent());
                byte[] data = zin.readAllBytes();
                Files.write(dest, e.getName().endsWith(".class") ? jetify(data) : data);
            }
        }
    }

    /** Support-library names that libraries built for Jetifier still use, and their AndroidX classes. */
    static final String[][] JETIFY = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** Rewrites the support-library names in a class file's constant pool to AndroidX, as Jetifier does. */
    static byte[] jetify(byte[] data) throws IOException {
        // ISO-8859-1 maps each byte to one char, so a class whose bytes never contain
        // android/support/ is returned unchanged without being parsed.
        if (!new String(data, StandardCharsets.ISO_8859_1).contains("android/support/")) return data;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(data.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // Copies the magic number, then the minor and major version words, unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // constant_pool_count is one more than the number of slots, so entries run from index 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the class file's modified UTF-8 with a two-byte
                    // length, so a rewritten name gets its new length:
                    // android/support/annotation/NonNull (34 chars) becomes
                    // androidx/annotation/NonNull (27).
                    String utf = in.readUTF();
                    // Mappings apply in table order, so a specific class such as ViewPager is
                    // replaced before the broader android/support/v4/view/ prefix can catch it.
                    for (String[] m : JETIFY) utf = utf.replace(m[0], m[1]);
                    out.writeUTF(utf);
                    break;
                // Long and Double take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // Integer, Float, the three member refs, NameAndType, Dynamic and InvokeDynamic
                // each carry four bytes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // MethodHandle carries a one-byte kind and a two-byte reference index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // Class, String, MethodType, Module and Package each hold one two-byte index.
                default: out.writeShort(in.readUnsignedShort()); break;
            }
        }
        // Everything after the pool refers to entries by index rather than byte offset, so it is
        // copied as is.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    /** Rewrites three aapt2-only forms of library resources into the aapt v1 forms of the same meaning. */
    static byte[] fixForAaptV1(String name, byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        if (name.startsWith("res/values")) {
            // For example, <id name="title"/> becomes <item type="id" name="title"/>.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Strips format from attr declarations that reuse an android: attribute, whether
            // format comes after or before the name: <attr name="android:text" format="string"/>
            // becomes <attr name="android:text"/>.
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                 .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
        } else if (name.startsWith("res/layout")) {
            // References to ids in layouts become declarations, so ids that a layout only refers
            // to are still defined.
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static void runAapt(Path base, Path target, List<Path> resDirs, Set<String> packages) throws Exception {
        Path rOut = target.resolve("generated-sources/r");
        // The R output is cleared first so R files of packages no longer listed do not remain.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // -f overwrites outputs, -m makes package directories under -J, and --auto-add-overlay
        // lets later -S directories add resources the earlier ones lack; -F writes the resource
        // apk that the test config names.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", rOut.toString(), "-F", target.resolve("app-resources.apk").toString()));
        Path res = base.resolve("src/main/res");
        // The app's res is listed first, so with aapt v1 it takes priority over library resources
        // of the same name.
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt writes an R with the same ids for each extra package; it expects the packages
        // joined with ':'.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // inheritIO sends aapt's messages straight to the build log; a non-zero exit stops the
        // build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        addViewIds(rOut.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));
    }

    /** The app's view bindings read view ids from R.ViewIds: the same ids as R.id, under that name. */
    static void addViewIds(Path rJava) throws IOException {
        String r = new String(Files.readAllBytes(rJava), StandardCharsets.UTF_8);
        // Matches the nested id class from its four-space-indented header to the first line
        // holding only four spaces and a closing brace, relying on the layout of aapt's R.java;
        // (?s) lets .*? span lines.
        Matcher m = Pattern.compile("(?s)    public static final class id \\{.*?\n    \\}\n").matcher(r);
        // If there is no id class, the file is left untouched.
        if (!m.find()) return;
        // The copy has the same fields and values under the new name and is inserted right after
        // id, so both classes exist.
        String ids = m.group().replace("class id {", "class ViewIds {");
        Files.write(rJava, (r.substring(0, m.end()) + ids + r.substring(m.end())).getBytes(StandardCharsets.UTF_8));
    }

    static void deleteTree(Path dir) throws IOException {
        // NOFOLLOW_LINKS lets a dangling link at dir still count as existing.
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse sorted order deletes children before their parents (a/b/C.java, then a/b,
            // then a); Files.walk does not follow links, so the staged source links are removed
            // without touching the sources.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
