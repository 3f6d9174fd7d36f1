/*
 * Exercises LibraryLoader on real files in a JUnit temporary folder. The files are jars built on
 * the fly, a native library copied from the running JDK, and paths that are missing or not
 * libraries. For jars, success is confirmed through the system class loader's getResource, so a
 * loaded jar must become visible there.
 */
package selrivel.severalphysics.dependencies;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LibraryLoaderTest {

    // A native library that the JDK itself ships
    private static final File NATIVE = new File(System.getProperty("java.home"), "lib/" + System.mapLibraryName("prefs"));

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Builds a jar holding one entry named resource, with a single byte in it. The file name turns
     * slashes into dashes, so "folder/one.txt" becomes folder-one.txt.jar, and distinct resources
     * never overwrite each other in one folder.
     */
    private File jarWith(File dir, String resource) throws Exception {
        File jar = new File(dir, resource.replace('/', '-') + ".jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new ZipEntry(resource));
            out.write(1);
        }
        return jar;
    }

    @Test
    public void jarsAreFoundBySystemClassLoader() throws Exception {
        File jar = jarWith(temp.getRoot(), "single/found.txt");
        assertTrue(LibraryLoader.loadLibraryFromJar(jar.getPath()));
        assertNotNull(ClassLoader.getSystemClassLoader().getResource("single/found.txt"));
        assertTrue(LibraryLoader.isLibraryLoaded(jar.getPath()));

        File dir = temp.newFolder("jars");
        jarWith(dir, "folder/one.txt");
        jarWith(dir, "folder/two.txt");
        // A non-jar file sits beside the two jars, and the directory load must still return true.
        new File(dir, "notes.txt").createNewFile();
        assertTrue(LibraryLoader.loadLibrariesFromDirectory(dir.getPath()));
        assertNotNull(ClassLoader.getSystemClassLoader().getResource("folder/one.txt"));
        assertNotNull(ClassLoader.getSystemClassLoader().getResource("folder/two.txt"));
    }

    @Test
    public void nativeLibrariesLoadAndExtract() throws Exception {
        File copy = new File(temp.getRoot(), NATIVE.getName());
        // System.mapLibraryName gives the platform name, for example libprefs.so on Linux or
        // prefs.dll on Windows; loading happens from this copy in the temporary folder.
        Files.copy(NATIVE.toPath(), copy.toPath());
        assertTrue(LibraryLoader.loadNativeLibrary(copy.getPath()));

        // A resource on the class path, as a mod jar would hold it
        File classes = new File(LibraryLoaderTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // This writes into the test classes' output folder so the file resolves as
        // "/natives/<name>"; REPLACE_EXISTING lets a rerun overwrite the copy left by an earlier
        // run.
        File resource = new File(classes, "natives/" + NATIVE.getName());
        resource.getParentFile().mkdirs();
        Files.copy(NATIVE.toPath(), resource.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The extracted folder does not exist yet, so the passing isFile check requires the call
        // to create missing parent folders.
        File extracted = new File(temp.getRoot(), "extracted/" + NATIVE.getName());
        assertTrue(LibraryLoader.extractAndLoadNativeLibrary("/natives/" + NATIVE.getName(), extracted.getPath()));
        assertTrue(extracted.isFile());
    }

    @Test
    public void missingOrWrongFilesAreRefused() throws Exception {
        String missing = new File(temp.getRoot(), "missing").getPath();
        // Each failure below must come back as false rather than an exception.
        assertFalse(LibraryLoader.loadLibrary(missing));
        assertFalse(LibraryLoader.loadLibrariesFromDirectory(missing));
        assertFalse(LibraryLoader.extractAndLoadNativeLibrary("/natives/missing.so", missing));
        // newFile creates an empty file, so only the .so name looks like a library.
        assertFalse(LibraryLoader.loadNativeLibrary(temp.newFile("not-a-library.so").getPath()));
    }
}
